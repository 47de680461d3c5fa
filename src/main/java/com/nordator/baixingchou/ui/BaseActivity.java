/*
 * Serves as the common parent activity: it locks portrait, caches the screen size, gets the shared
 * API client and copies the stored login record into the public loginInfo and userToken fields.
 * The login record is read in onCreate so subclasses can use userToken right after super.onCreate.
 * It is read again by refresh on every onResume, so a login change made on another screen is
 * picked up.
 */
package com.nordator.baixingchou.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.http.ApiManager;
import com.nordator.baixingchou.http.HttpUtil;
import com.nordator.mylibrary.util.DensityUtil;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

/**
 * 基础activity
 * 在onresume的时候刷新一下登录信息
 */

public class BaseActivity extends AppCompatActivity {

    private int screenWidth;
    private int screenHeight;
    /**
     * Starts as an empty string, not null, so requests built without a stored login pass an empty
     * token.
     */
    public String userToken="";
    public LoginInfo loginInfo;
    public ApiManager apiManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the screen size is measured, and the cached width and
        // height are set only here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenWidth = DensityUtil.getScreenWidth(this);
        screenHeight = DensityUtil.getScreenHeight(this);

        apiManager = HttpUtil.getInstance("https://app.example/").getApiManager();

        String login_info_json = SharedPreferenceUtil.getSharedStringData(this,SPConstant.LOGIN_INFO);
        if (login_info_json!=null && !"".equals(login_info_json)){
            // A non-empty stored value is treated as LoginInfo JSON. Subclasses such as
            // CashApplyActivity call the API with userToken inside their own onCreate, which runs
            // before onResume.
            loginInfo = new Gson().fromJson(login_info_json,LoginInfo.class);
            userToken = loginInfo.getUserToken();
        }

    }


    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setWindowStatusBarColor(int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // color is a resource id, not a color value. An id that does not resolve throws
                // here, and the catch below only prints it.
                window.setStatusBarColor(getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }


    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 刷新登录信息
     */
    public void refresh(){
        String login_info_json = SharedPreferenceUtil.getSharedStringData(this,SPConstant.LOGIN_INFO);
        // An absent or empty stored value clears loginInfo and userToken, so a logout made
        // elsewhere shows up on resume.
        if (login_info_json!=null && !"".equals(login_info_json)){
            loginInfo = new Gson().fromJson(login_info_json,LoginInfo.class);
            userToken = loginInfo.getUserToken();
        }else {
            loginInfo = null;
            userToken = "";
        }
    }

}
