/*
 * Login screen: a tap on the login button copies the trimmed phone and password into tel and pwd.
 * check then validates them in order and shows a toast for the first problem. Only if check passes
 * does login send them through apiManager. On success, login stores the returned LoginInfo in
 * shared preferences and closes the screen. The register and forgot-password links open their own
 * activities, and the back row just finishes.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nordator.baixingchou.BXCApplication;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.mylibrary.util.SharedPreferenceUtil;
import com.nordator.mylibrary.view.TopBar;

import rx.Observable;

/**
 * ClassName: LoginActivity
 * Description: Login Activity
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_topbar)
    TopBar loginTopbar;
    @Bind(R.id.tv_regist)
    TextView tvRegist;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.btn_login)
    Button btnLogin;
    /**
     * These are refreshed from the inputs on each login tap, so check and login read the values
     * captured by that same tap.
     */
    private String tel = "";
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registers this screen in the application's shared activity list as soon as it is
        // created.
        BXCApplication.activityList.add(this);
    }

    @OnClick({R.id.btn_login, R.id.tv_regist, R.id.tv_forget, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_login:
                // Trimming means input made only of spaces counts as empty and is rejected by
                // check.
                tel = editPhone.getText().toString().trim();
                pwd = editPwd.getText().toString().trim();
                if (check()) {
                    login();
                }
                break;
            case R.id.tv_regist:
                Intent registIntent = new Intent(this, RegistActivity.class);
                startActivity(registIntent);
                break;
            case R.id.tv_forget:
                Intent forgetIntent = new Intent(this, ForgerPassActivity.class);
                startActivity(forgetIntent);
                break;
        }
    }

    /**
     * Returns true only when the phone is non-empty, matches the mobile pattern, and the password
     * is non-empty. Checks stop at the first failure, so the user sees exactly one toast per tap.
     */
    public boolean check() {
        boolean pass = false;
        if (tel == null || "".equals(tel)) {
            ShowToast.shortTime("手机号不能为空");
        } else {
            String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8，"\\d{9}"代表后面是可以是0～9的数字，有9位。
            // String.matches must cover the whole string, so exactly 11 digits are needed. For
            // example, 13812345678 passes, 12812345678 fails on its second digit, and a 10-digit
            // number fails on length.
            if (!tel.matches(telRegex)) {
                ShowToast.shortTime("请输入正确的手机号");
            } else {
                // The password is only checked for being empty; no length or character rule
                // applies here.
                if (pwd == null || "".equals(pwd)) {
                    ShowToast.shortTime("密码不能为空");
                } else {
                    pass = true;
                }
            }
        }
        return pass;
    }

    public void login() {
        // The request uses the tel and pwd fields, which onClick set just before calling check and
        // login.
        Observable<BaseResponse<LoginInfo>> result = apiManager.login(tel, pwd);
        new ResponseProcess<LoginInfo>(this) {
            @Override
            public void onResult(Object o) {
                LoginInfo info = (LoginInfo) o;
                // The whole LoginInfo is saved as JSON under LOGIN_INFO, and its id, avatar, token
                // and phone are also saved under their own keys for direct lookup.
                SharedPreferenceUtil.setSharedStringData(LoginActivity.this, SPConstant.LOGIN_INFO, new Gson().toJson(info));
                SharedPreferenceUtil.setSharedStringData(LoginActivity.this, SPConstant.USER_ID, info.getUserId());
                SharedPreferenceUtil.setSharedStringData(LoginActivity.this, SPConstant.USER_AVATAR, info.getUserAvatar());
                SharedPreferenceUtil.setSharedStringData(LoginActivity.this, SPConstant.USER_TOKEN, info.getUserToken());
                SharedPreferenceUtil.setSharedStringData(LoginActivity.this, SPConstant.USER_TEL, info.getUserPhone());
                // This runs only inside the success callback, after the user's values have been
                // written to preferences.
                BXCApplication.getInstance().setAlias();
                LoginActivity.this.finish();
            }
        }.processResult(result);
    }
}
