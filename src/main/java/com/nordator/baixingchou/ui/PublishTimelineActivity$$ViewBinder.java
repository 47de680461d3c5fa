/*
 * Wires the publish-progress screen's views into a PublishTimelineActivity. bind looks up each
 * required view by id and casts it into its field. Clicks on the back area and the confirm button
 * go through debounced listeners to the activity's single onClick, which tells them apart by view
 * id. unbind nulls the same four fields, so it has to change whenever bind does.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.FullGridView;

public class PublishTimelineActivity$$ViewBinder<T extends PublishTimelineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // The debouncing wrapper filters rapid repeated taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.mGvImg, "field 'mGvImg'");
    target.mGvImg = finder.castView(view, R.id.mGvImg, "field 'mGvImg'");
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
    target.mGvImg = null;
    target.btnSure = null;
  }
}
