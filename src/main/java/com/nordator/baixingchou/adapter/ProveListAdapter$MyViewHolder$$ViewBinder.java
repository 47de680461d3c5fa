/*
 * Connects the avatar and arrow fields of a ProveListAdapter row holder to their views, with both
 * ids required in source. unbind sets both fields back to null.
 */
package com.nordator.baixingchou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.RoundImgView;

public class ProveListAdapter$MyViewHolder$$ViewBinder<T extends ProveListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.ivArrow = null;
  }
}
