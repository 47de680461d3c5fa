/*
 * Lists home-page cases in a RecyclerView. Each row loads the item's imgUrl with Glide into a
 * cover view and shows its title, and a tap starts ProjectDetailActivity with the item's id in the
 * "itemId" extra. The caller's list is held by reference, so getItemCount reads its live size, but
 * the adapter redraws only after the caller notifies it.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.IndexProject;
import com.nordator.baixingchou.ui.ProjectDetailActivity;

import java.util.List;

/**
 * 首页案例列表：封面和标题，点击进入项目详情
 */
public class IndexProjectAdapter extends RecyclerView.Adapter<IndexProjectAdapter.MyViewHolder> {
    private Context mContext;
    private List<IndexProject> mList;

    public IndexProjectAdapter(Context context, List<IndexProject> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_project, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final IndexProject item = mList.get(position);
        // pic_default is shown while the image loads, and centerCrop fills the cover by cropping
        // the excess. Loading into a recycled ImageView replaces the request left from its earlier
        // item.
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.pic_default).centerCrop().into(holder.ivCover);
        holder.tvTitle.setText(item.getTitle());
        // The listener is rebuilt on each bind, so a recycled row always opens the project it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                intent.putExtra("itemId", item.getItemId());
                mContext.startActivity(intent);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover;
        private TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once when the holder is built and reused on every bind.
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
