/*
 * Feeds a RecyclerView of supporter entries framed by a header view and a load-more footer, both
 * supplied by the caller. getItemViewType maps position 0 to the header, the last position to the
 * footer and everything between to a row. onCreateViewHolder and onBindViewHolder both branch on
 * that type, and rows read mList at position minus one. A row shows avatar, name, time, amount,
 * message and nested comments. For posters or supporters it also shows a reply button that opens a
 * ReplyDialog and forwards the typed text to the OnReplyListener.
 */
package com.nordator.baixingchou.adapter;

import android.content.Context;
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
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.SupportCommentBean;
import com.nordator.baixingchou.bean.SupportListBean;
import com.nordator.baixingchou.util.AmountUtils;
import com.nordator.baixingchou.view.ProjectDetailHead;
import com.nordator.baixingchou.view.ReplyDialog;
import com.nordator.mylibrary.view.LoadMoreView;
import com.nordator.mylibrary.view.RoundImgView;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_FOOT = 2;
    private Context mContext;
    private ProjectDetailHead mHeadView;
    private List<SupportListBean> mList;
    /**
     * If either flag is true, every row shows the reply button.
     */
    private boolean isPoster, isSupporter;
    private LoadMoreView loadMoreView;
    /**
     * Rows whose bean user id equals this value show the ivMySymbol marker.
     */
    private String user_id;
    /**
     * Every bound row holder is appended here, and a holder that is rebound is appended again, so
     * the list can hold the same holder more than once.
     */
    private List<MyViewHolder> viewHolderList = new ArrayList<>();
    /**
     * Must be set through setOnReplyListener before any reply is submitted, because the dialog
     * callback calls it without a null check.
     */
    private OnReplyListener listener;

    public List<MyViewHolder> getViewHolderList() {
        return viewHolderList;
    }

    public ProjectDetailAdapter(Context context, ProjectDetailHead headView, List<SupportListBean> list,
                                boolean isPoster, boolean isSupporter, String user_id, LoadMoreView loadMoreView) {
        this.mContext = context;
        this.mHeadView = headView;
        this.mList = list;
        this.isPoster = isPoster;
        this.isSupporter = isSupporter;
        this.user_id = user_id;
        this.loadMoreView = loadMoreView;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            // The header and footer holders wrap the single views passed to the constructor
            // instead of inflating new ones.
            holder = new HeadViewHolder(mHeadView);
        } else if (viewType == TYPE_FOOT) {
            holder = new FootViewHolder(loadMoreView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_support_list, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_HEAD) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Gives the supplied header view layout params that fill the width and wrap the
            // content height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headViewHolder.itemView.setLayoutParams(params);
        } else if (getItemViewType(position) == TYPE_FOOT) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footViewHolder.itemView.setLayoutParams(params);
        } else {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            viewHolderList.add(myViewHolder);

            // Position 0 is the header, so list items are shifted by one
            final SupportListBean item = mList.get(position - 1);
            Glide.with(mContext).load(item.getAvatar())
                    .placeholder(R.mipmap.head_default)
                    .centerCrop().into(myViewHolder.ivAvatar);
            myViewHolder.tvName.setText(item.getNickname());
            if (item.getUserId().equals(user_id)) {
                myViewHolder.ivMySymbol.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.ivMySymbol.setVisibility(View.GONE);
            }

            if (isPoster || isSupporter) {
                myViewHolder.tvReply.setVisibility(View.VISIBLE);
                // The listener captures this bind's position and item. The reply callback sends
                // that position, the item's support id and the typed text.
                myViewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ReplyDialog dialog = new ReplyDialog(mContext);
                        dialog.setOnReplyListener(new ReplyDialog.OnReplyListener() {
                            @Override
                            public void onReply(String reply) {
                                listener.reply(position, item.getSupportId(), reply);
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                myViewHolder.tvReply.setVisibility(View.GONE);
            }
            myViewHolder.tvTime.setText(item.getAddtime());
            // The money value is turned into a string and passed to AmountUtils.changeF2Y, then 元
            // is appended. If that throws, the stack trace is printed and tvHelpNum keeps whatever
            // text it already had.
            try {
                myViewHolder.tvHelpNum.setText(AmountUtils.changeF2Y(item.getMoney() + "") + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }
            myViewHolder.tvContent.setText(item.getContent());
            if (item.getComment() != null && item.getComment().size() > 0) {
                myViewHolder.llComment.setVisibility(View.VISIBLE);
                // Holders are recycled, so the old lines must be cleared first. Without this,
                // comment lines from an earlier bound item would stay above the new ones.
                myViewHolder.llComment.removeAllViews();
                for (SupportCommentBean comment : item.getComment()) {
                    // Each comment becomes one TextView of the form nickname, colon, space,
                    // content. For nickname Ann and content hi the text is "Ann: hi" (length 7).
                    // The gray span covers 0 to 3, which is Ann. The black span covers 4 to 7, the
                    // space and hi. The colon at index 3 gets neither color.
                    SpannableStringBuilder sp = new SpannableStringBuilder(comment.getNickname() + ": ");
                    sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_gray)), 0, comment.getNickname().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    sp.append(comment.getContent());
                    // This span is set after the append because its end comes from sp.length(),
                    // which must already include the content.
                    sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), comment.getNickname().length() + 1, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setText(sp);
                    textView.setGravity(Gravity.LEFT);
                    myViewHolder.llComment.addView(textView);
                }
            } else {
                // A null or empty comment list hides the whole comment area.
                myViewHolder.llComment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header and one for the footer. With three beans the count is 5:
        // positions 1 to 3 are rows and position 4 is the footer. An empty list still gives 2.
        return mList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_CONTENT;
        if (position == 0) {
            viewType = TYPE_HEAD;
        } else if (position == mList.size() + 1) {
            viewType = TYPE_FOOT;
        }
        return viewType;
    }

    /**
     * Holder for an inflated item_support_list row. ButterKnife fills the annotated fields from
     * that row in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_avatar)
        RoundImgView ivAvatar;
        @Bind(R.id.iv_my_symbol)
        ImageView ivMySymbol;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_reply)
        TextView tvReply;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_help_num)
        TextView tvHelpNum;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.ll_comment)
        public LinearLayout llComment;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public LoadMoreView getFooter() {
        return loadMoreView;
    }

    /**
     * Receives the adapter position of the row, which is one more than the row's index in the
     * list.
     */
    public interface OnReplyListener {
        void reply(int position, int supportId, String content);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }
}
