/*
 * Wires LoginActivity's views and clicks: bind looks up each view in the source by id, casts it
 * into the matching field of the target, and gives the four clickable ones a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same seven fields.
 * bind has to run before any of those fields is read, which LoginActivity.onCreate arranges
 * through ButterKnife.bind.
 */
package com.nordator.baixingchou.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class LoginActivity$$ViewBinder<T extends com.nordator.baixingchou.ui.LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null for an absent id; it fails, and the quoted text
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.login_topbar, "field 'loginTopbar'");
    target.loginTopbar = finder.castView(view, R.id.login_topbar, "field 'loginTopbar'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap on a control runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The register, forgot-password, back and login views all share one onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.loginTopbar = null;
    target.tvRegist = null;
    target.tvForget = null;
    target.editPhone = null;
    target.editPwd = null;
    target.llBack = null;
    target.btnLogin = null;
  }
}
