/*
 * Inflates a header layout into itself, fills the title and the right text from layout attributes,
 * and sends clicks on the back area and the right text to one listener. Without a listener the
 * back area finishes the hosting activity and the right text does nothing.
 */
package com.nordator.mylibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordator.baixingchou.R;

/**
 * Header with a back area (ll_back), a title and an optional action text on the right.
 * Layout attributes: tb_title, tb_right_text.
 */
public class TopBar extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvRight;
    private OnTopBarClickListenner listenner;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mylib_topbar, this, true);
        // A background set in the layout XML is kept; only a view without one gets colorPrimary.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        // Looked up before the attributes are applied, because setTitle and setRightText write
        // into these views.
        tvTitle = (TextView) findViewById(R.id.topbar_title);
        tvRight = (TextView) findViewById(R.id.topbar_right);
        // A missing attribute reads as null, which leaves the title empty and hides the right
        // text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        setTitle(a.getString(R.styleable.TopBar_tb_title));
        setRightText(a.getString(R.styleable.TopBar_tb_right_text));
        a.recycle();
        findViewById(R.id.ll_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default back behaviour entirely; finish runs only
                // when the view's context is itself an Activity, and any other context does
                // nothing.
                if (listenner != null) {
                    listenner.onLeftClicked();
                } else if (getContext() instanceof Activity) {
                    // Nobody listens: the back area goes back.
                    ((Activity) getContext()).finish();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenner != null) {
                    listenner.onRightClicked();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        // Null or empty text makes the view GONE, so it takes no space and cannot be clicked.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Only one listener is held, so a new one replaces the old, and null brings back the default
     * back behaviour.
     */
    public void setOnTopBarClickListenner(OnTopBarClickListenner listenner) {
        this.listenner = listenner;
    }

    public interface OnTopBarClickListenner {
        void onLeftClicked();

        void onRightClicked();
    }
}
