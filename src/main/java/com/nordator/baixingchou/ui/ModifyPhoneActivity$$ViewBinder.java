/*
 * Connects the phone-editing screen's views to its fields, and routes clicks on the back area and
 * the submit button into the screen's single onClick handler. It passes the tapped view so the
 * handler can tell the two apart by id. bind looks up each required view in source and casts it to
 * the field type, and unbind clears the same four fields.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener filters clicks so a quick repeat tap is dropped before it reaches
    // onClick. The submit button below uses the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_phone_sure, "field 'etPhoneSure'");
    target.etPhoneSure = finder.castView(view, R.id.et_phone_sure, "field 'etPhoneSure'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's view references after unbinding, so this list has to
   * match the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.etPhone = null;
    target.etPhoneSure = null;
    target.tvSubmit = null;
  }
}
