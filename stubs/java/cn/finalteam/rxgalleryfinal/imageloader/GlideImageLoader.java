// Stand-in for RxGalleryFinal's GlideImageLoader (image picker library): loads an image path with Glide 3.7.
package cn.finalteam.rxgalleryfinal.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class GlideImageLoader {

    /** config: unused, Glide picks the decode format; Glide also applies the EXIF orientation itself. */
    public void displayImage(Context context, String path, ImageView imageView, Drawable defaultDrawable,
                             Bitmap.Config config, boolean resize, int width, int height, int orientation) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(path)
                .placeholder(defaultDrawable).error(defaultDrawable).centerCrop();
        if (resize && width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
