/*
 * Second step of sign-up. The user types a password twice; once it checks out, the activity
 * registers with the tel and code from the starting Intent, then logs in with the same tel and
 * password. Login starts only from regist's onResult. Success saves the LoginInfo and finishes
 * every activity in BXCApplication.activityList, then this one.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nordator.baixingchou.BXCApplication;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;

import rx.Observable;

/**
 * 注册第二步：设置密码，注册成功后直接登录并关闭登录、注册界面
 */
public class SetPassActivity extends BaseActivity implements View.OnClickListener {
    private EditText editPwd;
    private EditText editConfirm;
    private String tel = "";
    private String code = "";
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass);
        // tel and code replace the "" defaults and are null if the Intent lacks those extras.
        tel = getIntent().getStringExtra("tel");
        code = getIntent().getStringExtra("code");
        editPwd = (EditText) findViewById(R.id.edit_pwd);
        editConfirm = (EditText) findViewById(R.id.edit_confirm);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Both entries are trimmed, so a password of only spaces becomes "" and is
                // rejected.
                pwd = editPwd.getText().toString().trim();
                if ("".equals(pwd)) {
                    ShowToast.shortTime("密码不能为空");
                } else if (!pwd.equals(editConfirm.getText().toString().trim())) {
                    ShowToast.shortTime("两次密码输入不一致");
                } else {
                    regist();
                }
                break;
        }
    }

    public void regist() {
        Observable<BaseResponse<String>> result = apiManager.regist(tel, pwd, code);
        new ResponseProcess<String>(this) {
            @Override
            public void onResult(Object o) {
                login();
            }
        }.processResult(result);
    }

    public void login() {
        Observable<BaseResponse<LoginInfo>> result = apiManager.login(tel, pwd);
        new ResponseProcess<LoginInfo>(this) {
            @Override
            public void onResult(Object o) {
                // saveLogin is called before any screen closes, so the login is stored first.
                WechatLoginActivity.saveLogin(SetPassActivity.this, (LoginInfo) o);
                ShowToast.shortTime("注册成功");
                // finish() only schedules destruction, so this loop ends before any onDestroy
                // runs. Every listed screen then closes, including the earlier sign-in and sign-up
                // ones.
                for (BaseActivity activity : BXCApplication.activityList) {
                    activity.finish();
                }
                SetPassActivity.this.finish();
            }
        }.processResult(result);
    }
}
