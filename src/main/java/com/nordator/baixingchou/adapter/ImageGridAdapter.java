/*
 * Backs a grid of picked images that ends with an add tile until the limit is reached. getCount
 * and getView treat the cell at index images.size() as the add tile when that index is below
 * maxSize. Every other cell shows a thumbnail and a delete button. Taps go to removeItem,
 * onImageAdded or onImageClicked on the host, if the host is one of the three publishing
 * activities checked. The list is held by reference, so the host's changes appear after it
 * notifies the adapter.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.GlideImageLoader;
import cn.finalteam.rxgalleryfinal.ui.widget.RecyclerImageView;

import com.bumptech.glide.Glide;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.ui.PublishActivity;
import com.nordator.baixingchou.ui.PublishTimelineActivity;
import com.nordator.baixingchou.ui.VerifyActivity;
import com.nordator.mylibrary.util.DensityUtil;

import java.util.List;

/**
 * 图片的九宫格列表
 */

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<MediaBean> images;
    int screenWidth;
    /**
     * Grid width in pixels is the screen width less 40dp, and each cell image is a third of it.
     * For example, a 1080px screen at density 3 gives 960px, so cells are 320px.
     */
    int gridWidth;
    /**
     * Defaults to nine cells. After setMaxSize, the grid only shows the change once
     * notifyDataSetChanged is called.
     */
    private int maxSize = 9;

    public ImageGridAdapter(Context context, List<MediaBean> images) {
        this.context = context;
        this.images = images;
        screenWidth = DensityUtil.getScreenWidth(context);
        gridWidth = screenWidth - DensityUtil.dip2px(context, 40);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int getCount() {
        // With maxSize 9, four images give five cells, the last being the add tile. Nine images
        // give exactly nine cells and no add tile, and more than nine still show only nine.
        return images.size() < maxSize ? images.size() + 1 : maxSize;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the delete button's visibility and the image, because a recycled view
        // may still hold the other kind of cell.
        if (position < maxSize && position == images.size()) {
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.ivImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.add_img));
        } else {
            MediaBean mediaBean = images.get(position);
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            // Falls back from the small thumbnail to the big one, then to the original path.
            String strImgPath = mediaBean.getThumbnailSmallPath();
            if (TextUtils.isEmpty(strImgPath)) {
                strImgPath = mediaBean.getThumbnailBigPath();
            }
            if (TextUtils.isEmpty(strImgPath)) {
                strImgPath = mediaBean.getOriginalPath();
            }

            //处理图片的方向问题
            if ("url".equals(mediaBean.getMimeType())) {
                // Items whose mime type is url are loaded by Glide at cell size. Local paths go to
                // GlideImageLoader together with their stored orientation.
                Glide.with(context).load(strImgPath).override(gridWidth / 3, gridWidth / 3).crossFade()
                        .placeholder(R.mipmap.ic_addpic).into(viewHolder.ivImage);
            } else {
                new GlideImageLoader().displayImage(context, strImgPath, viewHolder.ivImage,
                        context.getResources().getDrawable(R.mipmap.ic_addpic), null, true, gridWidth / 3, gridWidth / 3,
                        mediaBean.getOrientation());
            }

        }

        //删除按钮的点击事件
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are set again on every bind, so a recycled view reports its current
                // position. A host that is not one of the three activities ignores the tap.
                if (context instanceof PublishActivity) {
                    ((PublishActivity) context).removeItem(position);
                } else if (context instanceof VerifyActivity) {
                    ((VerifyActivity) context).removeItem(position);
                } else if (context instanceof PublishTimelineActivity) {
                    ((PublishTimelineActivity) context).removeItem(position);
                }

            }
        });
        //图片的点击事件
        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the add-tile test used in layout. The add tile opens the picker;
                // any other cell previews the image at this position.
                if (position < maxSize && position == images.size()) {
                    if (context instanceof PublishActivity) {
                        ((PublishActivity) context).onImageAdded();
                    } else if (context instanceof VerifyActivity) {
                        ((VerifyActivity) context).onImageAdded();
                    }else if (context instanceof PublishTimelineActivity) {
                        ((PublishTimelineActivity) context).onImageAdded();
                    }
                } else {
                    if (context instanceof PublishActivity) {
                        ((PublishActivity) context).onImageClicked(position);
                    } else if (context instanceof VerifyActivity) {
                        ((VerifyActivity) context).onImageClicked(position);
                    }else if (context instanceof PublishTimelineActivity) {
                        ((PublishTimelineActivity) context).onImageClicked(position);
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_image)
        RecyclerImageView ivImage;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            // ButterKnife fills ivImage and ivDelete from the row view through the matching view
            // binder.
            ButterKnife.bind(this, view);
        }

    }
}
