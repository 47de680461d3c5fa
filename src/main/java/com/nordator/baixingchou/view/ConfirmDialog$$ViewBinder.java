/*
 * Connects a ConfirmDialog's four TextView fields to the views with ids title, hint, cancel and
 * confirm when ButterKnife binds it, and clears them again on unbind.
 */
package com.nordator.baixingchou.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordator.baixingchou.R;

public class ConfirmDialog$$ViewBinder<T extends ConfirmDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so findRequiredView fails with the quoted field name if the inflated
   * layout lacks one of the four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.confirm, "field 'tvConfirm'");
  }

  /**
   * Nulls every bound field so the dialog stops holding its views once unbound.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvHint = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
