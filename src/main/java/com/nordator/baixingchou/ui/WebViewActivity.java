/*
 * Opens the web address passed in the "url" extra inside a WebView with JavaScript on. Links
 * clicked on the page load in the same WebView, and after each page finishes the title bar shows
 * that page's title.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.TopBar;

/**
 * 打开网页（首页轮播图链接），页内链接在本界面打开
 */
public class WebViewActivity extends BaseActivity {
    private TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        topBar = (TopBar) findViewById(R.id.topbar);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the load is handled here, so the link stays in
                // this screen instead of going to another app.
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page with no title leaves the previous title bar text in place.
                if (view.getTitle() != null) {
                    topBar.setTitle(view.getTitle());
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
