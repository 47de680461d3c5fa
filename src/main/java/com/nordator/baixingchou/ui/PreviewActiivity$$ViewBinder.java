/*
 * Connects the preview screen's pager, root layout, top bar and delete button to its fields,
 * looking up each as a required view in source and casting it to its declared type. Only the
 * delete button gets a click listener, and it calls the activity's no-argument onClick once the
 * debounce filter has dropped any quick repeat tap.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.finalteam.rxgalleryfinal.ui.widget.FixViewPager;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.TopBar;

public class PreviewActiivity$$ViewBinder<T extends PreviewActiivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
    view = finder.findRequiredView(source, R.id.mTopBar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.mTopBar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.mBtnDelete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = finder.castView(view, R.id.mBtnDelete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the four fields that bind set; the pager's adapter and the rest of the activity's state
   * are left untouched.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rlRootView = null;
    target.mTopBar = null;
    target.mBtnDelete = null;
  }
}
