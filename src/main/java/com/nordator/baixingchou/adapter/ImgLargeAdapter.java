/*
 * Pages through a list of image URLs for full-size preview. Each page is inflated fresh and loads
 * its URL with Glide, sized to the width and height passed to the constructor. Tapping a page
 * closes the host screen.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.rxgalleryfinal.ui.adapter.RecyclingPagerAdapter;

import com.bumptech.glide.Glide;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.ui.BaseActivity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description:图片的大图预览
 */

public class ImgLargeAdapter extends RecyclingPagerAdapter {
    private Context mContext;
    private int mScreenWidth, mScreenHeight;
    private List<String> mImgUrls;

    public ImgLargeAdapter(Context context, int width, int height, List<String> imgUrls) {
        mContext = context;
        mScreenWidth = width;
        mScreenHeight = height;
        mImgUrls = imgUrls;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.gallery_media_image_preview_item, null);
        PhotoView ivImage = (PhotoView) convertView.findViewById(R.id.iv_media_image);
        // A single tap on the photo finishes the host, which must be a BaseActivity or the cast
        // throws.
        ivImage.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener(){
            @Override
            public void onViewTap(View view, float x, float y) {
                ((BaseActivity) mContext).finish();
            }
        });
        // The same gray image is shown while loading and when loading fails.
        Glide.with(mContext)
                .load(mImgUrls.get(position))
                .placeholder(R.mipmap.ic_defaultgray)
                .error(R.mipmap.ic_defaultgray)
                .override(mScreenWidth, mScreenHeight)
                .into(ivImage);
        return convertView;
    }

    @Override
    public int getCount() {
        // One page per URL, so an empty list gives no pages.
        return mImgUrls.size();
    }
}
