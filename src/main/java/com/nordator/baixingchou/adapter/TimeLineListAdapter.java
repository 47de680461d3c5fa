/*
 * Shows timeline entries in a RecyclerView, with each row holding an avatar, a name, a time, step
 * text, content, an optional reply button, inline comments and an image grid. onCreateViewHolder
 * inflates the row and builds a MyViewHolder, whose constructor binds its views and attaches its
 * grid adapter. onBindViewHolder then fills the row from the TimeLineBean at that position. Reply
 * taps go to the OnReplyListener set through setOnReplyListener. Every bound holder is appended to
 * viewHolderList, which callers read through getViewHolderList.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.CommentBean;
import com.nordator.baixingchou.bean.ImgBean;
import com.nordator.baixingchou.bean.TimeLineBean;
import com.nordator.baixingchou.ui.ImageLargeActivity;
import com.nordator.mylibrary.view.RoundImgView;

import java.util.ArrayList;
import java.util.List;

public class TimeLineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds one row's views; ButterKnife.bind fills these fields in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_time_line_avatar)
        RoundImgView ivTimeLineAvatar;
        @Bind(R.id.detail_user_name)
        TextView detailUserName;
        @Bind(R.id.tv_add_time)
        TextView tvAddTime;
        @Bind(R.id.tv_step)
        TextView tvStep;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_reply)
        TextView tvReply;
        @Bind(R.id.ll_comment)
        public LinearLayout llComment;
        @Bind(R.id.mNineGrid)
        NineGridImageView mNineGrid;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // mAdapter is set by a field initializer, which runs before this constructor's body,
            // so it is already set when it is handed to the grid.
            mNineGrid.setAdapter(mAdapter);
        }

        /**
         * Tells this holder's grid how to show and open its ImgBean items; each holder has its own
         * instance.
         */
        private NineGridImageViewAdapter<ImgBean> mAdapter = new NineGridImageViewAdapter<ImgBean>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, ImgBean item) {
                // Grid cells load getUrl, and the same gray image is shown while loading and on
                // failure.
                Glide.with(context)
                        .load(item.getUrl())
                        .placeholder(R.mipmap.ic_defaultgray)
                        .error(R.mipmap.ic_defaultgray)
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, int index, List<ImgBean> list) {
                // Opening an image passes each item's getBgurl in grid order as "urls", and the
                // tapped index as "position", so urls at that index belongs to the tapped cell.
                Intent intent = new Intent(context, ImageLargeActivity.class);
                List<String> largeUrls = new ArrayList<>();
                for (ImgBean img : list) {
                    largeUrls.add(img.getBgurl());
                }
                // The cast holds because largeUrls was created as an ArrayList.
                intent.putStringArrayListExtra("urls", (ArrayList<String>) largeUrls);
                intent.putExtra("position", index);
                context.startActivity(intent);
            }
        };
    }

    private Context mContext;
    private List<TimeLineBean> mList;
    private OnReplyListener listener;
    /**
     * isPoster and isSupporter are fixed at construction and only decide whether the reply button
     * appears.
     */
    private boolean isPoster;
    private boolean isSupporter;
    /**
     * Receives the holder on every bind, so a holder rebound after recycling is listed more than
     * once.
     */
    private List<MyViewHolder> viewHolderList = new ArrayList<>();

    public List<MyViewHolder> getViewHolderList() {
        return viewHolderList;
    }

    public TimeLineListAdapter(Context context, List<TimeLineBean> list, boolean isPoster, boolean isSupporter) {
        this.mContext = context;
        this.mList = list;
        this.isPoster = isPoster;
        this.isSupporter = isSupporter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_line, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        viewHolderList.add(myViewHolder);
        final TimeLineBean bean = mList.get(position);
        Glide.with(mContext)
                .load(bean.getAvatar())
                .placeholder(R.mipmap.head_default)
                .centerCrop()
                .into(myViewHolder.ivTimeLineAvatar);
        myViewHolder.detailUserName.setText(bean.getNickname());
        myViewHolder.tvAddTime.setText(bean.getAddtime());
        myViewHolder.tvStep.setText(bean.getStep());
        myViewHolder.tvContent.setText(bean.getContent());
        // Both branches set visibility, so a recycled row never keeps the previous entry's reply
        // state.
        if (isPoster || isSupporter) {
            myViewHolder.tvReply.setVisibility(View.VISIBLE);
            myViewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and bean are captured at bind time, and the listener gets that
                    // position and the entry's timeline ID.
                    listener.onClick(position, bean.getTimelineId());
                }
            });
        } else {
            myViewHolder.tvReply.setVisibility(View.GONE);
        }

        if (bean.getComment() != null && bean.getComment().size() > 0) {
            myViewHolder.llComment.setVisibility(View.VISIBLE);
            // Comment rows are rebuilt on every bind. Without clearing, a recycled holder would
            // still show the previous entry's comments.
            myViewHolder.llComment.removeAllViews();
            for (CommentBean comment : bean.getComment()) {
                // For the nickname "Ann", the text starts as "Ann: " (length 5), and the gray span
                // covers indexes 0 to 3, the name only. After "hi" is appended the length is 7,
                // and the black span covers 4 to 7, the space and the content. The colon at index
                // 3 keeps the TextView's default color.
                SpannableStringBuilder builder = new SpannableStringBuilder(comment.getNickname() + ": ");
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_gray)), 0, comment.getNickname().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(comment.getContent());
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), comment.getNickname().length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textView = new TextView(mContext);
                // Each comment becomes a full-width row that wraps its text height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lp);
                textView.setText(builder);
                textView.setGravity(Gravity.LEFT);
                myViewHolder.llComment.addView(textView);
            }
        } else {
            myViewHolder.llComment.setVisibility(View.GONE);
        }

        // A null or empty image list hides the grid; otherwise setImagesData hands the list to
        // mAdapter for display.
        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
            myViewHolder.mNineGrid.setVisibility(View.VISIBLE);
            myViewHolder.mNineGrid.setImagesData(bean.getImgs());
        } else {
            myViewHolder.mNineGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list passed to the constructor, because the adapter keeps no
        // copy of it.
        return mList.size();
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Called from a row's reply button with the row position and its timeline ID.
     */
    public interface OnReplyListener {
        void onClick(int position, int timelineId);
    }

}
