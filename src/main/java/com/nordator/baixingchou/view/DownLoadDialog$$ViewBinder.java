/*
 * Binds DownLoadDialog's progress bar, hint text and cancel text to the progress_bar, tv_hint and
 * tv_cancel views, and nulls the three fields on unbind.
 */
package com.nordator.baixingchou.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordator.baixingchou.R;

public class DownLoadDialog$$ViewBinder<T extends DownLoadDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required, so a layout missing any of these ids makes binding fail with the
   * named field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.tvHint = null;
    target.tvCancel = null;
  }
}
