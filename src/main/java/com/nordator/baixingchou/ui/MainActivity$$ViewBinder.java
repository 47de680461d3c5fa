/*
 * Binds MainActivity's bottom tab bar and fragment container from the source into the target's
 * fields by id, failing if either is missing. unbind clears both fields. Neither view gets a click
 * listener here, because tab selection reaches the activity through the tab bar's own listener.
 */
package com.nordator.baixingchou.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.nordator.baixingchou.R;

public class MainActivity$$ViewBinder<T extends com.nordator.baixingchou.ui.MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_bottom, "field 'mainBottom'");
    target.mainBottom = finder.castView(view, R.id.main_bottom, "field 'mainBottom'");
    view = finder.findRequiredView(source, R.id.main_layout_container, "field 'mainLayoutContainer'");
    target.mainLayoutContainer = finder.castView(view, R.id.main_layout_container, "field 'mainLayoutContainer'");
  }

  /**
   * Only the two view fields are cleared here.
   */
  @Override public void unbind(T target) {
    target.mainBottom = null;
    target.mainLayoutContainer = null;
  }
}
