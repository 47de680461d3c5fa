/*
 * Inflates three tab views into a horizontal bar and tracks the current tab through each view's
 * selected state. A click reports its index 0, 1 or 2 to the listener. Tabs 0 and 2 are
 * highlighted before the report, while tab 1 leaves the highlight where it was.
 */
package com.nordator.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nordator.baixingchou.R;

/**
 * Tab bar: 0 首页, 1 发起, 2 我的. Tab 1 opens other screens, so it never takes the highlight.
 */
public class BottomTab extends LinearLayout {
    private View[] tabs;
    private OnTabSelectedListenner listenner;

    public BottomTab(Context context) {
        this(context, null);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // White is filled in only when no background came from the XML attributes.
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
        LayoutInflater.from(context).inflate(R.layout.mylib_bottom_tab, this, true);
        // The order of this array fixes the index the listener receives.
        tabs = new View[]{findViewById(R.id.mylib_tab_home), findViewById(R.id.mylib_tab_publish), findViewById(R.id.mylib_tab_my)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != 1) {
                        select(position);
                    }
                    if (listenner != null) {
                        listenner.onTabSelected(position);
                    }
                }
            });
        }
        // The first tab starts selected without calling the listener.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    public void setOnTabSelectedListenner(OnTabSelectedListenner listenner) {
        this.listenner = listenner;
    }

    public interface OnTabSelectedListenner {
        void onTabSelected(int position);
    }
}
