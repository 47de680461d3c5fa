/*
 * The hint TextView is created in onFinishInflate, so it exists only when the layout comes from
 * XML, and the methods that use it check it for null. Measure and layout place it centred
 * horizontally, just below the spinner's end offset. pullEnable records whether letting go would
 * refresh and chooses between the pull text and the release text; onRefresh and
 * setRefreshing(false) reset it.
 */
package com.nordator.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.nordator.baixingchou.R;

/**
 * The app's refresh container: its header is the spinner plus a hint below it that follows
 * onPullDistance / onPullEnable / onRefresh.
 */
public class MySwipeRefreshLayout extends SuperSwipeRefreshLayout {
    private TextView hint;
    private boolean pullEnable;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // colorPrimary tints the spinner.
        setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the list, so the list stays the container's target.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(pad * 2, pad, pad * 2, pad);
        hint.setTextSize(12);
        // White text on a black background at about 60% opacity (alpha 0x99).
        hint.setTextColor(0xFFFFFFFF);
        hint.setBackgroundColor(0x99000000);
        hint.setVisibility(GONE);
        addView(hint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (hint != null) {
            // AT_MOST lets the hint wrap its text but never grow larger than the container.
            hint.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (hint != null) {
            // The hint is centred: in a container 1080 px wide, a 300 px hint starts at 390 px.
            int l = (getMeasuredWidth() - hint.getMeasuredWidth()) / 2;
            // The top edge sits at the spinner's end offset plus the hint's own top padding.
            int t = getProgressViewEndOffset() + hint.getPaddingTop();
            hint.layout(l, t, l + hint.getMeasuredWidth(), t + hint.getMeasuredHeight());
        }
    }

    private void showHint(int text) {
        if (hint != null) {
            hint.setText(text);
            hint.setVisibility(VISIBLE);
        }
    }

    public void onRefresh() {
        pullEnable = false;
        showHint(R.string.mylib_refreshing);
    }

    public void onPullDistance(int distance) {
        // While refreshing, the text stays on the refreshing message whatever the pull distance.
        if (hint == null || isRefreshing()) {
            return;
        }
        if (distance > 0) {
            showHint(pullEnable ? R.string.mylib_release_to_refresh : R.string.mylib_pull_to_refresh);
        } else {
            // A distance of 0 or less means the pull was undone, so the hint is hidden.
            hint.setVisibility(GONE);
        }
    }

    public void onPullEnable(boolean enable) {
        pullEnable = enable;
        // Only a hint already showing is updated; a hidden hint waits for onPullDistance.
        if (hint != null && hint.getVisibility() == VISIBLE && !isRefreshing()) {
            showHint(enable ? R.string.mylib_release_to_refresh : R.string.mylib_pull_to_refresh);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (hint != null) {
            if (refreshing) {
                showHint(R.string.mylib_refreshing);
            } else {
                // pullEnable is cleared so the next pull starts with the pull-to-refresh text.
                pullEnable = false;
                hint.setVisibility(GONE);
            }
        }
    }
}
