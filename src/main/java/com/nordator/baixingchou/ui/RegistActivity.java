/*
 * First step of registration: the user enters a phone number, asks for an SMS code, types it, and
 * moves on to SetPassActivity with both values as "tel" and "code". Asking for a code disables the
 * request control, starts a 60-second countdown driven by mHandler's self-reposting message, and
 * enables the register button. verifySecond is state shared between the click handler and
 * mHandler. The screen also adds itself to BXCApplication.activityList.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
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

import com.nordator.baixingchou.BXCApplication;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.constant.MyConstant;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.mylibrary.view.TopBar;

import rx.Observable;

/**
 * 注册界面
 */
public class RegistActivity extends BaseActivity {

    @Bind(R.id.regist_topbar)
    TopBar registTopbar;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.btn_verify)
    TextView btnVerify;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.edit_phone)
        EditText editPhone;
    @Bind(R.id.edit_verify)
        EditText editVerify;

    /**
     * Decremented after each displayed tick and reset to 60 when a countdown ends, so each new
     * request starts from 60 again.
     */
    private int verifySecond = 60;//验证码重新发送时间（秒）

    private String tel = "";
    private String verifycode = "";

    /**
     * Message 1 is one countdown tick. It reposts itself every 1000 ms. Each round shows 60s down to
     * 1s, and about a second later the button is re-enabled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if(verifySecond<=0) {
                        btnVerify.setEnabled(true);
                        verifySecond = 60;
                        btnVerify.setText("获取短信验证码");
                    }
                    else{
                        btnVerify.setText("重新获取("+verifySecond+"s)");
                        // The next tick is posted before the decrement: after "1s" is shown the
                        // value becomes 0, and the following tick takes the reset branch.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        verifySecond--;
                    }
                    break;
                default:
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        iniView();
        BXCApplication.activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, whose ticks would otherwise keep this closed screen alive.
        mHandler.removeCallbacksAndMessages(null);
    }

    //初始化
    public void iniView() {
        // Register stays disabled until a valid number has requested a code, and nothing disables
        // it again afterwards.
        btnRegist.setEnabled(false);//注册按钮不可点
    }

    @OnClick({R.id.ll_back,R.id.btn_verify, R.id.btn_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_verify://获取验证码
                tel = editPhone.getText().toString().trim();
                // Only a number that passes checkPhone starts the countdown and the SMS request;
                // an invalid one only shows a toast.
                if(checkPhone(tel)){
                    btnVerify.setEnabled(false);
                    mHandler.sendEmptyMessage(1);//按钮文本显示验证码重新发送时间
                    btnRegist.setEnabled(true);
                    getVerifyCode();//获取验证码
                }
                break;
            case R.id.btn_regist://提交信息
                // Both values are re-read from the inputs at this moment and are checked only by
                // chechForNotNull.
                tel = editPhone.getText().toString().trim();
                verifycode = editVerify.getText().toString().trim();

                // For example the code "12345" gets the six-digit toast and "123456" passes; the
                // code itself is not verified on this screen.
                if(chechForNotNull(tel, verifycode)){
                    Intent intent = new Intent(RegistActivity.this, SetPassActivity.class);
                    intent.putExtra("tel", tel);
                    intent.putExtra("code", verifycode);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 输入手机号码后进行校验
     */
    public boolean checkPhone(String phoneNum) {
        boolean isValid = false;
        // The empty case is tested first only to give its own message; the pattern would reject ""
        // too.
        if("".equals(phoneNum)){
            ShowToast.shortTime("手机号不能为空");
        }
        else{
            // matches needs the whole string to fit, so exactly 11 digits: "13800000000" passes,
            // "12800000000" fails on the second digit, and a 10-digit number fails.
            String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8开头的数字，"\\d{9}"代表后面是可以是0～9的数字，有9位。
            if (!phoneNum.matches(telRegex)) {
                ShowToast.shortTime("请输入正确的手机号");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 验证手机号码和验证码是否为空
     */
    public boolean chechForNotNull(String phoneNum,String verifycode){
        boolean isValid = false;
        if(null==phoneNum||"".equals(phoneNum)){
            ShowToast.shortTime("手机号不能为空");
        }else if(null == verifycode||"".equals(verifycode)){
            ShowToast.shortTime("验证码不能为空");
        }else{
            // Only the length is checked, so any six characters pass.
            if(verifycode.length() != 6){
                ShowToast.shortTime("请输入6位验证码");
            }else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        // MyConstant.TYPE_REGIST is sent as the SMS purpose. The response is ignored.
        Observable<BaseResponse<String>> result = apiManager.sendSms(tel,MyConstant.TYPE_REGIST);
        // With no onResultError override, failures get ResponseProcess's own handling, and the
        // countdown runs on whatever the outcome.
        new ResponseProcess<String>(this){
            @Override
            public void onResult(Object response) {}
        }.processResult(result);
    }

}
