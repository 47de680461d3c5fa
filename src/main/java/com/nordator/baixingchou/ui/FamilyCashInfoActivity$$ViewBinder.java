/*
 * Connects FamilyCashInfoActivity's fields to the views of its layout and sends clicks back to it
 * through ButterKnife. bind looks up each view by id and casts it into the matching target field.
 * For seven of the fifteen views it also attaches a debouncing listener that calls target.onClick.
 * unbind clears those fields again. bind must run after the layout is inflated, because every
 * lookup is required, and the field names used here must match the activity's declarations.
 */
package com.nordator.baixingchou.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nordator.baixingchou.R;

public class FamilyCashInfoActivity$$ViewBinder<T extends FamilyCashInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id follows one pattern. findRequiredView fails with the quoted description when the id
     * is absent from source, and castView fails with the field description when the view is not of
     * the field's type. The same view object then receives the listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, then calls doClick. Every clickable view shares target.onClick, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
        target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Text inputs and spinners get no listener here; the activity reads them directly in
        // check().
        view = finder.findRequiredView(source, R.id.et_rc_name, "field 'etRcName'");
        target.etRcName = finder.castView(view, R.id.et_rc_name, "field 'etRcName'");
        view = finder.findRequiredView(source, R.id.et_identify, "field 'etIdentify'");
        target.etIdentify = finder.castView(view, R.id.et_identify, "field 'etIdentify'");
        view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
        target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_family_img1, "field 'ivFamilyImg1' and method 'onClick'");
        target.ivFamilyImg1 = finder.castView(view, R.id.iv_family_img1, "field 'ivFamilyImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_family_img2, "field 'ivFamilyImg2' and method 'onClick'");
        target.ivFamilyImg2 = finder.castView(view, R.id.iv_family_img2, "field 'ivFamilyImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sp_bank, "field 'spBank'");
        target.spBank = finder.castView(view, R.id.sp_bank, "field 'spBank'");
        view = finder.findRequiredView(source, R.id.sp_province, "field 'spProvince'");
        target.spProvince = finder.castView(view, R.id.sp_province, "field 'spProvince'");
        view = finder.findRequiredView(source, R.id.sp_city, "field 'spCity'");
        target.spCity = finder.castView(view, R.id.sp_city, "field 'spCity'");
        view = finder.findRequiredView(source, R.id.et_account_name, "field 'etAccountName'");
        target.etAccountName = finder.castView(view, R.id.et_account_name, "field 'etAccountName'");
        view = finder.findRequiredView(source, R.id.et_credit_card, "field 'etCreditCard'");
        target.etCreditCard = finder.castView(view, R.id.et_credit_card, "field 'etCreditCard'");
        view = finder.findRequiredView(source, R.id.et_iphone, "field 'etIphone'");
        target.etIphone = finder.castView(view, R.id.et_iphone, "field 'etIphone'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_example, "field 'tvExample' and method 'onClick'");
        target.tvExample = finder.castView(view, R.id.tv_example, "field 'tvExample'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each bound field so the target holds no view references. The click listeners stay on
     * the views, and any code that touches these fields after unbind gets null.
     */
    @Override
    public void unbind(T target) {
        target.llBack = null;
        target.tvRetry = null;
        target.etRcName = null;
        target.etIdentify = null;
        target.ivPerson = null;
        target.ivFamilyImg1 = null;
        target.ivFamilyImg2 = null;
        target.spBank = null;
        target.spProvince = null;
        target.spCity = null;
        target.etAccountName = null;
        target.etCreditCard = null;
        target.etIphone = null;
        target.btnSure = null;
        target.tvExample = null;
    }
}
