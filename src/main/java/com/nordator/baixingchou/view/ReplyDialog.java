/*
 * Collects one reply in a dialog pinned to the bottom edge, as wide as the screen, with the
 * keyboard raised. On send, the trimmed text goes to the OnReplyListener and the dialog dismisses
 * itself. Blank text shows a toast and keeps the dialog open.
 */
package com.nordator.baixingchou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.util.ShowToast;

/**
 * 回复输入框，发送后自行关闭
 */
public class ReplyDialog extends Dialog {
    private OnReplyListener listener;

    public ReplyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reply);
        final EditText etReply = (EditText) findViewById(R.id.et_reply);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reply = etReply.getText().toString().trim();
                if ("".equals(reply)) {
                    ShowToast.shortTime("回复内容不能为空");
                } else {
                    // The listener must be set with setOnReplyListener before the user can tap
                    // send.
                    listener.onReply(reply);
                    dismiss();
                }
            }
        });
        // MATCH_PARENT width with WRAP_CONTENT height makes the panel span the screen while being
        // only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public interface OnReplyListener {
        void onReply(String reply);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }
}
