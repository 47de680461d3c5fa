/*
 * Binds the eight view fields of a TimeLineListAdapter.MyViewHolder to the views in a row layout,
 * and clears them again. bind looks up each view by resource ID through the given Finder, requires
 * it to exist, and casts it to the field's type. The quoted field name is passed along so that a
 * failed lookup or cast can say which field it was. unbind sets the same eight fields back to
 * null, so it must mirror bind whenever a field is added or removed.
 */
package com.nordator.baixingchou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.RoundImgView;

public class TimeLineListAdapter$MyViewHolder$$ViewBinder<T extends TimeLineListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view under source and casts it. A missing ID or a wrong
   * widget type fails at that field, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_time_line_avatar, "field 'ivTimeLineAvatar'");
    target.ivTimeLineAvatar = finder.<RoundImgView>castView(view, R.id.iv_time_line_avatar, "field 'ivTimeLineAvatar'");
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'detailUserName'");
    target.detailUserName = finder.<TextView>castView(view, R.id.detail_user_name, "field 'detailUserName'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'");
    target.tvAddTime = finder.<TextView>castView(view, R.id.tv_add_time, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'");
    target.tvStep = finder.<TextView>castView(view, R.id.tv_step, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.<TextView>castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.<LinearLayout>castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.mNineGrid, "field 'mNineGrid'");
    target.mNineGrid = finder.<NineGridImageView>castView(view, R.id.mNineGrid, "field 'mNineGrid'");
  }

  /**
   * Drops the holder's view references so that the row's views are no longer reachable through it.
   * The holder cannot be used again until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivTimeLineAvatar = null;
    target.detailUserName = null;
    target.tvAddTime = null;
    target.tvStep = null;
    target.tvContent = null;
    target.tvReply = null;
    target.llComment = null;
    target.mNineGrid = null;
  }
}
