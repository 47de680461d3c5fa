/*
 * Connects CashInfoActivity's annotated fields and click handler to the inflated views. bind looks
 * up each of the eight ids in source, casts it to the field's widget type and stores it on target.
 * The back row, the confirm button and the three relation rows also get a debounced listener that
 * forwards to target.onClick, while the three radio icons only display state. unbind clears the
 * same eight fields so the activity stops referencing its views.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class CashInfoActivity$$ViewBinder<T extends CashInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so every id here must
    // exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // Debounced so that a burst of taps reaches onClick once; the switch there tells the five
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_radio_self, "field 'ivRadioSelf'");
    target.ivRadioSelf = finder.castView(view, R.id.iv_radio_self, "field 'ivRadioSelf'");
    view = finder.findRequiredView(source, R.id.iv_radio_family, "field 'ivRadioFamily'");
    target.ivRadioFamily = finder.castView(view, R.id.iv_radio_family, "field 'ivRadioFamily'");
    view = finder.findRequiredView(source, R.id.iv_radio_marry, "field 'ivRadioMarry'");
    target.ivRadioMarry = finder.castView(view, R.id.iv_radio_marry, "field 'ivRadioMarry'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_self, "field 'rlSelf' and method 'onClick'");
    target.rlSelf = finder.castView(view, R.id.rl_self, "field 'rlSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_family, "field 'rlFamily' and method 'onClick'");
    target.rlFamily = finder.castView(view, R.id.rl_family, "field 'rlFamily'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_marry, "field 'rlMarry' and method 'onClick'");
    target.rlMarry = finder.castView(view, R.id.rl_marry, "field 'rlMarry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay attached to the views.
    target.llBack = null;
    target.ivRadioSelf = null;
    target.ivRadioFamily = null;
    target.ivRadioMarry = null;
    target.btnSure = null;
    target.rlSelf = null;
    target.rlFamily = null;
    target.rlMarry = null;
  }
}
