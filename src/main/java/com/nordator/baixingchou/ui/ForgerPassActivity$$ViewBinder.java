/*
 * Connects ForgerPassActivity's annotated fields and click handler to the inflated views. bind
 * finds each of the eight ids in source, casts it to the field's type and stores it on target. The
 * code button, the submit button and the back row also receive a debounced listener that forwards
 * to target.onClick. The top bar and the four input fields are bound without listeners. unbind
 * nulls the same eight fields.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.TopBar;

public class ForgerPassActivity$$ViewBinder<T extends ForgerPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_topbar, "field 'forgetTopbar'");
    target.forgetTopbar = finder.castView(view, R.id.forget_topbar, "field 'forgetTopbar'");
    // btn_verify is cast to whatever type the field declares, so the view in the layout must be
    // compatible with it or castView fails with this description.
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'");
    // All three listeners forward to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_verify, "field 'editVerify'");
    target.editVerify = finder.castView(view, R.id.edit_verify, "field 'editVerify'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.edit_confirm, "field 'editConfirm'");
    target.editConfirm = finder.castView(view, R.id.edit_confirm, "field 'editConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from keeping its views after unbinding.
    target.forgetTopbar = null;
    target.btnVerify = null;
    target.btnSubmit = null;
    target.llBack = null;
    target.editPhone = null;
    target.editVerify = null;
    target.editPwd = null;
    target.editConfirm = null;
  }
}
