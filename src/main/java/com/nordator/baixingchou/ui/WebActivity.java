/*
 * Shows an HTML page bundled in the app's assets in a WebView. Both the title bar text and the
 * file name come from the starting Intent.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.TopBar;

/**
 * 显示本地页面（常见问题、关于），type 对应 assets 下的 html 文件
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TopBar) findViewById(R.id.topbar)).setTitle(getIntent().getStringExtra("title"));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("type") + ".html");
    }
}
