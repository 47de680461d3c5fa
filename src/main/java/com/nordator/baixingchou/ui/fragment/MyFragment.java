/*
 * Profile screen fragment showing either the signed-in user's avatar, nickname and phone or a
 * logged-out panel, plus rows for settings, projects, help pages and support contact. onResume
 * picks the panel from loginInfo, which BaseFragment loads from stored preferences; onClick sends
 * taps on the user and project rows to their screens only when loginInfo is set and otherwise to
 * WeChat login. Support rows open a call confirmation, a QQ chat or a WebActivity page.
 */
package com.nordator.baixingchou.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.ui.MyProjectActivity;
import com.nordator.baixingchou.ui.SettingsActivity;
import com.nordator.baixingchou.ui.WebActivity;
import com.nordator.baixingchou.ui.WechatLoginActivity;
import com.nordator.baixingchou.view.ConfirmDialog;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

public class MyFragment extends BaseFragment {
    @Bind(R.id.rl_user)
    RelativeLayout rlUser;
    @Bind(R.id.rl_question)
    RelativeLayout rlQuestion;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.rl_qq)
    RelativeLayout rlQq;
    @Bind(R.id.image_mine)
    ImageView imageMine;
    @Bind(R.id.my_info2)
    TextView myInfo2;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.my_info)
    LinearLayout myInfo;
    @Bind(R.id.rl_my_project)
    RelativeLayout rlMyProject;
    /**
     * Kept in a field so the listener callbacks can dismiss their own dialog.
     */
    private ConfirmDialog dialog;
    /**
     * Digits actually dialed; the dialog shows the dashed phoneHint instead, and the two must be
     * kept in step by hand.
     */
    private String phoneNum = "4000000000";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_user, R.id.rl_my_project, R.id.rl_question, R.id.rl_about, R.id.rl_phone, R.id.rl_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            // Calls go to the fixed phoneNum, not to any text on screen.
            case R.id.rl_phone:
                String phoneHint = "400-000-0000";
                dialog = new ConfirmDialog(getActivity(), "拨打客服电话？", phoneHint);
                dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // ACTION_CALL places the call immediately without the dialer screen, so
                        // this confirm dialog is the only step before it.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        startActivity(callIntent);
                        dialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.rl_user:
                // loginInfo is as of the last onResume, so a login finished in WechatLoginActivity
                // is picked up when this fragment resumes.
                if(loginInfo!=null){
                    Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                    startActivity(settingsIntent);
                }else {
                    Intent loginIntent = new Intent(getActivity(), WechatLoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.rl_my_project:
                if(loginInfo!=null){
                    Intent myProjectIntent = new Intent(getActivity(), MyProjectActivity.class);
                    startActivity(myProjectIntent);
                }else {
                    Intent loginIntent = new Intent(getActivity(), WechatLoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.rl_question:
                // Both help rows open the same WebActivity and differ only in the title and type
                // extras they pass.
                Intent questionIntent = new Intent(getActivity(), WebActivity.class);
                questionIntent.putExtra("title","常见问题");
                questionIntent.putExtra("type","question");
                startActivity(questionIntent);
                break;
            case R.id.rl_about:
                Intent aboutIntent = new Intent(getActivity(), WebActivity.class);
                aboutIntent.putExtra("title","关于本应用");
                aboutIntent.putExtra("type","about");
                startActivity(aboutIntent);
                break;
            case R.id.rl_qq:
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                // If no app handles the mqqwpa scheme, startActivity throws and a toast reports
                // the failure.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "打开QQ客服失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // super.onResume runs BaseFragment.refresh, which already reloads loginInfo and sets it to
        // null when nothing is stored; the read below repeats the load, so after a logout
        // loginInfo stays null and the logged-out panel shows.
        super.onResume();
        String userInfo = SharedPreferenceUtil.getSharedStringData(getActivity(),SPConstant.LOGIN_INFO);
        if(userInfo!=null&&!"".equals(userInfo)){
            loginInfo = new Gson().fromJson(userInfo,LoginInfo.class);
        }
        if(loginInfo!=null){
            myInfo.setVisibility(View.VISIBLE);
            myInfo2.setVisibility(View.GONE);
            // Glide shows head_default until the avatar has loaded.
            Glide.with(getActivity()).load(loginInfo.getUserAvatar()).centerCrop().placeholder(R.mipmap.head_default).into(imageMine);
            tvUsername.setText(loginInfo.getUserNickname());
            tvTel.setText("手机号："+loginInfo.getUserPhone());
        }else {
            myInfo.setVisibility(View.GONE);
            myInfo2.setVisibility(View.VISIBLE);
            // Loading the default image explicitly replaces any earlier user's avatar left in
            // imageMine.
            Glide.with(getActivity()).load(R.mipmap.head_default).centerCrop().into(imageMine);
        }
    }
}
