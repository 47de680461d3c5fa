/*
 * Connects NoticeDialog's title, web view and confirm text fields to the tv_title, my_webview and
 * tv_sure views, and nulls them on unbind.
 */
package com.nordator.baixingchou.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordator.baixingchou.R;

public class NoticeDialog$$ViewBinder<T extends NoticeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids are required, so if the layout NoticeDialog inflates lacks one, binding fails
   * and names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_webview, "field 'myWebview'");
    target.myWebview = finder.castView(view, R.id.my_webview, "field 'myWebview'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.myWebview = null;
    target.tvSure = null;
  }
}
