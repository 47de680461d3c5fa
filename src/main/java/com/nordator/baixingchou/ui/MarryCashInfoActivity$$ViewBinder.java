/*
 * Connects MarryCashInfoActivity's fields to the views of its inflated layout, wires up click
 * handling, and later clears those references. bind looks up each view id and stores the cast view
 * in the matching target field. For the six clickable ids it also attaches a debounced listener
 * that forwards to target.onClick. unbind sets the same fourteen fields back to null. bind must
 * run before the activity touches any of these fields.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class MarryCashInfoActivity$$ViewBinder<T extends com.nordator.baixingchou.ui.MarryCashInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id in source. The description string names the field, and
   * the method where there is one, so ButterKnife can report a missing id or a wrong view type
   * with that text. The single local view is reused for every lookup, so each listener is attached
   * before the next lookup reassigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener drops a click that follows another too closely, so a double tap on
    // back reaches onClick once. All six listeners call the same target.onClick, which tells the
    // views apart by id.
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
    // Text and spinner views only get a field assignment; no listener is attached to them here.
    view = finder.findRequiredView(source, R.id.et_rc_name, "field 'etRcName'");
    target.etRcName = finder.castView(view, R.id.et_rc_name, "field 'etRcName'");
    view = finder.findRequiredView(source, R.id.et_identify, "field 'etIdentify'");
    target.etIdentify = finder.castView(view, R.id.et_identify, "field 'etIdentify'");
    view = finder.findRequiredView(source, R.id.tv_example, "field 'tvExample' and method 'onClick'");
    target.tvExample = finder.castView(view, R.id.tv_example, "field 'tvExample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_marry_photo, "field 'ivMarryPhoto' and method 'onClick'");
    target.ivMarryPhoto = finder.castView(view, R.id.iv_marry_photo, "field 'ivMarryPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Spinner selection listeners are not bound here; the activity installs the province listener
    // itself in initSpinner.
    view = finder.findRequiredView(source, R.id.sp_bank, "field 'spBank'");
    target.spBank = finder.castView(view, R.id.sp_bank, "field 'spBank'");
    view = finder.findRequiredView(source, R.id.sp_province, "field 'spProvince'");
    target.spProvince = finder.castView(view, R.id.sp_province, "field 'spProvince'");
    view = finder.findRequiredView(source, R.id.sp_city, "field 'spCity'");
    target.spCity = finder.castView(view, R.id.sp_city, "field 'spCity'");
    view = finder.findRequiredView(source, R.id.et_account_name, "field 'etAccountName'");
    target.etAccountName = finder.castView(view, R.id.et_account_name, "field 'etAccountName'");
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
   * Nulls every field that bind assigned, including the clickable ones. Listeners already attached
   * to the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.tvRetry = null;
    target.etRcName = null;
    target.etIdentify = null;
    target.tvExample = null;
    target.ivPerson = null;
    target.ivMarryPhoto = null;
    target.spBank = null;
    target.spProvince = null;
    target.spCity = null;
    target.etAccountName = null;
    target.etCreditCard = null;
    target.etIphone = null;
    target.btnSure = null;
  }
}
