/*
 * Wires ModifyNameActivity's back row, save text and name field from the source into the target by
 * id, failing if any is missing. The back row and save text get a debounced listener that forwards
 * to target.onClick. unbind clears all three fields. bind must run before initView reads etName.
 */
package com.nordator.baixingchou.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class ModifyNameActivity$$ViewBinder<T extends com.nordator.baixingchou.ui.ModifyNameActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Debouncing drops a repeat click that arrives before the first is handled, so a double tap on
    // save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
  }

  /**
   * The listeners added in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvSave = null;
    target.etName = null;
  }
}
