/*
 * Builds a compression task through chained setters and runs it as an Observable on the io
 * scheduler. compress first reads only the image bounds and picks a scale that fits the maximum
 * width and height. It then decodes with a power-of-two sample, resizes to the exact target, and
 * lowers JPEG quality in steps of 10. The result goes to a new temp file under cacheDir/luban. Any
 * other gear, or an IOException, hands back the original file.
 */
package com.nordator.mylibrary.util.bitmapcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordator.mylibrary.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Compresses an image to a JPEG in the app's cache folder. The custom gear fits it into
 * maxWidth x maxHeight pixels and at most maxSize KB.
 */
public class Luban {
    public static final int CUSTOM_GEAR = 4;
    private final Context context;
    private File file;
    private int maxSize;
    private int maxHeight;
    private int maxWidth;
    private int gear = CUSTOM_GEAR;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setMaxSize(int kb) {
        this.maxSize = kb;
        return this;
    }

    public Luban setMaxHeight(int px) {
        this.maxHeight = px;
        return this;
    }

    public Luban setMaxWidth(int px) {
        this.maxWidth = px;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Observable<File> asObservable() {
        // fromCallable holds the work until subscription, and subscribeOn moves it off the
        // caller's thread.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                if (gear != CUSTOM_GEAR) {
                    return file;
                }
                try {
                    return compress();
                } catch (IOException e) {
                    // An image that can't be read or written is passed on as it is.
                    LogUtil.e("Luban: " + e.getMessage());
                    return file;
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the call returns no bitmap and only fills outWidth and
        // outHeight.
        decode(options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("not an image: " + file);
        }
        // A maximum of 0 means no limit on that side, and scale never goes above 1, so images are
        // never enlarged.
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / width);
        }
        if (maxHeight > 0 && height > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / height);
        }
        int sample = 1;
        // The sample doubles while halving still stays at or above the target. For 4000 x 3000
        // with maxWidth 1000, scale is 0.25. The test holds at sample 1 and at sample 2 (1000 >=
        // 1000, 750 >= 750), so sample ends at 4 and the decode is already 1000 x 750.
        while (width / (sample * 2) >= width * scale && height / (sample * 2) >= height * scale) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("can't decode " + file);
        }
        // max(1, ...) keeps a tiny scale from producing a bitmap of zero size.
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));
        if (bitmap.getWidth() != targetW || bitmap.getHeight() != targetH) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
            // createScaledBitmap can return the same object when no change is needed, and that
            // object must not be recycled here.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // maxSize 0 skips the loop. Otherwise quality stops at 10 even if the output is still
        // larger than maxSize.
        while (maxSize > 0 && out.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        // createTempFile picks a unique name, so earlier results are not overwritten.
        File result = File.createTempFile("img_", ".jpg", dir);
        FileOutputStream fos = new FileOutputStream(result);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return result;
    }
}
