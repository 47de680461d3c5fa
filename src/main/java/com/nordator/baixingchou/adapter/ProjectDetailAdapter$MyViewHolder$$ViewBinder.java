/*
 * Connects the eight view fields of a ProjectDetailAdapter row holder to the views in its layout,
 * and clears them again. bind looks up each id in source through the finder and casts the view to
 * the field's declared type. unbind sets the same eight fields back to null, so the holder no
 * longer references the row's views.
 */
package com.nordator.baixingchou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.RoundImgView;

public class ProjectDetailAdapter$MyViewHolder$$ViewBinder<T extends ProjectDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. The quoted field name is the text the finder uses in the error it
   * reports when an id is missing from source or the view has the wrong type, so a layout that
   * lacks any of these ids fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_my_symbol, "field 'ivMySymbol'");
    target.ivMySymbol = finder.castView(view, R.id.iv_my_symbol, "field 'ivMySymbol'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_help_num, "field 'tvHelpNum'");
    target.tvHelpNum = finder.castView(view, R.id.tv_help_num, "field 'tvHelpNum'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.ivMySymbol = null;
    target.tvName = null;
    target.tvReply = null;
    target.tvTime = null;
    target.tvHelpNum = null;
    target.tvContent = null;
    target.llComment = null;
  }
}
