// Stand-in for RxGalleryFinal's builder (image picker library): collects a request and opens ui.PickerActivity.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.ui.PickerActivity;

public class RxGalleryFinal {
    // One request at a time; the selected list is kept across with() so previews can read it.
    private static final Configuration configuration = new Configuration();
    private static RxBusResultSubscriber<?> subscriber;
    private final Context context;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        configuration.setRadio(false);
        configuration.setMaxSize(9);
        return new RxGalleryFinal(context);
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public RxGalleryFinal selected(List<MediaBean> list) {
        configuration.setSelectedList(list);
        return this;
    }

    public RxGalleryFinal image() {
        configuration.setImage(true);
        return this;
    }

    public RxGalleryFinal multiple() {
        configuration.setRadio(false);
        return this;
    }

    public RxGalleryFinal radio() {
        configuration.setRadio(true);
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        configuration.setMaxSize(maxSize);
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        configuration.setImageLoaderType(type);
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber<?> resultSubscriber) {
        subscriber = resultSubscriber;
        return this;
    }

    public void openGallery() {
        Intent intent = new Intent(context, PickerActivity.class);
        intent.putExtra("configuration", configuration);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands the pending subscriber to the picker once (null when none is waiting). */
    public static RxBusResultSubscriber<?> takeSubscriber() {
        RxBusResultSubscriber<?> s = subscriber;
        subscriber = null;
        return s;
    }
}
