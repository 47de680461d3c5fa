/*
 * Binds the eleven annotated view fields of SelfCashInfoActivity to their views and wires its
 * click handler. bind looks up each view by id in the given source, casts it to the field's type
 * and stores it on the target, and attaches one shared click path for the back area, the retry
 * text and the confirm button. unbind clears the same eleven fields, so bind must run before the
 * activity touches any of them.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class SelfCashInfoActivity$$ViewBinder<T extends com.nordator.baixingchou.ui.SelfCashInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here; the quoted
   * description names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, then forwards it to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are only stored, with no listener, because the activity reacts to
    // them through spinner listeners or reads them on submit.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'");
    target.tvIdentify = finder.castView(view, R.id.tv_identify, "field 'tvIdentify'");
    view = finder.findRequiredView(source, R.id.sp_bank, "field 'spBank'");
    target.spBank = finder.castView(view, R.id.sp_bank, "field 'spBank'");
    view = finder.findRequiredView(source, R.id.sp_province, "field 'spProvince'");
    target.spProvince = finder.castView(view, R.id.sp_province, "field 'spProvince'");
    view = finder.findRequiredView(source, R.id.sp_city, "field 'spCity'");
    target.spCity = finder.castView(view, R.id.sp_city, "field 'spCity'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_credit_card, "field 'etCreditCard'");
    target.etCreditCard = finder.castView(view, R.id.et_credit_card, "field 'etCreditCard'");
    view = finder.findRequiredView(source, R.id.et_iphone, "field 'etIphone'");
    target.etIphone = finder.castView(view, R.id.et_iphone, "field 'etIphone'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the target no longer holds references to the view tree after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvRetry = null;
    target.tvName = null;
    target.tvIdentify = null;
    target.spBank = null;
    target.spProvince = null;
    target.spCity = null;
    target.etName = null;
    target.etCreditCard = null;
    target.etIphone = null;
    target.btnSure = null;
  }
}
