/*
 * Shows one of three bundled HTML notices in a WebView. The constructor only stores a type string.
 * onCreate inflates dialog_notice, binds the views and calls initView, which picks the title and
 * asset page for the type, loads the page and keeps link navigation inside the same WebView. Both
 * the confirm text and the back key dismiss the dialog.
 */
package com.nordator.baixingchou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordator.baixingchou.R;

/**
 * 须知/说明弹窗
 */
public class NoticeDialog extends Dialog {
    /**
     * Compared against the TYPE_ constants. Any other value, including null, leaves url empty and
     * keeps the layout's title.
     */
    private String type = "";
    private String url = "";
    public static final String TYPE_NOTICE = "notice";//筹款说明
    public static final String TYPE_NEED_KNOW = "need_know";//发起须知
    public static final String TYPE_ITEM = "item";//发起条款
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.my_webview)
    WebView myWebview;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    public NoticeDialog(Context context, String mType) {
        super(context);
        this.type = mType;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Dismisses directly instead of cancelling, so the back key does not trigger cancel listeners.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    public void initView() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeDialog.this.dismiss();
            }
        });

        // The wide viewport and single-column layout together fit the asset pages to the dialog
        // width.
        WebSettings webSettings = myWebview.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局

        //开启文件访问
        webSettings.setAllowFileAccess(true);

        //如果访问的页面中有JavaScript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        if (TYPE_NEED_KNOW.equals(type)) {
            tvTitle.setText("发起须知");
            url = "file:///android_asset/noticeHtml/needToKnow.html";
        } else if (TYPE_NOTICE.equals(type)) {
            tvTitle.setText("筹款说明");
            url = "file:///android_asset/noticeHtml/raiseRule.html";
        } else if (TYPE_ITEM.equals(type)) {
            tvTitle.setText("发起条款");
            url = "file:///android_asset/noticeHtml/raiseRule2.html";
        }
        // With an unknown type this loads the empty string set at the field.
        myWebview.loadUrl(url);
        //点击自身内部打开
        myWebview.setWebViewClient(new WebViewClient() {
            //点击网页中的超链接时，不使用系统自带浏览器，使用自定义浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the dialog instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only writes to standard output, and the UI is left unchanged when a page
                // finishes.
                System.out.println("onPageFinished");
            }
        });
    }

}
