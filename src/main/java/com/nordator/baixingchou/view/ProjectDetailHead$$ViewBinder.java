/*
 * Connects each view field of ProjectDetailHead to its view in the inflated layout, and later lets
 * those views go. ButterKnife calls bind with a Finder and the source to search, here the head
 * itself. For every field, bind looks up the id, casts the view to the field's declared type and
 * stores it on the target. unbind clears the same fields. bind has to run after the layout is
 * inflated into the source, because every lookup is required and the views must already exist.
 */
package com.nordator.baixingchou.view;

import android.view.View;

import butterknife.ButterKnife;

import com.nordator.baixingchou.R;

public class ProjectDetailHead$$ViewBinder<T extends com.nordator.baixingchou.view.ProjectDetailHead> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 32 fields is handled by the same two calls, in the order of the annotations; the
   * quoted "field '...'" text only names the field in the error raised when a view is missing or
   * of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists under source, and castView fails
    // when the view does not fit the field's type; either error stops bind part way, so fields
    // earlier in the list stay set and later ones stay null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.detail_user_avatar, "field 'detailUserAvatar'");
    target.detailUserAvatar = finder.castView(view, R.id.detail_user_avatar, "field 'detailUserAvatar'");
    view = finder.findRequiredView(source, R.id.detail_user_name, "field 'detailUserName'");
    target.detailUserName = finder.castView(view, R.id.detail_user_name, "field 'detailUserName'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tv_add_time, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_donate_num, "field 'tvDonateNum'");
    target.tvDonateNum = finder.castView(view, R.id.tv_donate_num, "field 'tvDonateNum'");
    view = finder.findRequiredView(source, R.id.tv_target_num, "field 'tvTargetNum'");
    target.tvTargetNum = finder.castView(view, R.id.tv_target_num, "field 'tvTargetNum'");
    view = finder.findRequiredView(source, R.id.tv_help_time, "field 'tvHelpTime'");
    target.tvHelpTime = finder.castView(view, R.id.tv_help_time, "field 'tvHelpTime'");
    view = finder.findRequiredView(source, R.id.tv_top_hint, "field 'tvTopHint'");
    target.tvTopHint = finder.castView(view, R.id.tv_top_hint, "field 'tvTopHint'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tv_context, "field 'tvContext'");
    // The layout id and the field share the name mNineGrid; the cast yields the NineGridImageView
    // that the head gives its image adapter right after binding.
    view = finder.findRequiredView(source, R.id.mNineGrid, "field 'mNineGrid'");
    target.mNineGrid = finder.castView(view, R.id.mNineGrid, "field 'mNineGrid'");
    view = finder.findRequiredView(source, R.id.tv_to_name, "field 'tvToName'");
    target.tvToName = finder.castView(view, R.id.tv_to_name, "field 'tvToName'");
    view = finder.findRequiredView(source, R.id.tv_to_name_hint1, "field 'tvToNameHint1'");
    target.tvToNameHint1 = finder.castView(view, R.id.tv_to_name_hint1, "field 'tvToNameHint1'");
    view = finder.findRequiredView(source, R.id.tv_to_name_hint2, "field 'tvToNameHint2'");
    target.tvToNameHint2 = finder.castView(view, R.id.tv_to_name_hint2, "field 'tvToNameHint2'");
    view = finder.findRequiredView(source, R.id.tv_input_data1, "field 'tvInputData1'");
    target.tvInputData1 = finder.castView(view, R.id.tv_input_data1, "field 'tvInputData1'");
    view = finder.findRequiredView(source, R.id.tv_rc_name, "field 'tvRcName'");
    target.tvRcName = finder.castView(view, R.id.tv_rc_name, "field 'tvRcName'");
    view = finder.findRequiredView(source, R.id.tv_rc_hint, "field 'tvRcHint'");
    target.tvRcHint = finder.castView(view, R.id.tv_rc_hint, "field 'tvRcHint'");
    view = finder.findRequiredView(source, R.id.tv_input_data2, "field 'tvInputData2'");
    target.tvInputData2 = finder.castView(view, R.id.tv_input_data2, "field 'tvInputData2'");
    view = finder.findRequiredView(source, R.id.iv_submit_icon1, "field 'ivSubmitIcon1'");
    target.ivSubmitIcon1 = finder.castView(view, R.id.iv_submit_icon1, "field 'ivSubmitIcon1'");
    view = finder.findRequiredView(source, R.id.iv_submit_icon2, "field 'ivSubmitIcon2'");
    target.ivSubmitIcon2 = finder.castView(view, R.id.iv_submit_icon2, "field 'ivSubmitIcon2'");
    view = finder.findRequiredView(source, R.id.iv_submit_icon3, "field 'ivSubmitIcon3'");
    target.ivSubmitIcon3 = finder.castView(view, R.id.iv_submit_icon3, "field 'ivSubmitIcon3'");
    view = finder.findRequiredView(source, R.id.tv_prove_num, "field 'tvProveNum'");
    target.tvProveNum = finder.castView(view, R.id.tv_prove_num, "field 'tvProveNum'");
    view = finder.findRequiredView(source, R.id.iv_no_prove, "field 'ivNoProve'");
    target.ivNoProve = finder.castView(view, R.id.iv_no_prove, "field 'ivNoProve'");
    // This field and rvTimeLine are only located here; their layout managers and adapters are
    // attached later, on each setData call.
    view = finder.findRequiredView(source, R.id.rv_prove_list, "field 'rvProveList'");
    target.rvProveList = finder.castView(view, R.id.rv_prove_list, "field 'rvProveList'");
    view = finder.findRequiredView(source, R.id.ll_prove_content, "field 'llProveContent'");
    target.llProveContent = finder.castView(view, R.id.ll_prove_content, "field 'llProveContent'");
    view = finder.findRequiredView(source, R.id.tv_prove_relation, "field 'tvProveRelation'");
    target.tvProveRelation = finder.castView(view, R.id.tv_prove_relation, "field 'tvProveRelation'");
    view = finder.findRequiredView(source, R.id.tv_prove_name, "field 'tvProveName'");
    target.tvProveName = finder.castView(view, R.id.tv_prove_name, "field 'tvProveName'");
    view = finder.findRequiredView(source, R.id.tv_prove_content, "field 'tvProveContent'");
    target.tvProveContent = finder.castView(view, R.id.tv_prove_content, "field 'tvProveContent'");
    view = finder.findRequiredView(source, R.id.rv_time_line, "field 'rvTimeLine'");
    target.rvTimeLine = finder.castView(view, R.id.rv_time_line, "field 'rvTimeLine'");
    view = finder.findRequiredView(source, R.id.tv_no_hint, "field 'tvNoHint'");
    target.tvNoHint = finder.castView(view, R.id.tv_no_hint, "field 'tvNoHint'");
    view = finder.findRequiredView(source, R.id.tv_prove_btn, "field 'tvProveBtn'");
    target.tvProveBtn = finder.castView(view, R.id.tv_prove_btn, "field 'tvProveBtn'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the head no longer references
   * its child views; after this call any head method that reads these fields, such as setData or
   * setSupportCountFlag, would dereference null, so neither must run again until a new bind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.detailUserAvatar = null;
    target.detailUserName = null;
    target.tvAddTime = null;
    target.tvStatus = null;
    target.tvDonateNum = null;
    target.tvTargetNum = null;
    target.tvHelpTime = null;
    target.tvTopHint = null;
    target.tvContext = null;
    target.mNineGrid = null;
    target.tvToName = null;
    target.tvToNameHint1 = null;
    target.tvToNameHint2 = null;
    target.tvInputData1 = null;
    target.tvRcName = null;
    target.tvRcHint = null;
    target.tvInputData2 = null;
    target.ivSubmitIcon1 = null;
    target.ivSubmitIcon2 = null;
    target.ivSubmitIcon3 = null;
    target.tvProveNum = null;
    target.ivNoProve = null;
    target.rvProveList = null;
    target.llProveContent = null;
    target.tvProveRelation = null;
    target.tvProveName = null;
    target.tvProveContent = null;
    target.rvTimeLine = null;
    target.tvNoHint = null;
    target.tvProveBtn = null;
    target.tvReport = null;
  }
}
