/*
 * Shows the first avatars from a list of ProveBean entries, followed by a "more" cell, in a
 * RecyclerView. getItemCount caps the number of cells, and onBindViewHolder chooses each cell's
 * look by position. The last cell is always the more cell, the first avatar gets a stroke and a
 * visible arrow, and the others get neither. Clicks go to the OnItemClickListener, and every bound
 * holder is kept in a list the caller can read.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.ProveBean;
import com.nordator.mylibrary.view.RoundImgView;

import java.util.ArrayList;
import java.util.List;

public class ProveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ProveBean> mList;
    /**
     * A holder is appended on every bind, so rebinding can add the same holder more than once.
     */
    private List<MyViewHolder> viewHolderList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public List<MyViewHolder> getViewHolderList() {
        return viewHolderList;
    }

    public ProveListAdapter(Context context, List<ProveBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_prove_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        viewHolderList.add(myViewHolder);
        // This check comes first, so with an empty list position 0 becomes the more cell instead
        // of reading mList.get(0). Each branch sets the image, stroke, arrow and click listener,
        // so recycled holders carry nothing over.
        if (position == getItemCount() - 1) {
            myViewHolder.ivAvatar.setImageResource(R.mipmap.support_more);
            myViewHolder.ivAvatar.setStroke(false);
            myViewHolder.ivArrow.setVisibility(View.GONE);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onMoreClick();
                }
            });
        } else if (position == 0) {
            Glide.with(mContext).load(mList.get(position).getAvatar()).placeholder(R.mipmap.head_default).centerCrop().into(myViewHolder.ivAvatar);
            // Only the cell at position 0 shows the arrow and the avatar stroke.
            myViewHolder.ivArrow.setVisibility(View.VISIBLE);
            myViewHolder.ivAvatar.setStroke(true);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        } else {
            Glide.with(mContext).load(mList.get(position).getAvatar()).placeholder(R.mipmap.head_default).centerCrop().into(myViewHolder.ivAvatar);
            myViewHolder.ivAvatar.setStroke(false);
            myViewHolder.ivArrow.setVisibility(View.GONE);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });

        }
    }

    // At most five avatars, followed by a "more" item
    @Override
    public int getItemCount() {
        // Three beans give 4 cells: indexes 0 to 2 are avatars and 3 is the more cell. Ten beans
        // give 6 cells with avatars at 0 to 4, so no bean from index 5 onward is shown.
        return mList.size() < 6 ? mList.size() + 1 : 6;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar)
        public RoundImgView ivAvatar;
        @Bind(R.id.iv_arrow)
        public ImageView ivArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * onItemClick receives the cell position, which equals the mList index because avatars start
     * at position 0.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onMoreClick();
    }
}
