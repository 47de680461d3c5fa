/*
 * Application object that sets up sharing and push services when the process starts and registers
 * the saved login with the push service. The constructor registers sharing platform keys before
 * onCreate runs. onCreate stores the singleton, initializes sharing and push, then calls setAlias,
 * which sends the saved user token as the push alias. The callback logs the result and retries
 * after a minute on code 6002 while a network is up. The token is kept in a field so that the
 * delayed retry reuses it.
 */
package com.nordator.baixingchou;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.ui.BaseActivity;
import com.nordator.mylibrary.util.SharedPreferenceUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BXCApplication extends MultiDexApplication {
    /**
     * A static list shared across the process; this class only declares it and never adds to it or
     * reads it.
     */
    public static List<BaseActivity> activityList = new ArrayList<>();
    private static final String TAG = "JPush";

    public BXCApplication() {
        //WeChat
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QZone
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //Sina
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "");
    }

    private static BXCApplication application;
    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns this object from here on, and returns null before onCreate runs.
        application = this;
        UMShareAPI.get(this);
        Config.DEBUG = true;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Runs after JPushInterface.init so the alias request goes to the push service that was
        // just initialized.
        setAlias();
    }

    private String userToken = "";
    private LoginInfo loginInfo;

    public void setAlias() {
        String login_info = SharedPreferenceUtil.getSharedStringData(this, SPConstant.LOGIN_INFO);
        // Nothing is registered when no login is saved, and a missing or empty token after parsing
        // also skips registration.
        if (login_info != null && !"".equals(login_info)) {
            loginInfo = new Gson().fromJson(login_info, LoginInfo.class);
            userToken = loginInfo.getUserToken();
            if (userToken != null && !"".equals(userToken)) {
                JPushInterface.setAliasAndTags(this, userToken, null, mAliasCallback);
            }

        }
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                // On 6002, which the log message treats as a timeout, the same token is sent again
                // after 60 000 ms with this callback. Retries therefore repeat for as long as 6002
                // keeps coming back while a network is up.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (isConnected(getApplicationContext())) {
                        // The Handler posts to the looper of the thread that delivers this
                        // callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JPushInterface.setAliasAndTags(BXCApplication.this, userToken, null, mAliasCallback);
                            }
                        }, 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    public static BXCApplication getInstance() {
        return application;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        if (net != null && net.isConnected()) {
            return true;
        }
        return false;
    }

}
