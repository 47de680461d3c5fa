/*
 * Shows a withdrawal form for one item and submits the request. onCreate reads the item id from
 * the Intent and calls setData, which asks the API for payee details. It fills in the amount,
 * bank, address, contact and up to three hint rows. The confirm button first checks the fetched
 * status, and then submit posts the withdrawal; on success it opens the result page and closes
 * this one. The modify link opens CashInfoActivity with the same item id.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.PayeeBean;
import com.nordator.baixingchou.bean.WithdrawBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.AmountUtils;
import com.nordator.baixingchou.util.ShowToast;

import rx.Observable;

/**
 * 提现申请
 */
public class CashApplyActivity extends BaseActivity {

    /**
     * CashApplyActivity$$ViewBinder fills each annotated field when ButterKnife.bind runs in
     * onCreate, so none of them may be used before that.
     */
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_modify)
    TextView tvModify;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_hint1)
    TextView tvHint1;
    @Bind(R.id.ll_hint1)
    LinearLayout llHint1;
    @Bind(R.id.tv_hint2)
    TextView tvHint2;
    @Bind(R.id.ll_hint2)
    LinearLayout llHint2;
    @Bind(R.id.tv_hint3)
    TextView tvHint3;
    @Bind(R.id.ll_hint3)
    LinearLayout llHint3;


    /**
     * Null until the getPayee callback runs; onClick and checkStatus read it.
     */
    private PayeeBean payeeBean;
    private String itemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_apply);
        ButterKnife.bind(this);
        // getStringExtra returns null when the caller sent no itemId, which replaces the empty
        // default. That value then goes to getPayee, CashInfoActivity and applyWithdraw.
        itemId = getIntent().getStringExtra("itemId");
        // Must come after ButterKnife.bind, since the result callback writes to the bound views.
        setData();
    }

    /**
     * 获取收款信息
     */
    public void setData() {
        // Runs only from onCreate. Coming back from CashInfoActivity reruns BaseActivity.refresh
        // on resume, but not this request.
        Observable<BaseResponse<PayeeBean>> result = apiManager.getPayee(userToken,itemId);
        new ResponseProcess<PayeeBean>(this) {
            @Override
            public void onResult(Object o) {
                // onResult receives the payload typed as Object, so it is cast back to the type
                // requested above.
                payeeBean = (PayeeBean) o;
                try {
                    // The amount is turned into text by appending an empty string and passed
                    // through AmountUtils.changeF2Y. Any exception there is printed, tvMoney keeps
                    // its previous text, and the other fields are still filled.
                    tvMoney.setText("￥" + AmountUtils.changeF2Y(payeeBean.getWithdrawMoney()+""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvBank.setText(payeeBean.getBankName());
                tvCardNum.setText(payeeBean.getBankNumber());
                tvAddress.setText(payeeBean.getBankProvince() + " " + payeeBean.getBankCity());
                tvUsername.setText(payeeBean.getRcName());
                tvPhone.setText(payeeBean.getRcPhone());

                if (payeeBean.getPopups() != null && payeeBean.getPopups().size() > 0) {
                    // The list size picks how many rows show; for example, with 2 entries rows 1
                    // and 2 show and row 3 is hidden. A size above 3 matches no case, so every row
                    // keeps the visibility it had and no hint text is set.
                    switch (payeeBean.getPopups().size()) {
                        case 1:
                            llHint2.setVisibility(View.GONE);
                            llHint3.setVisibility(View.GONE);
                            llHint1.setVisibility(View.VISIBLE);
                            tvHint1.setText(payeeBean.getPopups().get(0));
                            break;
                        case 2:
                            llHint3.setVisibility(View.GONE);
                            llHint1.setVisibility(View.VISIBLE);
                            llHint2.setVisibility(View.VISIBLE);
                            tvHint1.setText(payeeBean.getPopups().get(0));
                            tvHint2.setText(payeeBean.getPopups().get(1));
                            break;
                        case 3:
                            llHint1.setVisibility(View.VISIBLE);
                            llHint2.setVisibility(View.VISIBLE);
                            llHint3.setVisibility(View.VISIBLE);
                            tvHint1.setText(payeeBean.getPopups().get(0));
                            tvHint2.setText(payeeBean.getPopups().get(1));
                            tvHint3.setText(payeeBean.getPopups().get(2));
                            break;
                    }
                } else {
                    // A null or empty popups list hides all three rows.
                    llHint1.setVisibility(View.GONE);
                    llHint2.setVisibility(View.GONE);
                    llHint3.setVisibility(View.GONE);
                }

            }
        }.processResult(result);
    }

    @OnClick({R.id.ll_back, R.id.tv_modify, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_modify:
                // The item id is passed on so the payee-info screen works on the same item.
                Intent intent = new Intent(CashApplyActivity.this, CashInfoActivity.class);
                intent.putExtra("itemId",itemId);
                startActivity(intent);
                break;
            case R.id.btn_sure:
                // checkStatus reads payeeBean, which exists only once the getPayee callback has
                // run, so a tap before that answer, or after it failed, does nothing.
                if (payeeBean != null && checkStatus()){
                    submit();
                }
                break;
        }
    }


    /**
     * 如果提现申请审核已通过或者已打款
     * 不能再次发起提现申请,提示对应文案
     *
     * @return true-可以发起申请
     */
    public boolean checkStatus() {
        boolean canSubmit = false;
        // Status 2 and status 3 each show their toast and block submission; every other value,
        // including unknown codes, allows it.
        if (payeeBean.getStatus() == 2) {
            ShowToast.shortTime("提现审核已通过，无法再次发起提现申请");
        } else if (payeeBean.getStatus() == 3) {
            ShowToast.shortTime("提现已经打款，无法再次发起提现申请");
        } else {
            canSubmit = true;
        }
        return canSubmit;
    }


    /**
     * 提现申请提交
     * 成功后跳到提现申请成功页面
     */
    public void submit(){
        // Posts with the same userToken and itemId that loaded the form.
        Observable<BaseResponse<WithdrawBean>> result = apiManager.applyWithdraw(userToken,itemId);
        new ResponseProcess<WithdrawBean>(this) {
            @Override
            public void onResult(Object o) {
                // The result page is told the type TYPE_APPLY_SUCCESS and gets the same itemId.
                // finish() then drops this form from the back stack.
                Intent intent = new Intent(CashApplyActivity.this,PublishSuccessActivity.class);
                intent.putExtra("type",PublishSuccessActivity.TYPE_APPLY_SUCCESS);
                intent.putExtra("itemId",itemId);
                startActivity(intent);
                finish();
            }
        }.processResult(result);
    }

}
