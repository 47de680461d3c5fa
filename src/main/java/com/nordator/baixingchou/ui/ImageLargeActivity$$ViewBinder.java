/*
 * Connects ImageLargeActivity's top bar, pager and progress text fields to the views with those
 * ids in source, casting each to the field's type, and nulls the three fields again in unbind. No
 * click listeners are attached; the activity handles page changes itself.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.ui.widget.FixViewPager;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.TopBar;

public class ImageLargeActivity$$ViewBinder<T extends ImageLargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTopBar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.mTopBar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mTvProgress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.mTvProgress, "field 'mTvProgress'");
  }

  @Override
  public void unbind(T target) {
    target.mTopBar = null;
    target.viewPager = null;
    target.mTvProgress = null;
  }
}
