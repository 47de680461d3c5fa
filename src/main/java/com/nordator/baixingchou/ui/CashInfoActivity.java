/*
 * Lets the user choose who receives the raised funds for one item, then opens the matching detail
 * screen. init reads the item id, optionally shows a notice dialog and asks the server for any
 * saved payee. A saved relation of self, family or marry is replayed as a click on its row, which
 * runs the same onClick path as a user tap. That path keeps rcRelation and the three radio icons
 * in step and enables the confirm button. Confirming opens one of three screens and passes the
 * saved payee as JSON only when its relation matches the one chosen.
 */
package com.nordator.baixingchou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.PayeeBean;
import com.nordator.baixingchou.http.ResponseProcess;

import rx.Observable;

public class CashInfoActivity extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.iv_radio_self)
    ImageView ivRadioSelf;
    @Bind(R.id.iv_radio_family)
    ImageView ivRadioFamily;
    @Bind(R.id.iv_radio_marry)
    ImageView ivRadioMarry;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.rl_self)
    RelativeLayout rlSelf;
    @Bind(R.id.rl_family)
    RelativeLayout rlFamily;
    @Bind(R.id.rl_marry)
    RelativeLayout rlMarry;

    /**
     * Holds the intent's itemId after init, and is passed unchanged to getPayee and to whichever
     * detail screen is opened.
     */
    private String itemId="";
    /**
     * Chosen relation, empty until a row is clicked; confirming while it is still empty opens
     * nothing.
     */
    private String rcRelation="";
    /**
     * Payee as returned by the server; its rcRelation decides both the preselected row and whether
     * the payee is forwarded.
     */
    private PayeeBean payeeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_info);
        ButterKnife.bind(this);
        init();
    }

    public  void init() {
        itemId=getIntent().getStringExtra("itemId");

        String title=getIntent().getStringExtra("title");
        String content=getIntent().getStringExtra("content");
        // The dialog appears only when a non-empty title was passed; dismissing it leaves the
        // screen as it is.
        if (title!=null&&!"".equals(title)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }


        Observable<BaseResponse<PayeeBean>> result=apiManager.getPayee(userToken,itemId);
        new ResponseProcess<PayeeBean>(this) {
            @Override
            public void onResult(Object result) {
                payeeBean = (PayeeBean) result;
                // Clicking the row in code reuses onClick, so the icons, rcRelation and the button
                // state are set in one place. Any other value, including null, leaves no row
                // chosen and disables confirm until the user picks one.
                if ("self".equals(payeeBean.getRcRelation())) {
                    rlSelf.performClick();
                } else if ("family".equals(payeeBean.getRcRelation())) {
                    rlFamily.performClick();
                } else if ("marry".equals(payeeBean.getRcRelation())) {
                    rlMarry.performClick();
                } else {
                    btnSure.setEnabled(false);
                }
            }
        }.processResult(result);

    }
    @OnClick({R.id.ll_back, R.id.btn_sure,R.id.rl_self,R.id.rl_family,R.id.rl_marry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_sure:
                // Every choice reads payeeBean, which exists only once getPayee has answered.
                if (payeeBean == null) {
                    break;
                }
                // Example: the server saved family, then the user taps the self row.
                // SelfCashInfoActivity opens with itemId, toName and toId but no payeeBean, so a
                // payee saved for another relation never prefills this form.
                if ("self".equals(rcRelation)) {
                    Intent intent=new Intent(CashInfoActivity.this,SelfCashInfoActivity.class);
                    intent.putExtra("itemId",itemId);
                    intent.putExtra("toName",payeeBean.getToName());
                    intent.putExtra("toId",payeeBean.getToId());
                    if ("self".equals(payeeBean.getRcRelation())) {
                        intent.putExtra("payeeBean",new Gson().toJson(payeeBean));
                    }
                    startActivity(intent);
                    // Finishing after the launch keeps this chooser off the back stack.
                    finish();
                } else if ("family".equals(rcRelation)) {
                    Intent intent=new Intent(CashInfoActivity.this,FamilyCashInfoActivity.class);
                    intent.putExtra("itemId",itemId);
                    if ("family".equals(payeeBean.getRcRelation())) {
                        intent.putExtra("payeeBean",new Gson().toJson(payeeBean));
                    }
                    startActivity(intent);
                    finish();
                } else if ("marry".equals(rcRelation)) {
                    Intent intent=new Intent(CashInfoActivity.this,MarryCashInfoActivity.class);
                    intent.putExtra("itemId",itemId);
                    if ("marry".equals(payeeBean.getRcRelation())) {
                        intent.putExtra("payeeBean",new Gson().toJson(payeeBean));
                    }
                    startActivity(intent);
                    finish();
                }
                break;
            // Each row case sets exactly one icon on and the other two off, so after any row click
            // the icons mirror rcRelation.
            case R.id.rl_self:
                ivRadioSelf.setImageResource(R.mipmap.icon_cash_radio_on);
                ivRadioFamily.setImageResource(R.mipmap.icon_cash_radio_off);
                ivRadioMarry.setImageResource(R.mipmap.icon_cash_radio_off);
                rcRelation="self";
                btnSure.setEnabled(true);
                break;
            case R.id.rl_family:
                ivRadioSelf.setImageResource(R.mipmap.icon_cash_radio_off);
                ivRadioFamily.setImageResource(R.mipmap.icon_cash_radio_on);
                ivRadioMarry.setImageResource(R.mipmap.icon_cash_radio_off);
                btnSure.setEnabled(true);
                rcRelation="family";
                break;
            case R.id.rl_marry:
                ivRadioSelf.setImageResource(R.mipmap.icon_cash_radio_off);
                ivRadioFamily.setImageResource(R.mipmap.icon_cash_radio_off);
                ivRadioMarry.setImageResource(R.mipmap.icon_cash_radio_on);
                btnSure.setEnabled(true);
                rcRelation="marry";
                break;
        }
    }
}
