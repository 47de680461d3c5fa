/*
 * Connects VerifyActivity's fourteen view fields to views in the bound layout by id, and routes
 * clicks from six of them to the activity's single onClick(View) handler. bind looks up each view,
 * casts it to the field's type, stores it on the target and, where a click handler is declared,
 * attaches a listener right after the assignment. unbind later sets every one of those fields back
 * to null. The activity must call bind before touching any of these fields, because they stay null
 * until then.
 */
package com.nordator.baixingchou.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description in its message when the id is missing from the
   * source, so a layout without one of these ids stops binding at that view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each setOnClickListener call attaches to
    // the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.verify_topbar, "field 'verifyTopbar'");
    target.verifyTopbar = finder.castView(view, R.id.verify_topbar, "field 'verifyTopbar'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can capture it, and the clicked view is passed
        // on so onClick can tell the source by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sp_province, "field 'spProvince'");
    target.spProvince = finder.castView(view, R.id.sp_province, "field 'spProvince'");
    view = finder.findRequiredView(source, R.id.sp_city, "field 'spCity'");
    target.spCity = finder.castView(view, R.id.sp_city, "field 'spCity'");
    view = finder.findRequiredView(source, R.id.mGvImg, "field 'mGvImg'");
    target.mGvImg = finder.castView(view, R.id.mGvImg, "field 'mGvImg'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_certificate, "field 'etCertificate'");
    target.etCertificate = finder.castView(view, R.id.et_certificate, "field 'etCertificate'");
    view = finder.findRequiredView(source, R.id.et_disease, "field 'etDisease'");
    target.etDisease = finder.castView(view, R.id.et_disease, "field 'etDisease'");
    view = finder.findRequiredView(source, R.id.et_hospital, "field 'etHospital'");
    target.etHospital = finder.castView(view, R.id.et_hospital, "field 'etHospital'");
    view = finder.findRequiredView(source, R.id.tv_id_example, "field 'tvIdExample' and method 'onClick'");
    target.tvIdExample = finder.castView(view, R.id.tv_id_example, "field 'tvIdExample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hp_example, "field 'tvHpExample' and method 'onClick'");
    target.tvHpExample = finder.castView(view, R.id.tv_hp_example, "field 'tvHpExample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind so the activity no longer holds the views. The click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.verifyTopbar = null;
    target.llBack = null;
    target.spProvince = null;
    target.spCity = null;
    target.mGvImg = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.ivPerson = null;
    target.etName = null;
    target.etCertificate = null;
    target.etDisease = null;
    target.etHospital = null;
    target.tvIdExample = null;
    target.tvHpExample = null;
  }
}
