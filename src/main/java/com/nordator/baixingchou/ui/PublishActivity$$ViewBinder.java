/*
 * Binds the publish screen's views to PublishActivity fields by resource id, and sends clicks on
 * four of them to the activity's one onClick, which switches on the view id. bind finds each view,
 * casts it to the field's type and stores it in the target. unbind sets every one of those fields
 * back to null so the activity no longer holds the views. Each lookup carries a label naming the
 * field, so a missing view or a view of the wrong type fails with a message that points at it.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.FullGridView;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the activity has set its content view, because findRequiredView throws when an
   * id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back, publish, notice and item views each get a DebouncingOnClickListener. It ignores a
    // second click that arrives before the main thread re-enables clicking, so a fast double tap
    // on publish reaches onClick only once.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views whose label has no "and method" part get no listener here. The activity attaches its
    // own seek bar, text and touch listeners to some of them in initView.
    view = finder.findRequiredView(source, R.id.mGvImg, "field 'mGvImg'");
    target.mGvImg = (FullGridView) finder.castView(view, R.id.mGvImg, "field 'mGvImg'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = (Button) finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seek_days, "field 'seekDays'");
    target.seekDays = (SeekBar) finder.castView(view, R.id.seek_days, "field 'seekDays'");
    view = finder.findRequiredView(source, R.id.check_agree, "field 'checkAgree'");
    target.checkAgree = (CheckBox) finder.castView(view, R.id.check_agree, "field 'checkAgree'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = (TextView) finder.castView(view, R.id.tv_days, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = (TextView) finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item, "field 'tvItem' and method 'onClick'");
    target.tvItem = (TextView) finder.castView(view, R.id.tv_item, "field 'tvItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_main, "field 'scMain'");
    target.scMain = (ScrollView) finder.castView(view, R.id.sc_main, "field 'scMain'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.mGvImg = null;
    target.btnPublish = null;
    target.seekDays = null;
    target.checkAgree = null;
    target.tvTime = null;
    target.tvDays = null;
    target.etMoney = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvNotice = null;
    target.tvItem = null;
    target.scMain = null;
  }
}
