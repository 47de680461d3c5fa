/*
 * Connects IndexFragment's fields to views in its inflated layout and removes those links again.
 * bind looks up each id, casts the view to the field's type and stores it; the three contact texts
 * also get a click handler that forwards to the fragment's single onClick, which tells them apart
 * by view id. unbind sets every bound field back to null.
 */
package com.nordator.baixingchou.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;
import com.youth.banner.Banner;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class IndexFragment$$ViewBinder<T extends com.nordator.baixingchou.ui.fragment.IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so the
    // layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rv_project, "field 'rvProject'");
    target.rvProject = finder.castView(view, R.id.rv_project, "field 'rvProject'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'rvNews'");
    target.rvNews = finder.castView(view, R.id.rv_news, "field 'rvNews'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onClick'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onClick'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivContact gets no listener here; IndexFragment.initView attaches its own.
    view = finder.findRequiredView(source, R.id.iv_contact, "field 'ivContact'");
    target.ivContact = finder.castView(view, R.id.iv_contact, "field 'ivContact'");
  }

  @Override public void unbind(T target) {
    // IndexFragment's network callback checks banner for null to detect this state.
    target.banner = null;
    target.rvProject = null;
    target.rvNews = null;
    target.tvTel = null;
    target.tvQq = null;
    target.tvWeixin = null;
    target.ivContact = null;
  }
}
