/*
 * Base for the app's fragments that keeps two shared fields: loginInfo, the signed-in user parsed
 * with Gson from the JSON string stored under SPConstant.LOGIN_INFO, and apiManager for server
 * calls. onCreate loads both once, and every onResume reloads loginInfo through refresh so
 * subclasses see the current state.
 */
package com.nordator.baixingchou.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.http.ApiManager;
import com.nordator.baixingchou.http.HttpUtil;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

public class BaseFragment extends Fragment {
    public LoginInfo loginInfo;
    public ApiManager apiManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userInfo = SharedPreferenceUtil.getSharedStringData(getActivity(),SPConstant.LOGIN_INFO);
        if(userInfo!=null&&!"".equals(userInfo)){
            loginInfo = new Gson().fromJson(userInfo,LoginInfo.class);
        }
        apiManager = HttpUtil.getInstance("https://app.crowdfund.example/").getApiManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Unlike onCreate, this sets loginInfo to null when the stored string is null or empty, so a
     * logout made elsewhere shows up when the fragment resumes.
     */
    public void refresh() {
        String userInfo = SharedPreferenceUtil.getSharedStringData(getActivity(),SPConstant.LOGIN_INFO);
        if(userInfo!=null&&!"".equals(userInfo)){
            loginInfo = new Gson().fromJson(userInfo,LoginInfo.class);
        }else {
            loginInfo = null;
        }
    }
}
