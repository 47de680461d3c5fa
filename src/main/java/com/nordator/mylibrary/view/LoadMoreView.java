/*
 * A footer built in code: a small spinner beside gray text, centred with 12 dp padding.
 * changeState stores the state for getState, shows the spinner only while LOADING, and picks one
 * string per state.
 */
package com.nordator.mylibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordator.baixingchou.R;

/**
 * List footer that shows the text of its load-more state.
 */
public class LoadMoreView extends LinearLayout {
    public enum FooterState {
        LOADING, NOMORE, RETRY, NODATA, HASMORE
    }

    private FooterState state;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This is 12 dp in pixels, so at density 2 it is 24 px, and the text gets half of it on
        // its left.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(pad / 2, 0, 0, 0);
        textView.setTextColor(getResources().getColor(R.color.txt_gray));
        addView(textView);
        changeState(FooterState.HASMORE);
    }

    public FooterState getState() {
        return state;
    }

    public void changeState(FooterState state) {
        this.state = state;
        // Every other state hides the spinner with GONE, so it takes no space.
        progressBar.setVisibility(state == FooterState.LOADING ? VISIBLE : GONE);
        int text;
        switch (state) {
            case LOADING:
                text = R.string.mylib_footer_loading;
                break;
            case NOMORE:
                text = R.string.mylib_footer_nomore;
                break;
            case RETRY:
                text = R.string.mylib_footer_retry;
                break;
            case NODATA:
                text = R.string.mylib_footer_nodata;
                break;
            // HASMORE falls through to here, as would any state added to the enum without its own
            // case.
            default:
                text = R.string.mylib_footer_hasmore;
                break;
        }
        textView.setText(text);
    }
}
