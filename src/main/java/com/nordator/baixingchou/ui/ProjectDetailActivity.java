/*
 * Shows a project's detail screen: a header built from the project record, with a paged list of
 * supports under it in a RecyclerView that has pull-to-refresh and load-more. Each onResume calls
 * setHead, which fetches the project by the itemId from the launching Intent. It then builds the
 * header, adapter and manage popup, and calls setData(true) for the first page. setData appends
 * pages to supportList and uses nextTime as the cursor; pull-down re-fetches the project and
 * restarts paging, and reaching the list end asks for the next page. Replies typed in a
 * ReplyDialog or in the adapter are posted, and on success they appear at once as a new line in
 * the matching item's comment area.
 */
package com.nordator.baixingchou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.ProjectDetailAdapter;
import com.nordator.baixingchou.adapter.TimeLineListAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ProjectDetailBean;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.bean.SupportListBean;
import com.nordator.baixingchou.bean.SupportResponseBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.baixingchou.util.WrapRefreshLayoutUtil;
import com.nordator.baixingchou.view.ConfirmDialog;
import com.nordator.baixingchou.view.ProjectDetailHead;
import com.nordator.baixingchou.view.ProjectManagePopupWindow;
import com.nordator.baixingchou.view.ReplyDialog;
import com.nordator.mylibrary.view.LoadMoreView;
import com.nordator.mylibrary.view.MySwipeRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Acts as both listeners for WrapRefreshLayoutUtil: pull-down calls onHeadRefresh, and reaching
 * the end calls loadMore.
 */
public class ProjectDetailActivity extends BaseActivity implements WrapRefreshLayoutUtil.HeadRefreshListenner, WrapRefreshLayoutUtil.LoadMoreListenner {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.rl_detail)
    RecyclerView rlDetail;
    @Bind(R.id.detail_swipe)
    MySwipeRefreshLayout detailSwipe;
    @Bind(R.id.ll_manage)
    LinearLayout llManage;
    /**
     * Null until setHead's first answer. setData reads it without a null check, while the share
     * branch of onClick does check it.
     */
    private ProjectDetailBean projectDetail;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    private LinearLayoutManager layoutManager;
    private ProjectDetailAdapter adapter;
    private ProjectDetailHead headView;
    private WrapRefreshLayoutUtil wrapRefreshLayoutUtil;
    private LoadMoreView loadMoreView;
    /**
     * Project id from the launching Intent; setHead and onHeadRefresh both fetch by it.
     */
    private String itemId = "";
    /**
     * The adapter receives this list. setData only clears and appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<SupportListBean> supportList = new ArrayList<>();
    /**
     * Paging cursor. It is empty for the first page, then holds the server's nexttime from the
     * last non-empty page, and setData(true) resets it to empty.
     */
    private String nextTime = "";
    /**
     * Holds the latest ReplyDialog opened from the header; each reply click replaces it with a new
     * one.
     */
    private ReplyDialog dialog;
    private ProjectManagePopupWindow projectManagePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        // Binding must come before init, because init hands detailSwipe and rlDetail to
        // WrapRefreshLayoutUtil.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Sets up the refresh wiring only and leaves loading to onResume. When the Intent carries a
     * non-empty title, it shows that title with the content extra in a one-button dialog.
     */
    public void init() {
        itemId = getIntent().getStringExtra("itemId");
        loadMoreView = new LoadMoreView(this);
        wrapRefreshLayoutUtil = new WrapRefreshLayoutUtil(loadMoreView, detailSwipe, rlDetail);
        wrapRefreshLayoutUtil.setLoadMoreListenner(this);
        wrapRefreshLayoutUtil.setHeadRefreshListenner(this);
        final String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        if (title != null && !"".equals(title)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Runs on every onResume, so each return to the screen rebuilds headView, adapter and popup
     * from a fresh fetch and reloads the first support page.
     */
    public void setHead() {
        Observable<BaseResponse<ProjectDetailBean>> result =
                apiManager.getProjectDetail(userToken, itemId);
        new ResponseProcess<ProjectDetailBean>(this) {
            @Override
            public void onResult(Object o) {
                projectDetail = (ProjectDetailBean) o;
                // The manage button shows only when the project reports this user as its poster.
                if (projectDetail.isIsPoster()) {
                    llManage.setVisibility(View.VISIBLE);
                } else {
                    llManage.setVisibility(View.GONE);
                }
                headView = new ProjectDetailHead(ProjectDetailActivity.this, projectDetail);
                headView.setOnProveClickListener(new ProjectDetailHead.OnProveClickListener() {
                    @Override
                    public void onClick() {
                        // Proving is done by sharing: confirming closes the dialog and fires the
                        // share button's click, which opens the share panel.
                        final ConfirmDialog dialog = new ConfirmDialog(ProjectDetailActivity.this, "为TA证实", "转发项目来邀请朋友为你证实");
                        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void doConfirm() {
                                dialog.dismiss();
                                llShare.performClick();
                            }

                            @Override
                            public void doCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onReply(final int positon, final List<TimeLineListAdapter.MyViewHolder> viewHolderList, final int timeLineId) {
                        // Each reply request makes a new dialog, and its text is posted against
                        // the timeline entry with timeLineId.
                        ProjectDetailActivity.this.dialog = new ReplyDialog(ProjectDetailActivity.this);
                        ProjectDetailActivity.this.dialog.setOnReplyListener(new ReplyDialog.OnReplyListener() {
                            @Override
                            public void onReply(String content) {
                                reply(content, positon, viewHolderList, timeLineId);
                            }
                        });
                        ProjectDetailActivity.this.dialog.show();
                    }
                });
                // Without a login, the adapter gets an empty user id in place of
                // loginInfo.getUserId().
                if (loginInfo == null) {
                    adapter = new ProjectDetailAdapter(ProjectDetailActivity.this, headView, supportList, projectDetail.isIsPoster(), projectDetail.isIsSupporter(), "", loadMoreView);
                } else {
                    adapter = new ProjectDetailAdapter(ProjectDetailActivity.this, headView, supportList, projectDetail.isIsPoster(), projectDetail.isIsSupporter(), loginInfo.getUserId(), loadMoreView);
                }
                layoutManager = new LinearLayoutManager(ProjectDetailActivity.this);
                rlDetail.setLayoutManager(layoutManager);
                rlDetail.setAdapter(adapter);
                adapter.setOnReplyListener(new ProjectDetailAdapter.OnReplyListener() {
                    @Override
                    public void reply(int position, int supportId, String content) {
                        replySupport(content, position, supportId);
                    }
                });
                projectManagePopupWindow = new ProjectManagePopupWindow(ProjectDetailActivity.this, projectDetail.getItemId(), projectDetail.getStatus(), projectDetail);
                // Showing the popup dims the window, so restoring alpha 1 on dismiss undoes that
                // whichever way it closes.
                projectManagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                projectManagePopupWindow.setProveCount(projectDetail.getProveCount());
                // The first support page is requested only here, after headView and adapter exist,
                // because setData's answer uses both.
                setData(true);
            }
        }.processResult(result);

    }

    /**
     * Posts a comment on the support with supportId. On success it appends the comment straight
     * into the comment area of the adapter's holder at positon - 1, without refetching; a reply
     * from position 3 lands in holder 2.
     */
    public void replySupport(final String content, final int positon, int supportId) {
        Observable<BaseResponse<String>> result = apiManager.projectComment(userToken, supportId, content);
        new ResponseProcess<String>(this) {

            @Override
            public void onResult(Object o) {
                ShowToast.shortTime("提交评论成功");
                SpannableStringBuilder builder = new SpannableStringBuilder(loginInfo.getUserNickname() + ": ");
                // Builds "nickname: content" with the nickname gray and everything from the space
                // after the colon black. For nickname "Amy", gray covers 0 to 3 and black runs
                // from 4 to the end.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_gray)), 0, loginInfo.getUserNickname().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(content);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), loginInfo.getUserNickname().length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textView = new TextView(ProjectDetailActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setText(builder);
                textView.setGravity(Gravity.LEFT);
                adapter.getViewHolderList().get(positon - 1).llComment.setVisibility(View.VISIBLE);
                adapter.getViewHolderList().get(positon - 1).llComment.addView(textView);
            }
        }.processResult(result);
    }

    /**
     * Works like replySupport but for a timeline comment. It uses the holder list handed over by
     * the header, indexed at positon directly, and appends only when the answer is a
     * ProjectIdBean.
     */
    public void reply(final String content, final int positon, final List<TimeLineListAdapter.MyViewHolder> viewHolderList, int timeLineId) {
        Observable<BaseResponse<ProjectIdBean>> result = apiManager.timelineComment(userToken, timeLineId, content);
        new ResponseProcess<ProjectIdBean>(this) {

            @Override
            public void onResult(Object o) {
                if (o instanceof ProjectIdBean) {
                    ShowToast.shortTime("提交评论成功");
                    SpannableStringBuilder builder = new SpannableStringBuilder(loginInfo.getUserNickname() + ": ");
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_gray)), 0, loginInfo.getUserNickname().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.append(content);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), loginInfo.getUserNickname().length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView textView = new TextView(ProjectDetailActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(params);
                    textView.setText(builder);
                    textView.setGravity(Gravity.LEFT);
                    viewHolderList.get(positon).llComment.setVisibility(View.VISIBLE);
                    viewHolderList.get(positon).llComment.addView(textView);
                }

            }
        }.processResult(result);
    }

    /**
     * When isClear is true, clears the list and cursor so the request asks for the first page with
     * an empty nextTime. When false, it asks for the page after the current nextTime.
     */
    public void setData(final boolean isClear) {
        if (isClear) {
            supportList.clear();
            nextTime = "";
        }
        if (projectDetail.isIsPoster()) {
            llManage.setVisibility(View.VISIBLE);
        } else {
            llManage.setVisibility(View.GONE);
        }
        // 获取支持列表
        Observable<BaseResponse<SupportResponseBean>> result =
                apiManager.getSupportList(userToken, projectDetail.getItemId(), nextTime);
        wrapRefreshLayoutUtil.new MyResponseProcess(this) {

            @Override
            public void onResult(Object o) {
                SupportResponseBean supportResponseBean = (SupportResponseBean) o;
                // An empty or null page ends paging. On a first page it also marks no data and
                // sets the header's support-count flag; a later empty page only calls
                // setEnd(true).
                if (supportResponseBean.getList() == null || supportResponseBean.getList().size() == 0) {
                    if (isClear) {
                        headView.setSupportCountFlag(true);
                        wrapRefreshLayoutUtil.setEnd(true);
                        wrapRefreshLayoutUtil.setNoData(true);
                    } else {
                        wrapRefreshLayoutUtil.setEnd(true);
                    }

                } else {
                    headView.setSupportCountFlag(false);
                    wrapRefreshLayoutUtil.setEnd(false);
                    supportList.addAll(supportResponseBean.getList());
                    // The cursor moves only on a non-empty page, so an empty page leaves nextTime
                    // where it was.
                    nextTime = supportResponseBean.getNexttime();
                }
                // Called in every case, so both a cleared list and an appended list redraw.
                adapter.notifyDataSetChanged();
            }
        }.processResult(result);
    }

    @OnClick({R.id.ll_back, R.id.ll_manage, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Shows the manage popup at the bottom with zero offsets and dims the window to 0.6.
            // The dismiss listener set in setHead restores it.
            case R.id.ll_manage:
                View rootView = LayoutInflater.from(this).inflate(R.layout.activity_project_detail, null);
                projectManagePopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.ll_share:
                // The shared content comes from projectDetail, which setHead's answer sets.
                if (projectDetail == null) {
                    break;
                }
                // Builds a web-link share from the project's image, url, title and description,
                // offers it on five platforms, and sends the outcome to umShareListener.
                UMImage thumb = new UMImage(this, projectDetail.getShareImg());
                UMWeb web = new UMWeb(projectDetail.getShareUrl());
                web.setTitle(projectDetail.getTitle());
                web.setThumb(thumb);
                web.setDescription(projectDetail.getContentDesc());
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener).open();
                break;
        }
    }

    /**
     * Unlike setHead, this keeps the existing headView, adapter and popup and only feeds them the
     * new record. projectDetail is not replaced here, so setData and share keep using the record
     * from setHead.
     */
    @Override
    public void onHeadRefresh() {
        Observable<BaseResponse<ProjectDetailBean>> result =
                apiManager.getProjectDetail(userToken, itemId);
        new ResponseProcess<ProjectDetailBean>(this) {
            @Override
            public void onResult(Object o) {
                ProjectDetailBean newData = (ProjectDetailBean) o;
                headView.setProjectDetail(newData);
                headView.setData();
                projectManagePopupWindow.setData(newData.getStatus(), newData);
                setData(true);
            }
        }.processResult(result);
    }

    /**
     * Appends the page after nextTime, leaving earlier items in place.
     */
    @Override
    public void loadMore() {
        setData(false);
    }

    /**
     * Sets the alpha of the whole window: 0.6 dims it behind the manage popup and 1 restores full
     * opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHead();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which needs them to deliver share outcomes to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports the share outcome to the user by toast. On error it also logs the message when a
     * Throwable is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(ProjectDetailActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ProjectDetailActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ProjectDetailActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
}
