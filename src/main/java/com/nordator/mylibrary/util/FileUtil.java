/*
 * Static helpers for deleting a file, checking external storage state and write permission, and
 * creating a folder.
 */
package com.nordator.mylibrary.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class FileUtil {
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for a missing path or for a folder, without trying to delete it.
        return file.isFile() && file.delete();
    }

    public static boolean isSDCardExist() {
        // A card mounted read-only reports a different state, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isHasSDCardPermission(Context context) {
        // Checks whether this app's own package has been granted WRITE_EXTERNAL_STORAGE.
        return context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Makes sure the folder exists and returns it.
     */
    public static File createDirFile(Context context, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            // mkdirs also creates any missing parent folders, and the same File is returned either
            // way.
            dir.mkdirs();
        }
        return dir;
    }
}
