/*
 * Renders the header of a project detail screen from one ProjectDetailBean. The layout is inflated
 * into this LinearLayout, its child views are bound by ButterKnife, and setData fills in the text,
 * images, submission checklist, proof list and timeline. Most click handlers start other
 * activities and pass the project's itemId. The proof button and timeline replies go instead to an
 * OnProveClickListener supplied by the host. The bean is read by setData and by every click
 * handler, so it must be non-null during construction, and the listener must be set before those
 * two clicks.
 */
package com.nordator.baixingchou.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.ProveListAdapter;
import com.nordator.baixingchou.adapter.TimeLineListAdapter;
import com.nordator.baixingchou.bean.ImgBean;
import com.nordator.baixingchou.bean.ProjectDetailBean;
import com.nordator.baixingchou.bean.ProveBean;
import com.nordator.baixingchou.ui.CashInfoActivity;
import com.nordator.baixingchou.ui.ImageLargeActivity;
import com.nordator.baixingchou.ui.ProveListActivity;
import com.nordator.baixingchou.ui.ReportActivity;
import com.nordator.baixingchou.ui.VerifyActivity;
import com.nordator.baixingchou.util.AmountUtils;
import com.nordator.mylibrary.view.RoundImgView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 详情
 */
public class ProjectDetailHead extends LinearLayout {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.detail_user_avatar)
    RoundImgView detailUserAvatar;
    @Bind(R.id.detail_user_name)
    TextView detailUserName;
    @Bind(R.id.tv_add_time)
    TextView tvAddTime;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_donate_num)
    TextView tvDonateNum;
    @Bind(R.id.tv_target_num)
    TextView tvTargetNum;
    @Bind(R.id.tv_help_time)
    TextView tvHelpTime;
    @Bind(R.id.tv_top_hint)
    TextView tvTopHint;
    @Bind(R.id.tv_context)
    TextView tvContext;
    @Bind(R.id.mNineGrid)
    NineGridImageView mNineGrid;
    @Bind(R.id.tv_to_name)
    TextView tvToName;
    @Bind(R.id.tv_to_name_hint1)
    TextView tvToNameHint1;
    @Bind(R.id.tv_to_name_hint2)
    TextView tvToNameHint2;
    @Bind(R.id.tv_input_data1)
    TextView tvInputData1;
    @Bind(R.id.tv_rc_name)
    TextView tvRcName;
    @Bind(R.id.tv_rc_hint)
    TextView tvRcHint;
    @Bind(R.id.tv_input_data2)
    TextView tvInputData2;
    @Bind(R.id.iv_submit_icon1)
    ImageView ivSubmitIcon1;
    @Bind(R.id.iv_submit_icon2)
    ImageView ivSubmitIcon2;
    @Bind(R.id.iv_submit_icon3)
    ImageView ivSubmitIcon3;
    @Bind(R.id.tv_prove_num)
    TextView tvProveNum;
    @Bind(R.id.iv_no_prove)
    ImageView ivNoProve;
    @Bind(R.id.rv_prove_list)
    RecyclerView rvProveList;
    @Bind(R.id.ll_prove_content)
    LinearLayout llProveContent;
    @Bind(R.id.tv_prove_relation)
    TextView tvProveRelation;
    @Bind(R.id.tv_prove_name)
    TextView tvProveName;
    @Bind(R.id.tv_prove_content)
    TextView tvProveContent;
    @Bind(R.id.rv_time_line)
    RecyclerView rvTimeLine;
    @Bind(R.id.tv_no_hint)
    TextView tvNoHint;
    @Bind(R.id.tv_prove_btn)
    TextView tvProveBtn;
    @Bind(R.id.tv_report)
    TextView tvReport;

    /**
     * Read again inside each click handler when it fires, so the handlers use whatever bean was
     * last stored, including one passed to setProjectDetail.
     */
    private ProjectDetailBean projectDetail;
    /**
     * Two-digit month, day, 24-hour hour and minute, in the default locale and time zone; field
     * initializers run before any constructor body, so init can already use it.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
    private LinearLayoutManager proveLayoutManager, timeLineLayoutManager;
    private ProveListAdapter proveAdapter;
    private TimeLineListAdapter timeLineAdapter;
    private OnProveClickListener onProveClickListener;
    /**
     * Stored in init before setData runs, since Glide, the color lookups and every started
     * activity use it.
     */
    private Context mContext;

    /**
     * Every constructor ends here; projectDetail is stored before init because init calls setData,
     * which reads it immediately.
     */
    public ProjectDetailHead(Context context, AttributeSet attrs, int defStyleAttr, ProjectDetailBean projectDetail) {
        super(context, attrs, defStyleAttr);
        this.projectDetail = projectDetail;
        init(context);
    }

    public ProjectDetailHead(Context context, ProjectDetailBean projectDetail) {
        this(context, null, projectDetail);
        this.projectDetail = projectDetail;
    }

    public ProjectDetailHead(Context context, AttributeSet attrs, ProjectDetailBean projectDetail) {
        this(context, attrs, 0, projectDetail);
        this.projectDetail = projectDetail;
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind can find the children,
     * and mContext must be set before setData uses it; mAdapter is already non-null because field
     * initializers have run.
     */
    public void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.head_project_detail, this);
        ButterKnife.bind(this);
        mContext = context;
        mNineGrid.setAdapter(mAdapter);

        setData();
    }

    /**
     * Public and repeatable: each call rewrites the views from the current bean and replaces the
     * click listeners, layout managers and adapters.
     */
    public void setData() {

        tvTitle.setText(projectDetail.getTitle());

        Glide.with(mContext)
                .load(projectDetail.getUserAvatar())
                .placeholder(R.mipmap.head_default)
                .centerCrop()
                .into(detailUserAvatar);
        // getAddtime is handed to Date as milliseconds, while getEndtime below is multiplied by
        // 1000 first.
        tvAddTime.setText(sdf.format(new Date(projectDetail.getAddtime())));
        detailUserName.setText(projectDetail.getUserNickname());

        // -1 shows the review-not-passed text, 0 pending review, 1 the remaining days and 2 or
        // more ended; values below -1 leave tvStatus unchanged.
        if (projectDetail.getStatus() == -1) {
            tvStatus.setText("审核未通过");
        } else if (projectDetail.getStatus() == 0) {
            tvStatus.setText("待审核");
        } else if (projectDetail.getStatus() == 1) {
            // remaining whole days until the end time (seconds)
            int eTime = (int) ((projectDetail.getEndtime() * 1000L - (new Date()).getTime()) / (24 * 60 * 60 * 1000));
            SpannableStringBuilder titleSB = new SpannableStringBuilder("剩余");
            titleSB.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_gray_dark)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // For eTime 5 the text becomes "剩余5天", 4 characters long: colorAccent2 and 1.5x size
            // cover index 2 to 3, the number. Each span is set right after its append, so
            // titleSB.length() ends the piece just added.
            titleSB.append("" + eTime);
            titleSB.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent2)), 2, titleSB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSB.setSpan(new RelativeSizeSpan(1.5f), 2, titleSB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSB.append("天");
            // The start is the number's width plus the 2-character prefix, so the last character
            // gets txt_gray_dark at any width; for -12 the span runs from 5 to 6.
            titleSB.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.txt_gray_dark)), ("" + eTime).length() + 2, titleSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStatus.setText(titleSB);
        } else if (projectDetail.getStatus() >= 2) {
            tvStatus.setText("已结束");
        }
        // An exception from either conversion is only printed; if the first throws, the target
        // amount is skipped too, and both views keep their earlier text.
        try {
            tvDonateNum.setText(AmountUtils.changeF2Y(projectDetail.getMoneyCount() + ""));
            tvTargetNum.setText(AmountUtils.changeF2Y(projectDetail.getTarget() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvHelpTime.setText(projectDetail.getSupportCount() + "");

        // One bulleted line per notice: for ["a", "b"] the text is "·a\n·b"; a null or empty list
        // hides the view.
        String topHint = "";
        if (projectDetail.getPopups() != null && projectDetail.getPopups().size() > 0) {
            topHint = topHint + "·" + projectDetail.getPopups().get(0);
            for (int i = 1; i < projectDetail.getPopups().size(); i++) {
                topHint = topHint + "\n·" + projectDetail.getPopups().get(i);
            }
            tvTopHint.setText(topHint);
            tvTopHint.setVisibility(VISIBLE);
        } else {
            tvTopHint.setVisibility(GONE);
        }

        tvContext.setText(projectDetail.getContent());

        if (projectDetail.getImg() == null || projectDetail.getImg().size() == 0) {
            mNineGrid.setVisibility(GONE);
        } else {
            mNineGrid.setVisibility(VISIBLE);
            mNineGrid.setImagesData(projectDetail.getImg());
        }

        // A null or empty getToName marks the first two checklist items as not submitted and shows
        // tvInputData1, which opens VerifyActivity for this itemId; otherwise both show as
        // submitted and the button is hidden.
        if (projectDetail.getToName() == null || "".equals(projectDetail.getToName())) {
            tvToName.setText("未提交");
            tvToName.setTextColor(getResources().getColor(R.color.colorAccent2));
            ivSubmitIcon1.setImageResource(R.mipmap.icon_not_submitted);
            tvToNameHint1.setText("身份证未提交");
            tvToNameHint1.setTextColor(getResources().getColor(R.color.txt_gray));
            ivSubmitIcon2.setImageResource(R.mipmap.icon_not_submitted);
            tvToNameHint2.setText("医疗诊断资料未提交");
            tvToNameHint2.setTextColor(getResources().getColor(R.color.txt_gray));
            tvInputData1.setVisibility(VISIBLE);
            tvInputData1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent verifyIntent = new Intent(mContext, VerifyActivity.class);
                    verifyIntent.putExtra("itemId", projectDetail.getItemId());
                    mContext.startActivity(verifyIntent);
                }
            });
        } else {
            tvToName.setText(projectDetail.getToName());
            tvToName.setTextColor(getResources().getColor(R.color.black));
            ivSubmitIcon1.setImageResource(R.mipmap.icon_submitted);
            tvToNameHint1.setText("身份证已提交");
            tvToNameHint1.setTextColor(getResources().getColor(R.color.colorPrimary));
            ivSubmitIcon2.setImageResource(R.mipmap.icon_submitted);
            tvToNameHint2.setText("医疗诊断资料已提交");
            tvToNameHint2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvInputData1.setVisibility(GONE);
        }
        // tvInputData2 appears only when getToName is present and getRcName is missing, so the
        // CashInfoActivity step is offered only once the first step is done.
        if (projectDetail.getRcName() == null || "".equals(projectDetail.getRcName())) {
            tvRcName.setText("未提交");
            tvRcName.setTextColor(getResources().getColor(R.color.colorAccent2));
            ivSubmitIcon3.setImageResource(R.mipmap.icon_not_submitted);
            tvRcHint.setText("身份证和户口本未提交");
            tvRcHint.setTextColor(getResources().getColor(R.color.txt_gray));
            if (projectDetail.getToName() == null || "".equals(projectDetail.getToName())) {
                tvInputData2.setVisibility(GONE);
            } else {
                tvInputData2.setVisibility(VISIBLE);
                tvInputData2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent cashInfoIntent = new Intent(mContext, CashInfoActivity.class);
                        cashInfoIntent.putExtra("itemId", projectDetail.getItemId());
                        mContext.startActivity(cashInfoIntent);
                    }
                });
            }
        } else {
            tvRcName.setText(projectDetail.getRcName());
            tvRcName.setTextColor(getResources().getColor(R.color.black));
            ivSubmitIcon3.setImageResource(R.mipmap.icon_submitted);
            tvRcHint.setText("身份证和户口本已提交");
            tvRcHint.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvInputData2.setVisibility(GONE);
        }

        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("itemId", projectDetail.getItemId());
                mContext.startActivity(intent);
            }
        });
        // The click is passed to onProveClickListener with no null check, so the host must call
        // setOnProveClickListener before the button can be tapped.
        if (projectDetail.isIsPoster()) {
            tvProveBtn.setVisibility(VISIBLE);
            tvProveBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProveClickListener.onClick();
                }
            });
        } else {
            tvProveBtn.setVisibility(GONE);
        }

        tvProveNum.setText(projectDetail.getProveCount() + "");

        // The detail panel starts from the first proof, which needs getProveList to hold at least
        // one entry whenever getProveCount is nonzero; a count of 0 shows only the empty image.
        if (projectDetail.getProveCount() == 0) {
            ivNoProve.setVisibility(VISIBLE);
            rvProveList.setVisibility(GONE);
            llProveContent.setVisibility(GONE);
        } else {
            ivNoProve.setVisibility(GONE);
            rvProveList.setVisibility(VISIBLE);
            llProveContent.setVisibility(VISIBLE);
            proveLayoutManager = new LinearLayoutManager(mContext);
            proveLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            proveAdapter = new ProveListAdapter(mContext, projectDetail.getProveList());
            rvProveList.setLayoutManager(proveLayoutManager);
            rvProveList.setAdapter(proveAdapter);
            tvProveRelation.setText(projectDetail.getProveList().get(0).getPrRelation());
            tvProveName.setText(projectDetail.getProveList().get(0).getPrName());
            tvProveContent.setText(projectDetail.getProveList().get(0).getContent());
            proveAdapter.setOnItemClickListener(new ProveListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    ProveListAdapter.MyViewHolder myViewHolder = proveAdapter.getViewHolderList().get(pos);
                    myViewHolder.ivAvatar.setStroke(true);
                    myViewHolder.ivArrow.setVisibility(VISIBLE);
                    for (int i = 0; i < proveAdapter.getViewHolderList().size(); i++) {
                        if (i != pos) {
                            proveAdapter.getViewHolderList().get(i).ivAvatar.setStroke(false);
                            proveAdapter.getViewHolderList().get(i).ivArrow.setVisibility(GONE);
                        }
                    }
                    ProveBean proveBean = projectDetail.getProveList().get(pos);
                    tvProveRelation.setText(proveBean.getPrRelation());
                    tvProveName.setText(proveBean.getPrName());
                    tvProveContent.setText(proveBean.getContent());
                }

                @Override
                public void onMoreClick() {
                    Intent manageIntent = new Intent(mContext, ProveListActivity.class);
                    manageIntent.putExtra("itemId", projectDetail.getItemId());
                    manageIntent.putExtra("proveCount", projectDetail.getProveCount());
                    manageIntent.putExtra("isPoster", projectDetail.isIsPoster());
                    mContext.startActivity(manageIntent);
                }
            });
        }

        // Default vertical layout; the adapter also receives the poster and supporter flags to
        // shape each entry.
        timeLineLayoutManager = new LinearLayoutManager(mContext);
        timeLineAdapter = new TimeLineListAdapter(mContext, projectDetail.getTimeline(), projectDetail.isIsPoster(), projectDetail.isIsSupporter());
        rvTimeLine.setLayoutManager(timeLineLayoutManager);
        rvTimeLine.setAdapter(timeLineAdapter);
        timeLineAdapter.setOnReplyListener(new TimeLineListAdapter.OnReplyListener() {
            @Override
            public void onClick(int pos, int id) {
                onProveClickListener.onReply(pos, timeLineAdapter.getViewHolderList(), id);
            }
        });
    }

    /**
     * setData never touches tvNoHint, so it keeps whatever state this call last set.
     */
    public void setSupportCountFlag(boolean supportCountFlag) {
        if (supportCountFlag) {
            tvNoHint.setVisibility(VISIBLE);
        } else {
            tvNoHint.setVisibility(GONE);
        }
    }

    /**
     * Only stores the bean; the views change on the next setData call, while the click handlers
     * use it at once.
     */
    public void setProjectDetail(ProjectDetailBean projectDetail) {
        this.projectDetail = projectDetail;
    }

    /**
     * Thumbnails load getUrl, with the same gray image as placeholder and on error.
     */
    private NineGridImageViewAdapter<ImgBean> mAdapter = new NineGridImageViewAdapter<ImgBean>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, ImgBean item) {
            Glide.with(context).load(item.getUrl()).placeholder(R.mipmap.ic_defaultgray).error(R.mipmap.ic_defaultgray).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, int index, List<ImgBean> list) {
            Intent intent = new Intent(context, ImageLargeActivity.class);
            List<String> urls = new ArrayList<>();
            for (ImgBean img : list) {
                urls.add(img.getBgurl());
            }
            intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
            intent.putExtra("position", index);
            context.startActivity(intent);
        }
    };

    /**
     * May be called after construction, since both handlers read this field when they fire.
     */
    public void setOnProveClickListener(OnProveClickListener onProveClickListener) {
        this.onProveClickListener = onProveClickListener;
    }

    /**
     * onClick is raised by the proof button, and onReply by a timeline reply with its position,
     * the adapter's holder list and the adapter's id.
     */
    public interface OnProveClickListener {
        void onClick();

        void onReply(int pos, List<TimeLineListAdapter.MyViewHolder> mList, int id);
    }
}
