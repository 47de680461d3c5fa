/*
 * Extends the platform pull-to-refresh layout with a listener that hears the pull distance,
 * whether a release would now refresh, and the start of a refresh. dispatchTouchEvent lets the
 * parent handle each event first, then reads the parent's refreshing state to follow the gesture.
 * reportPull drops repeated values before calling the listener.
 */
package com.nordator.mylibrary.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Pull-to-refresh container around a list. Pulling down at the top of the list and releasing
 * past the trigger distance calls onRefresh(); while pulling it reports the distance and whether
 * a release would refresh.
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Pull length in pixels (64dp) past which a release counts as enough; it is also handed to the
     * parent as its trigger.
     */
    private final int triggerDistance;
    private final int touchSlop;
    private OnPullRefreshListener pullListener;
    /**
     * Y where the tracked pull began, or -1 when no pull is being tracked.
     */
    private float startY = -1;
    /**
     * Last values sent to the listener, kept so unchanged values are not sent again.
     */
    private int lastDistance;
    private boolean lastEnable;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setDistanceToTriggerSync(triggerDistance);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before the parent handles the event, so an UP that starts a refresh can be told
        // from an UP during a refresh already running.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // Computed after the parent's handling, so it reflects any refresh the parent has just
        // started.
        boolean canPull = isEnabled() && !isRefreshing() && !canChildScrollUp();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = canPull ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canPull) {
                    startY = -1;
                    reportPull(0);
                } else {
                    if (startY < 0) {
                        // A pull that becomes possible mid-gesture, for example when the list
                        // reaches its top, is measured from this point.
                        startY = ev.getY();
                    }
                    // The distance beyond the touch slop, never negative: start 100, slop 8 and a
                    // finger at 180 give 72.
                    reportPull((int) Math.max(0, ev.getY() - startY - touchSlop));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (!isRefreshing()) {
                    reportPull(0);
                } else if (!wasRefreshing) {
                    // Released past the trigger distance: the spinner stays and the refresh starts.
                    lastDistance = 0;
                    lastEnable = false;
                    if (pullListener != null) {
                        pullListener.onRefresh();
                    }
                }
                break;
        }
        return handled;
    }

    private void reportPull(int distance) {
        // With no listener nothing happens; an unchanged distance also skips the enable check
        // below.
        if (pullListener == null || distance == lastDistance) {
            return;
        }
        lastDistance = distance;
        pullListener.onPullDistance(distance);
        // The test is strictly greater: with a 128px trigger (density 2), 128 reports false and
        // 129 reports true.
        boolean enable = distance > triggerDistance;
        if (enable != lastEnable) {
            lastEnable = enable;
            pullListener.onPullEnable(enable);
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
