/*
 * Wires a ProjectDetailActivity's views to its fields through ButterKnife's Finder. bind looks up
 * each view by id and casts it into the matching field. For the back, manage and share views it
 * also attaches a click listener that forwards to the activity's onClick. unbind sets the same
 * five fields back to null so the activity stops holding those views.
 */
package com.nordator.baixingchou.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.MySwipeRefreshLayout;

public class ProjectDetailActivity$$ViewBinder<T extends ProjectDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source. The description string names
    // both the field and the method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlDetail and detailSwipe get no listener, so only three of the five views route to onClick.
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = finder.castView(view, R.id.rl_detail, "field 'rlDetail'");
    view = finder.findRequiredView(source, R.id.detail_swipe, "field 'detailSwipe'");
    target.detailSwipe = finder.castView(view, R.id.detail_swipe, "field 'detailSwipe'");
    view = finder.findRequiredView(source, R.id.ll_manage, "field 'llManage' and method 'onClick'");
    target.llManage = finder.castView(view, R.id.ll_manage, "field 'llManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llBack = null;
    target.rlDetail = null;
    target.detailSwipe = null;
    target.llManage = null;
    target.llShare = null;
  }
}
