/*
 * Binds the image and delete views of an ImageGridAdapter row into its ViewHolder by id, and fails
 * if either view is missing from the row layout.
 */
package com.nordator.baixingchou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.ui.widget.RecyclerImageView;

import com.nordator.baixingchou.R;

public class ImageGridAdapter$ViewHolder$$ViewBinder<T extends ImageGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Nulling both fields lets the row views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.ivDelete = null;
  }
}
