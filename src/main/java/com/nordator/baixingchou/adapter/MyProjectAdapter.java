/*
 * Lists ProjectBean items in a RecyclerView, each row showing a cover, title, add time and a
 * status label derived from the numeric status. Every row uses the same layout and MyViewHolder,
 * whatever the view type. Projects in progress also show the days left until their end time.
 * Tapping a row opens ProjectDetailActivity with the item id under the extra key itemId.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.ProjectBean;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.mylibrary.view.LoadMoreView;

import java.util.Date;
import java.util.List;

public class MyProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_BOTTOM = 1;
    public static final int TYPE_CONTEXT = 2;
    private Context mContext;
    private List<ProjectBean> mList;
    private LoadMoreView mLoadMoreView;
    public MyProjectAdapter(Context context, List<ProjectBean> list, LoadMoreView loadMoreView) {
        mContext = context;
        mList = list;
        mLoadMoreView = loadMoreView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every holder is a MyViewHolder and the cast in onBindViewHolder
        // holds.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_project, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One row per project in the caller's list, which the adapter holds by reference, so
        // changes to it need a notify call.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;

        final ProjectBean item = mList.get(position);
        // The cover is loaded center-cropped only when the item has an image.
        if (item.getImg() != null) {
            Glide.with(mContext).load(item.getImg().getUrl()).placeholder(R.mipmap.pic_default).centerCrop().into(myViewHolder.ivCover);
        }

        //标题
        myViewHolder.tvTitle.setText(item.getTitle());
        //日期
        myViewHolder.tvAddtime.setText(item.getAddtime());

        //状态
        if (item.getStatus() == -1) {
            // Status codes map to labels as follows: -1 review failed, 0 awaiting review, 1 in
            // progress, 2 to 4 awaiting withdrawal, 5 to 7 withdrawn, 8 to 10 withdrawal
            // succeeded. Only status 1 shows the days line.
            myViewHolder.tvStatus.setText("审核未通过");
            myViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            myViewHolder.tvDays.setVisibility(View.GONE);
        } else if (item.getStatus() == 0) {
            myViewHolder.tvStatus.setText("待审核");
            myViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            myViewHolder.tvDays.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            myViewHolder.tvStatus.setText("进行中");
            myViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            myViewHolder.tvDays.setVisibility(View.VISIBLE);
            // The end time is in seconds, so it is scaled to milliseconds before subtracting now
            // and dividing by one day in milliseconds. The cast truncates toward zero: 3.9 days
            // left shows 3, and a deadline half a day past shows 0.
            int days = (int) ((item.getEndtime() * 1000L - new Date().getTime()) / (1000 * 60 * 60 * 24));
            SpannableStringBuilder builder = new SpannableStringBuilder("剩余");
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_gray_dark));
            // This gray span covers only index 0 of the two-character prefix.
            builder.setSpan(whiteSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(days + "");
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent2));
            // The digits start at index 2, after the prefix. The exclusive span keeps the suffix
            // appended next from taking this colour.
            builder.setSpan(yellowSpan, 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("天");
            ForegroundColorSpan whitSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_gray_dark));
            // For 12 days the text is 剩余12天: the digits at indices 2 to 3 are in the accent
            // colour, and the suffix from index 4 is dark gray.
            builder.setSpan(whitSpan, 2 + (days + "").length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            myViewHolder.tvDays.setText(builder);
        } else if (item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 4) {
            myViewHolder.tvStatus.setText("待提现");
            myViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            myViewHolder.tvDays.setVisibility(View.GONE);
        } else if (item.getStatus() == 5 || item.getStatus() == 6 || item.getStatus() == 7) {
            myViewHolder.tvStatus.setText("已提现");
            myViewHolder.tvDays.setVisibility(View.GONE);
        } else if (item.getStatus() == 8 || item.getStatus() == 9 || item.getStatus() == 10) {
            myViewHolder.tvStatus.setText("提现成功");
            myViewHolder.tvDays.setVisibility(View.GONE);
        }


        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on each bind and captures that bind's item, so the id sent
                // matches the row shown.
                Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                intent.putExtra("itemId", item.getItemId());
                mContext.startActivity(intent);
            }
        });
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {


        public BottomViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Looks up the five row views once per holder, so binding does not search the view hierarchy
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvAddtime;
        private TextView tvStatus;
        private TextView tvDays;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAddtime = (TextView) itemView.findViewById(R.id.tv_add_time);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvDays = (TextView) itemView.findViewById(R.id.tv_days);
        }
    }

}
