/*
 * A two-button confirmation dialog. The constructors only store the title, the hint and an
 * optional confirm label. onCreate inflates layout_dialog, binds the views and calls init, which
 * fills the texts, sizes the window and routes both buttons to onClick. onClick forwards each tap
 * to the matching method of the listener set through setOnDialogClickListener, so a listener must
 * be registered before the user can tap.
 */
package com.nordator.baixingchou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordator.baixingchou.R;

/**
 * 自定义提示框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String title;
    private String hint;
    private String confirmString;

    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.hint)
    TextView tvHint;
    @Bind(R.id.cancel)
    TextView tvCancel;
    @Bind(R.id.confirm)
    TextView tvConfirm;

    public ConfirmDialog(Context context, String title, String hint) {
        super(context);
        mContext = context;
        this.title = title;
        this.hint = hint;
    }

    public ConfirmDialog(Context context, String title, String hint, String confirmString) {
        super(context);
        mContext = context;
        this.title = title;
        this.hint = hint;
        this.confirmString = confirmString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog);
        // Binding must follow setContentView so the ids exist, and init must follow binding
        // because it uses the bound fields at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        tvTitle.setText(title);
        tvHint.setText(hint);
        // A null or empty confirmString keeps the confirm text from the layout, and only a real
        // value replaces it.
        if(confirmString != null && !"".equals(confirmString)) {
            tvConfirm.setText(confirmString);
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The width is 80% of the screen width, truncated by the cast. For example, a
        // 1080-pixel-wide screen gives a 864-pixel dialog.
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private OnDialogClickListener listener;

    public interface OnDialogClickListener{
        void doCancel();
        void doConfirm();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and confirm views are given this listener, so one of the two cases
        // handles every tap.
        switch (v.getId()) {
            case R.id.cancel:
                listener.doCancel();
                break;
            case R.id.confirm:
                listener.doConfirm();
                break;
        }
    }
}
