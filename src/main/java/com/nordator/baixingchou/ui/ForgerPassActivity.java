/*
 * Resets a password by phone: the user asks for an SMS code, then submits the phone, the code and
 * the new password twice. Clicking the code button validates the phone, disables the button,
 * starts a one-second countdown driven by mHandler messages and requests the SMS; submit is
 * enabled only from that point. Submitting re-reads all four inputs into fields, checks them in
 * order and sends them to the server, finishing the screen on success. The string fields are
 * shared state: each check reads the values copied in by the latest click, not the views.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.constant.MyConstant;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.mylibrary.view.TopBar;

import rx.Observable;

public class ForgerPassActivity extends BaseActivity {

    @Bind(R.id.forget_topbar)
    TopBar forgetTopbar;
    @Bind(R.id.btn_verify)
    TextView btnVerify;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_verify)
    EditText editVerify;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_confirm)
    EditText editConfirm;

    /**
     * Seconds left in the countdown shown on the code button; set back to 60 when it runs out.
     */
    private int verifySecond = 60;

    private String tel = "";
    private String verifycode = "";
    private String pwd = "";
    private String second = "";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 1 shows the current count, schedules the next tick in one second and
            // then decrements. Starting from 60 this shows 60s down to 1s, and the tick that finds
            // 0 restores the label, re-enables the button and resets the count.
            switch (msg.what) {
                case 1:
                    if (verifySecond <= 0) {
                        verifySecond = 60;
                        btnVerify.setEnabled(true);
                        btnVerify.setText("获取短信验证码");
                    } else {
                        btnVerify.setText("重新获取(" + verifySecond + "s)");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        verifySecond--;
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forger_pass);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        btnSubmit.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, whose ticks would otherwise keep this closed screen alive.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.btn_verify, R.id.btn_submit, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                tel = editPhone.getText().toString().trim();
                if (checkPhone()) {
                    // Disabling the button here keeps a second chain of countdown messages from
                    // starting while one is running.
                    btnSubmit.setEnabled(true);
                    btnVerify.setEnabled(false);
                    mHandler.sendEmptyMessage(1);
                    getVerifyCode();
                }
                break;
            case R.id.btn_submit:
                tel = editPhone.getText().toString().trim();
                verifycode = editVerify.getText().toString().trim();
                pwd = editPwd.getText().toString().trim();
                second = editConfirm.getText().toString().trim();
                if (checkForSubmit()) {
                    submit();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public boolean checkPhone() {
        boolean isValid = false;
        if (tel != null && !"".equals(tel)) {
            // Eleven digits starting with 1 whose second digit is 3, 4, 5, 7 or 8: 15000000000
            // passes, while 12000000000 and any ten-digit number fail.
            String telRegex = "[1][34578]\\d{9}";
            if (!tel.matches(telRegex)) {
                ShowToast.shortTime("请输入正确的手机号");
            } else {
                isValid = true;
            }
        } else {
            ShowToast.shortTime("手机号不能为空");
        }
        return isValid;
    }

    /**
     * Stops at the first failing rule and toasts only that one: phone, then code presence and
     * length, then password presence, then a match with the confirmation.
     */
    public boolean checkForSubmit() {
        boolean isValid = false;
        if (tel != null && !"".equals(tel)) {
            String telRegex = "[1][34578]\\d{9}";
            if (!tel.matches(telRegex)) {
                ShowToast.shortTime("请输入正确的手机号");
            } else {
                if (verifycode != null && !"".equals(verifycode)) {
                    // Length counts characters, so any six characters pass this check, not just
                    // six digits.
                    if (verifycode.length() != 6) {
                        ShowToast.shortTime("请输入6位验证码");
                    } else {
                        if (pwd != null && !"".equals(pwd)) {
                            if (!pwd.equals(second)) {
                                ShowToast.shortTime("两次密码输入不一致");
                            } else {
                                isValid = true;
                            }
                        } else {
                            ShowToast.shortTime("密码不能为空");
                        }
                    }
                } else {
                    ShowToast.shortTime("验证码不能为空");
                }
            }
        } else {
            ShowToast.shortTime("手机号不能为空");
        }
        return isValid;
    }

    public void getVerifyCode() {
        Observable<BaseResponse<String>> sendSms = apiManager.sendSms(tel, MyConstant.TYPE_FORGETPASS);
        // The response is ignored; the countdown has already started whether or not the SMS
        // request succeeds.
        new ResponseProcess<String>(this) {
            @Override
            public void onResult(Object result) {

            }
        }.processResult(sendSms);
    }
    public void submit(){
        Observable<BaseResponse<String>> result=apiManager.regist(tel,pwd,verifycode);
        // Closing happens inside onResult, so the screen stays open until the server's result
        // reaches it.
        new ResponseProcess<String>(this) {
            @Override
            public void onResult(Object result) {
                ShowToast.shortTime("修改密码成功");
                finish();
            }
        }.processResult(result);
    }
}
