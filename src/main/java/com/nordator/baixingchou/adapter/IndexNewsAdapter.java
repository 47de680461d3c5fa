/*
 * Feeds a RecyclerView with news items, one row per item showing its title. Tapping a row starts
 * WebViewActivity with that item's url in the "url" extra. The adapter keeps the caller's list
 * itself, not a copy, so the row count follows that list, and the caller must notify the adapter
 * after changing it.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.IndexNews;
import com.nordator.baixingchou.ui.WebViewActivity;

import java.util.List;

/**
 * 首页新闻列表：标题，点击打开新闻网页
 */
public class IndexNewsAdapter extends RecyclerView.Adapter<IndexNewsAdapter.MyViewHolder> {
    private Context mContext;
    private List<IndexNews> mList;

    public IndexNewsAdapter(Context context, List<IndexNews> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_news, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // item is final so the anonymous listener can capture it. A new listener is set on every
        // bind and replaces the one left from the row's earlier item, so a recycled row opens its
        // current url.
        final IndexNews item = mList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from mContext means the constructor's context should be an Activity,
                // since this Intent carries no new-task flag.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", item.getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The title view is found once per holder, so each bind only sets text on the cached
            // view.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
