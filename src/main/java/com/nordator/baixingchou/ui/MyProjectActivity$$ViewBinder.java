/*
 * Connects the project list screen's back area, RecyclerView and refresh layout to its fields,
 * looking up each as a required view in source and casting it to the field type. A click on the
 * back area goes to the no-argument onClick, which needs no view id because it handles only that
 * one view.
 */
package com.nordator.baixingchou.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.MySwipeRefreshLayout;

public class MyProjectActivity$$ViewBinder<T extends MyProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_project_list, "field 'myProjectList'");
    target.myProjectList = finder.castView(view, R.id.my_project_list, "field 'myProjectList'");
    view = finder.findRequiredView(source, R.id.my_project_layout, "field 'myProjectLayout'");
    target.myProjectLayout = finder.castView(view, R.id.my_project_layout, "field 'myProjectLayout'");
  }

  /**
   * Clears the three fields set in bind, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.myProjectList = null;
    target.myProjectLayout = null;
  }
}
