/*
 * Ties a RecyclerView, an optional pull-to-refresh container, a footer view and a loading dialog
 * together for paged list screens. A pull refresh marks the next request as a first page and calls
 * the head-refresh listener. Reaching the last item while scrolling is idle marks a later page and
 * calls the load-more listener. Requests built on MyResponseProcess read that flag to choose
 * between the loading dialog and the footer's LOADING state. On completion they use noData and
 * isEnd, which the caller sets beforehand, to pick the footer's final state, and on error they
 * turn a loading footer into RETRY.
 */
package com.nordator.baixingchou.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.mylibrary.util.LogUtil;
import com.nordator.mylibrary.view.LoadMoreView;
import com.nordator.mylibrary.view.MySwipeRefreshLayout;
import com.nordator.mylibrary.view.SuperSwipeRefreshLayout;
import com.nordator.mylibrary.view.loadingview.LoadingDialog;

import rx.Observable;

public class WrapRefreshLayoutUtil {
    @SuppressWarnings("unused")
    Observable<String> stringObservable;
    private MySwipeRefreshLayout refreshContainer;
    private LoadingDialog loadingDialog;
    private RecyclerView recyclerView;
    private LoadMoreView footerView;
    // 是否已经没有下一页
    private boolean isEnd = false;
    // 是否是第一页的数据
    private boolean isFirstPage = true;
    // 是否没有数据
    private boolean noData;
    /**
     * Detected on the first onScrolled and never checked again, so it keeps the type of the
     * manager present at that moment.
     */
    protected layoutManagerType mLayoutManagerType;
    private int currentScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private HeadRefreshListenner headRefreshListenner;
    private LoadMoreListenner loadMoreListenner;
    /**
     * Written by onScrolled and read by onScrollStateChanged, so the bottom check uses the
     * position from the last scroll event.
     */
    private int lastVisibleItemPosition;
    /**
     * Allocated once with the span count and refilled on each scroll, avoiding an array per event.
     */
    private int[] lastPositions;
    private OnPositionRechedListenner onPositionRechedListenner;
    private int y = 0;
    public enum layoutManagerType {
        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT
    }
    public WrapRefreshLayoutUtil(LoadMoreView footerView, MySwipeRefreshLayout refreshContainer, RecyclerView recyclerView) {
        this.footerView=footerView;
        this.refreshContainer = refreshContainer;
        this.refreshContainer.setOnPullRefreshListener(new RefreshListenner());
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new ScroollToBottomListenner());
        // The dialog is built from the footer's context, so the footer must already be attached to
        // a context here.
        loadingDialog = new LoadingDialog(footerView.getContext());
    }

    /**
     * Without a refresh container, isRefreshing always reports false, and a first-page request
     * always shows the loading dialog.
     */
    public WrapRefreshLayoutUtil(LoadMoreView footerView, RecyclerView recyclerView) {
        this.footerView=footerView;
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new ScroollToBottomListenner());
        loadingDialog = new LoadingDialog(footerView.getContext());
    }


    public void setHeadRefreshListenner(HeadRefreshListenner headRefreshListenner) {
        this.headRefreshListenner = headRefreshListenner;
    }

    public void setLoadMoreListenner(LoadMoreListenner loadMoreListenner) {
        this.loadMoreListenner = loadMoreListenner;
    }
    public void setOnPositionRechedListenner(OnPositionRechedListenner onPositionRechedListenner) {
        this.onPositionRechedListenner = onPositionRechedListenner;
    }
    private void loadTest() {
    }

    /**
     * Needs a non-empty array. Staggered spans can end at different items; for last positions {7,
     * 9} it returns 9, the furthest item shown.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public interface LoadMoreListenner {
        void loadMore();
    }

    public interface HeadRefreshListenner {
        void onHeadRefresh();
    }

    public interface OnPositionRechedListenner {
        void onPositionChanged(int position);
    }

    /**
     * Each event is forwarded to the container first, so its own header handling runs whatever
     * this class decides.
     */
    public class RefreshListenner implements SuperSwipeRefreshLayout.OnPullRefreshListener {

        @Override
        public void onRefresh() {
            refreshContainer.onRefresh();
            // While a page is loading, the head listener is not called, so a reload can't overlap
            // a load-more or reset isFirstPage under it.
            if (footerView.getState() == LoadMoreView.FooterState.LOADING) {
            } else {
                isFirstPage = true;
                if (headRefreshListenner != null) {
                    headRefreshListenner.onHeadRefresh();
                }
            }
        }

        @Override
        public void onPullDistance(int distance) {
            refreshContainer.onPullDistance(distance);
        }

        @Override
        public void onPullEnable(boolean enable) {
            refreshContainer.onPullEnable(enable);
        }
    }

    /**
     * A null container counts as not refreshing, so load-more still works with the two-argument
     * constructor.
     */
    private boolean isRefreshing() {
        return refreshContainer != null ? refreshContainer.isRefreshing() : false;
    }

    public class ScroollToBottomListenner extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            System.out.println("dy-------->" + y);
            if (onPositionRechedListenner != null) {
                // Passes dy, this event's vertical scroll delta, not an item position.
                onPositionRechedListenner.onPositionChanged(dy);
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (mLayoutManagerType == null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    mLayoutManagerType = layoutManagerType.LINEAR_LAYOUT;
                } else if (layoutManager instanceof GridLayoutManager) {
                    mLayoutManagerType = layoutManagerType.GRID_LAYOUT;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    mLayoutManagerType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                } else {
                    // Thrown from inside the scroll callback, so an unsupported manager fails on
                    // the first scroll.
                    throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (mLayoutManagerType) {
                case LINEAR_LAYOUT:
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case GRID_LAYOUT:
                    lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    break;
                case STAGGERED_GRID_LAYOUT:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    if (lastPositions == null) {
                        lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // For two spans whose last visible items are 14 and 15, the list counts as
                    // shown up to 15.
                    lastVisibleItemPosition = findMax(lastPositions);
                    System.out.println("lastVisibleItemPosition---->onscrolled" + lastVisibleItemPosition);
                    break;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            currentScrollState = newState;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            System.out.println("totalItemCount--->" + totalItemCount);
            System.out.println("lastVisibleItemPosition---->" + lastVisibleItemPosition);
            // Fires only when scrolling stops. With 20 items, the last index is 19, so a last
            // visible position of 19 passes.
            if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition >= totalItemCount - 1)) {
                // The footer is shown even when no load starts, such as in NOMORE or RETRY.
                footerView.setVisibility(View.VISIBLE);
                LoadMoreView.FooterState state =  footerView.getState();
                // LOADING, NOMORE, RETRY and NODATA all block a new load, so a failed page is not
                // retried by scrolling alone, and nothing starts during a pull refresh.
                if (loadMoreListenner!=null && state != LoadMoreView.FooterState.LOADING && state != LoadMoreView.FooterState.NOMORE && state != LoadMoreView.FooterState.RETRY && state != LoadMoreView.FooterState.NODATA && !isRefreshing()) {
                    // Cleared before the call so that a request started inside loadMore already
                    // sees a later page and shows the footer instead of the dialog.
                    isFirstPage = false;
                    loadMoreListenner.loadMore();
                    LogUtil.e("滑动到底部");
                }
            }
        }
    }
    /**
     * An inner class, so it reads this instance's flags and views and can only be created through
     * an instance.
     */
    public abstract class MyResponseProcess extends ResponseProcess {
        public MyResponseProcess(Context myActivity) {
            this(myActivity, true);
        }

        public MyResponseProcess(Context myActivity, boolean hasPreDoOnSubscibe) {
            super(myActivity, hasPreDoOnSubscibe);
        }


        @Override
        public void preDoOnSunscibe() {
            super.preDoOnSunscibe();
            // For a first page the dialog is skipped while the pull spinner already shows, and the
            // footer is hidden but keeps its space.
            if (isFirstPage) {
                if (refreshContainer != null) {
                    if (!refreshContainer.isRefreshing()) {
                        loadingDialog.show();
                    }
                } else {
                    loadingDialog.show();
                }
                footerView.setVisibility(View.INVISIBLE);
            } else {
                // LOADING also blocks further load-more calls and the head listener until the
                // request completes or fails.
                footerView.changeState(LoadMoreView.FooterState.LOADING);
            }

        }

        @Override
        public void onResultComplete() {
            super.onResultComplete();
            footerView.setVisibility(View.VISIBLE);
            if (refreshContainer != null && refreshContainer.isRefreshing()) {
                refreshContainer.setRefreshing(false);
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // noData takes priority over isEnd and hides the footer without changing its state.
            if (noData) {
                footerView.setVisibility(View.GONE);
            } else if (isEnd) {
                // NOMORE stays on the footer, so reaching the bottom again shows it but starts no
                // load.
                footerView.changeState(LoadMoreView.FooterState.NOMORE);
                footerView.setVisibility(View.GONE);
            } else {
                footerView.changeState(LoadMoreView.FooterState.HASMORE);
            }

        }

        @Override
        public void onResultError(Throwable e, int code, Object obj) {
            super.onResultError(e, code, obj);
            if (refreshContainer != null && refreshContainer.isRefreshing()) {
                refreshContainer.setRefreshing(false);
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Only a load-more failure turns into RETRY; a failed first page leaves the footer's
            // state as it was.
            if (footerView.getState() == LoadMoreView.FooterState.LOADING) {
                footerView.changeState(LoadMoreView.FooterState.RETRY);
            }
        }
    }

    /**
     * Clears noData, so when both apply, call setEnd before setNoData: setNoData(true) followed by
     * setEnd(true) leaves noData false and the footer at NOMORE.
     */
    public void setEnd(boolean isEnd) {
        this.noData = false;
        this.isEnd = isEnd;
    }

    /**
     * Read only in onResultComplete, so it must be set before the request completes to take
     * effect.
     */
    public void setNoData(boolean isNodata) {
        // setEnd clears it again.
        this.noData = isNodata;
    }

    /**
     * Lets a caller mark a first page outside pull refresh, for example when reloading after a
     * load-more has cleared the flag.
     */
    public void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }


    private void loadMoreTest() {
    }

}
