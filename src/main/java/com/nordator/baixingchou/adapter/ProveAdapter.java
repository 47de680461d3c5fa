/*
 * Shows a list of ProveBean entries in a RecyclerView, with a load-more footer after the last
 * entry. getItemViewType puts the footer at the position equal to the list size.
 * onCreateViewHolder and onBindViewHolder branch on that type, and rows index mList directly by
 * position. Whether the viewer is the poster decides what each row shows. The poster sees a delete
 * button that reports the entry's prove id and position to OnDeleteClickListener; anyone else sees
 * a bracketed relation label.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.ProveBean;
import com.nordator.mylibrary.view.LoadMoreView;
import com.nordator.mylibrary.view.RoundImgView;

import java.util.List;

public class ProveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_FOOT = 0;
    public static final int TYPE_CONTENT = 1;
    private Context mContext;
    private List<ProveBean> mList;
    private LoadMoreView loadMoreView;
    private boolean isPoster;
    /**
     * Must be set through setOnDeleteClickListener before a delete button is clicked, because the
     * click handler calls it without a null check.
     */
    private OnDeleteClickListener listener;

    public ProveAdapter(Context context, List<ProveBean> list, LoadMoreView loadMoreView, boolean isPoster) {
        this.mContext = context;
        this.mList = list;
        this.loadMoreView = loadMoreView;
        this.isPoster = isPoster;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOT) {
            // The footer holder wraps the single LoadMoreView passed to the constructor, and
            // getFooter returns that same view.
            holder = new FootViewHolder(loadMoreView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_prove, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_FOOT) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footViewHolder.itemView.setLayoutParams(params);
        } else {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final ProveBean item = mList.get(position);
            Glide.with(mContext).load(item.getAvatar()).centerCrop().placeholder(R.mipmap.head_default).into(myViewHolder.ivAvatar);
            myViewHolder.tvUsername.setText(item.getPrName());
            myViewHolder.tvAddTime.setText(item.getAddtime());
            myViewHolder.tvContent.setText(item.getContent());

            // Both branches set the visibility of tvDelete and tvRelation, so a recycled holder
            // never keeps the other mode's controls.
            if (isPoster) {
                myViewHolder.tvDelete.setVisibility(View.VISIBLE);
                myViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the position captured at bind time. It equals the list index here,
                        // because this adapter has no header.
                        listener.delete(item.getProveId(), position);
                    }
                });
                myViewHolder.tvRelation.setVisibility(View.GONE);
            } else {
                myViewHolder.tvDelete.setVisibility(View.GONE);
                myViewHolder.tvRelation.setVisibility(View.VISIBLE);
                // The relation text is wrapped in 【 and 】.
                myViewHolder.tvRelation.setText("【" + item.getPrRelation() + "】");
            }


        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. Two beans give a count of 3: positions 0 and 1 are rows
        // and position 2 is the footer. An empty list shows only the footer.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_FOOT : TYPE_CONTENT;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar)
        RoundImgView ivAvatar;
        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.tv_add_time)
        TextView tvAddTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_line)
        ImageView ivLine;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_relation)
        TextView tvRelation;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.listener = deleteClickListener;
    }

    public LoadMoreView getFooter() {
        return loadMoreView;
    }

    public interface OnDeleteClickListener {
        void delete(String id, int position);
    }
}
