/*
 * Connects MyFragment's fields to views in its layout and removes the links again. bind finds each
 * id, casts the view to the field's type and stores it; six rows also receive a debounced click
 * handler forwarding to the fragment's onClick, which switches on view id. unbind nulls all eleven
 * fields, so they may only be used between bind and unbind.
 */
package com.nordator.baixingchou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public class MyFragment$$ViewBinder<T extends com.nordator.baixingchou.ui.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing from the layout, so the
    // layout must hold every id listed here.
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onClick'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onClick'");
    target.rlQuestion = finder.castView(view, R.id.rl_question, "field 'rlQuestion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onClick'");
    target.rlQq = finder.castView(view, R.id.rl_qq, "field 'rlQq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The next five views take no clicks: MyFragment.onResume swaps myInfo and myInfo2 visibility
    // and fills the avatar, name and phone texts.
    view = finder.findRequiredView(source, R.id.image_mine, "field 'imageMine'");
    target.imageMine = finder.castView(view, R.id.image_mine, "field 'imageMine'");
    view = finder.findRequiredView(source, R.id.my_info2, "field 'myInfo2'");
    target.myInfo2 = finder.castView(view, R.id.my_info2, "field 'myInfo2'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.my_info, "field 'myInfo'");
    target.myInfo = finder.castView(view, R.id.my_info, "field 'myInfo'");
    // rlMyProject is bound last, but its handler goes to the same onClick as the other rows.
    view = finder.findRequiredView(source, R.id.rl_my_project, "field 'rlMyProject' and method 'onClick'");
    target.rlMyProject = finder.castView(view, R.id.rl_my_project, "field 'rlMyProject'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Every field bound above is cleared here, so MyFragment's onResume and onClick depend on
    // running while the view is bound.
    target.rlUser = null;
    target.rlQuestion = null;
    target.rlAbout = null;
    target.rlPhone = null;
    target.rlQq = null;
    target.imageMine = null;
    target.myInfo2 = null;
    target.tvUsername = null;
    target.tvTel = null;
    target.myInfo = null;
    target.rlMyProject = null;
  }
}
