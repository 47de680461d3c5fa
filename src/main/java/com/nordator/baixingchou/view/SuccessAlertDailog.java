/*
 * An alert with no title, 80% of the screen wide, that forwards taps on its two text buttons to an
 * OnDialogClickListener. The buttons do not dismiss the dialog, so the listener decides whether to
 * close it.
 */
package com.nordator.baixingchou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nordator.baixingchou.R;

/**
 * 项目提交成功提示框：左边查看结果，右边去认证
 */
public class SuccessAlertDailog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;

    public SuccessAlertDailog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success_alert);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080 px wide screen gives 864 px; the cast drops any fraction.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * It can be set before or after show(), because onClick reads the field when the tap happens.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // setOnDialogClickListener must have been called before either button is tapped.
                listener.onLeftClick();
                break;
            case R.id.tv_right:
                listener.onRightClick();
                break;
        }
    }
}
