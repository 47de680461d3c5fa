/*
 * Wires the popup's layout views into the fields of a ProjectManagePopupWindow and routes their
 * clicks back to it. ButterKnife.bind(this, view) in the popup's init finds this binder by the
 * target class name plus the $$ViewBinder suffix and calls bind. bind looks up every view id in
 * the inflated layout, casts the view to the field's declared type and stores it on the target.
 * Clickable views get a debouncing listener that forwards to target.onClick, where the view id
 * picks the action. unbind clears the fields again.
 */
package com.nordator.baixingchou.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

/**
 * The type parameter lets the same binding code serve any subclass of the popup; every field
 * written here must stay non-private on ProjectManagePopupWindow because it is assigned directly.
 */
public class ProjectManagePopupWindow$$ViewBinder<T extends ProjectManagePopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: if an id is missing from the inflated layout, or the view is not of the
   * field's type, the finder throws and its message carries the quoted description, so a layout
   * change shows which field broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup, and it must be reassigned before each
    // setOnClickListener so the listener lands on the view just found.
    view = finder.findRequiredView(source, R.id.iv_symbol_start, "field 'ivSymbolStart'");
    target.ivSymbolStart = finder.castView(view, R.id.iv_symbol_start, "field 'ivSymbolStart'");
    view = finder.findRequiredView(source, R.id.iv_symbol_middle, "field 'ivSymbolMiddle'");
    target.ivSymbolMiddle = finder.castView(view, R.id.iv_symbol_middle, "field 'ivSymbolMiddle'");
    view = finder.findRequiredView(source, R.id.iv_symbol_end, "field 'ivSymbolEnd'");
    target.ivSymbolEnd = finder.castView(view, R.id.iv_symbol_end, "field 'ivSymbolEnd'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.tv_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    // The description names both the field and the onClick method because this view serves both;
    // only the icon views and the cancel text get click listeners, and their matching tv_ labels
    // do not.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    // DebouncingOnClickListener drops further clicks on any listener of this kind until a
    // re-enable posted to the main thread runs, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.iv_cash, "field 'ivCash' and method 'onClick'");
    target.ivCash = finder.castView(view, R.id.iv_cash, "field 'ivCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tv_cash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.iv_end_advance, "field 'ivEndAdvance' and method 'onClick'");
    target.ivEndAdvance = finder.castView(view, R.id.iv_end_advance, "field 'ivEndAdvance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_advance, "field 'tvEndAdvance'");
    target.tvEndAdvance = finder.castView(view, R.id.tv_end_advance, "field 'tvEndAdvance'");
    view = finder.findRequiredView(source, R.id.iv_cash_info, "field 'ivCashInfo' and method 'onClick'");
    target.ivCashInfo = finder.castView(view, R.id.iv_cash_info, "field 'ivCashInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cash_info, "field 'tvCashInfo'");
    target.tvCashInfo = finder.castView(view, R.id.tv_cash_info, "field 'tvCashInfo'");
    view = finder.findRequiredView(source, R.id.iv_identify, "field 'ivIdentify' and method 'onClick'");
    target.ivIdentify = finder.castView(view, R.id.iv_identify, "field 'ivIdentify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'");
    target.tvIdentify = finder.castView(view, R.id.tv_identify, "field 'tvIdentify'");
    view = finder.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onClick'");
    target.ivContact = finder.castView(view, R.id.iv_contact, "field 'ivContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.iv_update, "field 'ivUpdate' and method 'onClick'");
    target.ivUpdate = finder.castView(view, R.id.iv_update, "field 'ivUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    view = finder.findRequiredView(source, R.id.iv_identify_manage, "field 'ivIdentifyManage' and method 'onClick'");
    target.ivIdentifyManage = finder.castView(view, R.id.iv_identify_manage, "field 'ivIdentifyManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identify_manage, "field 'tvIdentifyManage'");
    target.tvIdentifyManage = finder.castView(view, R.id.tv_identify_manage, "field 'tvIdentifyManage'");
    // The cancel text is the only label with a click handler; onClick just dismisses the popup for
    // it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field so the popup no longer holds the views; the listeners attached in
   * bind stay on their views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.ivSymbolStart = null;
    target.ivSymbolMiddle = null;
    target.ivSymbolEnd = null;
    target.tvStart = null;
    target.tvMiddle = null;
    target.tvEnd = null;
    target.ivEdit = null;
    target.tvEdit = null;
    target.ivCash = null;
    target.tvCash = null;
    target.ivEndAdvance = null;
    target.tvEndAdvance = null;
    target.ivCashInfo = null;
    target.tvCashInfo = null;
    target.ivIdentify = null;
    target.tvIdentify = null;
    target.ivContact = null;
    target.tvContact = null;
    target.ivUpdate = null;
    target.tvUpdate = null;
    target.ivIdentifyManage = null;
    target.tvIdentifyManage = null;
    target.tvCancel = null;
  }
}
