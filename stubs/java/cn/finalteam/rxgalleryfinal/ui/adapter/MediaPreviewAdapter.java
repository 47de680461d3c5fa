// Stand-in for RxGalleryFinal's MediaPreviewAdapter (image picker library): one zoomable page per MediaBean of the live list.
package cn.finalteam.rxgalleryfinal.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import uk.co.senab.photoview.PhotoView;

/**
 * Each page is a recycled or new PhotoView into which Glide loads the original path, or else the
 * big or small thumbnail, fit-centred and sized to the screen when both sides are positive.
 */
public class MediaPreviewAdapter extends RecyclingPagerAdapter {
    private final Context context;
    private final List<MediaBean> list;
    private final int width;
    private final int height;

    public MediaPreviewAdapter(Context context, List<MediaBean> list, int screenWidth, int screenHeight,
                               Configuration configuration) {
        this.context = context;
        this.list = list;
        this.width = screenWidth;
        this.height = screenHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        PhotoView view = convertView instanceof PhotoView ? (PhotoView) convertView : new PhotoView(context);
        MediaBean bean = list.get(position);
        // Local file path or http URL: the original first, then the thumbnails.
        String path = bean.getOriginalPath();
        if (TextUtils.isEmpty(path)) {
            path = bean.getThumbnailBigPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = bean.getThumbnailSmallPath();
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(path).fitCenter();
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
