/*
 * Offers two ways to sign in: WeChat through the Umeng share SDK, or a separate phone login
 * screen. A WeChat authorization result supplies access_token and openid, which wechatLogin sends
 * to the server. The returned LoginInfo is stored by saveLogin and the screen closes. onResume
 * also closes the screen whenever the inherited loginInfo is set when it returns to the front.
 */
package com.nordator.baixingchou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.nordator.baixingchou.BXCApplication;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.mylibrary.util.SharedPreferenceUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.Observable;

/**
 * 登录入口：微信登录或手机号登录。已有登录信息时直接关闭，回到发起登录的界面。
 */
public class WechatLoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_wechat_login).setOnClickListener(this);
        findViewById(R.id.btn_phone_login).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, not only on first show.
        if (loginInfo != null) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_wechat_login:
                // The result arrives later in authListener, not as a return value.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_phone_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * It is a field initializer, so the listener exists before any click can pass it to the SDK.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A missing key gives null, which is passed on to the server call as it is.
            wechatLogin(data.get("access_token"), data.get("openid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The toast adds the SDK's error message after the colon.
            ShowToast.shortTime("微信登录失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ShowToast.shortTime("已取消微信登录");
        }
    };

    public void wechatLogin(String accessToken, String openId) {
        // This screen always sends the empty string as the third argument.
        Observable<BaseResponse<LoginInfo>> result = apiManager.wechatLogin(accessToken, openId, "");
        new ResponseProcess<LoginInfo>(this) {
            @Override
            public void onResult(Object o) {
                // The login is saved before finish, so the stored keys are already written when
                // the previous screen resumes.
                saveLogin(WechatLoginActivity.this, (LoginInfo) o);
                WechatLoginActivity.this.finish();
            }
        }.processResult(result);
    }

    /**
     * Stores a login under the keys LoginActivity writes, then sets the push alias.
     */
    public static void saveLogin(Context context, LoginInfo info) {
        // The whole LoginInfo is kept as JSON under LOGIN_INFO, and four of its fields are also
        // copied to their own keys. Each apply() updates memory at once and writes to disk later.
        SharedPreferenceUtil.setSharedStringData(context, SPConstant.LOGIN_INFO, new Gson().toJson(info));
        SharedPreferenceUtil.setSharedStringData(context, SPConstant.USER_ID, info.getUserId());
        SharedPreferenceUtil.setSharedStringData(context, SPConstant.USER_AVATAR, info.getUserAvatar());
        SharedPreferenceUtil.setSharedStringData(context, SPConstant.USER_TOKEN, info.getUserToken());
        SharedPreferenceUtil.setSharedStringData(context, SPConstant.USER_TEL, info.getUserPhone());
        BXCApplication.getInstance().setAlias();
    }
}
