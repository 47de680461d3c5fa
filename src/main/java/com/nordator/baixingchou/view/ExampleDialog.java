/*
 * Shows one drawable, given to the constructor, in a dialog with no title that closes when the
 * image is tapped.
 */
package com.nordator.baixingchou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nordator.baixingchou.R;

/**
 * 示例图片弹窗，点击关闭
 */
public class ExampleDialog extends Dialog {
    private int drawableRes;

    public ExampleDialog(Context context, int drawableRes) {
        super(context);
        // The id is only stored here, because the ImageView does not exist until onCreate sets the
        // layout.
        this.drawableRes = drawableRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_example);
        ImageView ivExample = (ImageView) findViewById(R.id.iv_example);
        ivExample.setImageResource(drawableRes);
        ivExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
