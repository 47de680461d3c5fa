/*
 * Connects CashApplyActivity's annotated view fields and click handler to its inflated layout.
 * bind resolves each id against source, casts the view to the field's type and stores it on the
 * target. The back row, the modify text and the confirm button also get a click listener that
 * forwards to target.onClick. unbind clears every one of those fields again.
 */
package com.nordator.baixingchou.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

/**
 * T is bounded by CashApplyActivity, so its package-visible fields and its onClick can be assigned
 * and called directly.
 */
public class CashApplyActivity$$ViewBinder<T extends CashApplyActivity> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws when source has no view with this id, and the quoted text names
      // the field and method in the error. The layout must therefore contain all fifteen ids.
      view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
      // A view of the wrong type fails here with a cast error rather than later, when the field is
      // used.
      target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
      // The listener goes on the view that was just stored, before view is reused for the next
      // lookup.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener drops further clicks that come in quick succession, so a
          // double tap produces a single doClick.
          @Override public void doClick(
            View p0
          ) {
            // All three clickable views share this one handler, and onClick tells them apart by
            // view id.
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
      target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
      view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
      target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
      view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
      target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
      view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
      target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
      view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
      target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
      target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
      view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
      target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      // The three hint rows and their texts are bound without listeners; the activity only changes
      // their visibility and text.
      view = finder.findRequiredView(source, R.id.tv_hint1, "field 'tvHint1'");
      target.tvHint1 = finder.castView(view, R.id.tv_hint1, "field 'tvHint1'");
      view = finder.findRequiredView(source, R.id.ll_hint1, "field 'llHint1'");
      target.llHint1 = finder.castView(view, R.id.ll_hint1, "field 'llHint1'");
      view = finder.findRequiredView(source, R.id.tv_hint2, "field 'tvHint2'");
      target.tvHint2 = finder.castView(view, R.id.tv_hint2, "field 'tvHint2'");
      view = finder.findRequiredView(source, R.id.ll_hint2, "field 'llHint2'");
      target.llHint2 = finder.castView(view, R.id.ll_hint2, "field 'llHint2'");
      view = finder.findRequiredView(source, R.id.tv_hint3, "field 'tvHint3'");
      target.tvHint3 = finder.castView(view, R.id.tv_hint3, "field 'tvHint3'");
      view = finder.findRequiredView(source, R.id.ll_hint3, "field 'llHint3'");
      target.llHint3 = finder.castView(view, R.id.ll_hint3, "field 'llHint3'");
   }

   /**
    * Only nulls the fields; the click listeners set in bind stay attached to their views.
    */
   @Override public void unbind(T target) {
      target.llBack = null;
      target.tvMoney = null;
      target.tvBank = null;
      target.tvCardNum = null;
      target.tvAddress = null;
      target.tvUsername = null;
      target.tvPhone = null;
      target.tvModify = null;
      target.btnSure = null;
      target.tvHint1 = null;
      target.llHint1 = null;
      target.tvHint2 = null;
      target.llHint2 = null;
      target.tvHint3 = null;
      target.llHint3 = null;
   }
}
