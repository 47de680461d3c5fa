/*
 * Shows the given release notes in a dialog with no title, 80% of the screen wide, whose update
 * and cancel taps go to an OnDialogClickListener. Update dismisses the dialog before calling
 * onConfirm. Cancel calls only onCancel and leaves the dialog showing for the listener to handle.
 */
package com.nordator.baixingchou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordator.baixingchou.R;

/**
 * 版本更新提示框，显示新版本说明
 */
public class UpadateDialog extends Dialog implements View.OnClickListener {
    private String whatsNew;
    private OnDialogClickListener listener;

    public UpadateDialog(Context context, String whatsNew) {
        super(context);
        // The text is kept until onCreate, where the content view first exists.
        this.whatsNew = whatsNew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        // Closing it only through the buttons lets the caller handle a mandatory update.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(whatsNew);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_update).setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On a 720 px wide screen this gives 576 px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update:
                // The dialog is dismissed first, so onConfirm runs with it already closing.
                dismiss();
                listener.onConfirm();
                break;
            case R.id.tv_cancel:
                // There is no dismiss here, so a listener that wants the dialog gone must call
                // dismiss itself.
                listener.onCancel();
                break;
        }
    }
}
