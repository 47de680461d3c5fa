/*
 * Shows a paged list of entries for one item, under a colored header counting the friends who have
 * confirmed it, and lets entries be deleted. initView reads the intent extras, builds the header,
 * attaches the adapter and asks for the first page. After that, the scroll listener asks for each
 * later page using the nextTime cursor from the previous response. setData, the scroll listener
 * and the delete callback share proveList, proveCount, nextTime, isEnd and isLoading. proveList is
 * the same list handed to the adapter, so each change to it is followed by a notify call.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.ProveAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ProveBean;
import com.nordator.baixingchou.bean.ProveListBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.baixingchou.view.ConfirmDialog;
import com.nordator.mylibrary.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ProveListActivity extends BaseActivity {

    /**
     * Shared with ProveAdapter as its data; rows are appended by setData and removed by the delete
     * callback.
     */
    private List<ProveBean> proveList = new ArrayList<>();

    private ProveAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LoadMoreView loadMoreView;
    /**
     * Adapter position of the last row on screen, refreshed on every scroll and compared with the
     * last adapter position once scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Set by setData from the latest page; once true, reaching the bottom shows the no-more footer
     * instead of sending a request.
     */
    private boolean isEnd = false;
    /**
     * True while a page request is out, so reaching the bottom again asks for no second copy of
     * the same page.
     */
    private boolean isLoading = false;
    /**
     * Starts from the intent extra (0 when absent) and drops by one per successful delete; only
     * the header text uses it.
     */
    private int proveCount;
    private String itemId = "";
    /**
     * Cursor returned with the latest page and passed back to fetch the page after it.
     */
    private String nextTime = "";
    private boolean isPoster = false;

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_line)
    ImageView tvLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prove_list);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        proveCount = getIntent().getIntExtra("proveCount", 0);
        itemId = getIntent().getStringExtra("itemId");
        isPoster = getIntent().getBooleanExtra("isPoster", false);
        // The header is 已有 + count + 位亲友帮我实名证实, colored by index; the prefix is 2 chars and the
        // suffix 9, hence the +2 and +11. For example, proveCount 12 gives gray 0–2, accent 2–4
        // and gray 4–13.
        SpannableStringBuilder builder = new SpannableStringBuilder("已有");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_gray)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(proveCount + "");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent2)), 2, (proveCount + "").length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("位亲友帮我实名证实");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_gray)), (proveCount + "").length() + 2, (proveCount + "").length() + 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvCount.setText(builder);

        layoutManager = new LinearLayoutManager(this);
        loadMoreView = new LoadMoreView(this);
        // The adapter keeps proveList itself together with the footer view; isPoster is only
        // passed through.
        adapter = new ProveAdapter(this, proveList, loadMoreView, isPoster);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        // The first page is requested here, before any nextTime exists.
        setData("");
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change reveals the footer; setData hides it again after a page
                // that is not the last.
                adapter.getFooter().setVisibility(View.VISIBLE);
                // Loading starts only once scrolling settles with the last adapter position
                // visible, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getItemCount() - 1) {
                    if (isEnd) {
                        adapter.getFooter().changeState(LoadMoreView.FooterState.NOMORE);
                    } else if (!isLoading) {
                        adapter.getFooter().changeState(LoadMoreView.FooterState.LOADING);
                        setData(nextTime);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnDeleteClickListener(new ProveAdapter.OnDeleteClickListener() {
            @Override
            public void delete(final String proveId, final int position) {
                final ConfirmDialog dialog = new ConfirmDialog(ProveListActivity.this, "确认删除该项证实吗?", "确认删除后将不可恢复");
                dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        // proveId and position are the values captured when that row's delete was
                        // tapped.
                        Observable<BaseResponse<String>> result = apiManager.delProveList(userToken, proveId);
                        new ResponseProcess<String>(ProveListActivity.this) {
                            @Override
                            public void onResult(Object o) {
                                ShowToast.shortTime("删除证实成功");
                                // The row is removed locally only after the server reports
                                // success. Notifying the adapter rebinds all rows in place, so
                                // later positions shift down by one.
                                proveList.remove(position);
                                adapter.notifyDataSetChanged();
                                proveCount = proveCount - 1;
                                // Rebuilds the header with the same index rule as initView; going
                                // from 10 to 9 shortens the digits from 2 to 1, which is why every
                                // span end is recomputed.
                                SpannableStringBuilder builder = new SpannableStringBuilder("已有");
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_gray)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                builder.append(proveCount + "");
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent2)), 2, (proveCount + "").length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                builder.append("位亲友帮我实名证实");
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_gray)), (proveCount + "").length() + 2, (proveCount + "").length() + 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tvCount.setText(builder);
                            }

                            @Override
                            public void onResultError(Throwable e, int errorCode, Object errorData) {
                                // On failure nothing local changes: the row and the count stay as
                                // they were, and the error message is shown.
                                super.onResultError(e, errorCode, errorData);
                                ShowToast.shortTime(e.getMessage());
                            }
                        }.processResult(result);
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Appends to proveList and never clears it, so the same cursor loaded twice would add its rows
     * twice; isLoading keeps a second request for it from starting while one is out.
     */
    public void setData(String nexttime) {
        // Cleared in both result paths, so after a failed page, scrolling to the bottom again
        // retries it.
        isLoading = true;
        Observable<BaseResponse<ProveListBean>> result = apiManager.getProveList(userToken, itemId, nexttime);
        new ResponseProcess<ProveListBean>(this) {
            @Override
            public void onResult(Object o) {
                isLoading = false;
                ProveListBean proveListBean = (ProveListBean) o;
                // A null list is handled as no rows, and nextTime and isEnd are left untouched.
                if (proveListBean.getList() != null) {
                    proveList.addAll(proveListBean.getList());
                    nextTime = proveListBean.getNexttime();
                    // Fewer rows than getCount() marks the end. For example, count 10 with 7 rows
                    // sets isEnd and shows NOMORE, while exactly 10 rows hides the footer and
                    // allows another request.
                    if (proveListBean.getList().size() < proveListBean.getCount()) {
                        isEnd = true;
                        adapter.getFooter().changeState(LoadMoreView.FooterState.NOMORE);
                    } else {
                        isEnd = false;
                        adapter.getFooter().setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getFooter().setVisibility(View.GONE);
                    // When the adapter reports exactly one item, the list and its divider are
                    // hidden altogether.
                    if (adapter.getItemCount() == 1) {
                        rvList.setVisibility(View.GONE);
                        tvLine.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onResultError(Throwable e, int errorCode, Object errorData) {
                isLoading = false;
                super.onResultError(e, errorCode, errorData);
            }
        }.processResult(result);
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
