/*
 * Binds ReportActivity's seven views. The back area and the confirm button get debounced listeners
 * routed to onClick, and five text inputs are cast into their fields for check to read. unbind
 * nulls the same seven fields, so both methods change together.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five text inputs get no listeners; check reads them when confirm is pressed.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_identify, "field 'etIdentify'");
    target.etIdentify = finder.castView(view, R.id.et_identify, "field 'etIdentify'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_relation, "field 'etRelation'");
    target.etRelation = finder.castView(view, R.id.et_relation, "field 'etRelation'");
    // Confirm is bound last, so if any earlier required view is missing, binding stops before this
    // listener is set.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llBack = null;
    target.etContent = null;
    target.etRealName = null;
    target.etIdentify = null;
    target.etPhone = null;
    target.etRelation = null;
    target.btnSure = null;
  }
}
