package com.nordator.baixingchou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import com.nordator.baixingchou.util.QiniuUpLoadManager;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.util.ReflectionHelpers;
import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helper: starts the stand-in backend in this JVM and points the app at it
 * (DESIGN.md section 3), or at a port where nothing listens, idles the main looper until a
 * condition holds, and puts image files into the device's Pictures folder for the picker.
 */
public final class Harness {
    private static BackendServer server;

    private Harness() {
    }

    /**
     * Starts the server once per Robolectric sandbox, points the settings at it (another sandbox may
     * have pointed them at its own) and reopens ButterKnife's static click guard, which a test that
     * ended mid-click leaves shut for every later test in this JVM.
     */
    public static synchronized BackendServer server() throws IOException {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = BackendServer.start(0, "stubs/data/backend.json");
        }
        use(server);
        return server;
    }

    /**
     * Points the app's API and uploads at {@code backend}. The upload manager is made anew, so no
     * pooled connection carries an upload to the server used before.
     */
    public static void use(BackendServer backend) {
        System.setProperty("baixingchou.api", backend.baseUrl());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        ReflectionHelpers.setStaticField(QiniuUpLoadManager.class, "qiniuUpLoadManager", null);
    }

    /** Points the API at a port where nothing listens, as a lost network does; server() or use() ends it. */
    public static void offline() throws IOException {
        System.setProperty("baixingchou.api", "http://127.0.0.1:" + closedPort() + "/");
    }

    /** Sends image uploads to a port where nothing listens, as a lost network does; server() or use() ends it. */
    public static void uploadsFail() throws IOException {
        System.setProperty("http.proxyPort", String.valueOf(closedPort()));
        ReflectionHelpers.setStaticField(QiniuUpLoadManager.class, "qiniuUpLoadManager", null);
    }

    private static int closedPort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    /** Runs the main looper until {@code condition} holds; fails after 20 seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            Thread.sleep(20);
        }
    }

    /** Writes a small solid-colour JPEG into the public Pictures folder and returns it. */
    public static File putPicture(String name, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }
}
