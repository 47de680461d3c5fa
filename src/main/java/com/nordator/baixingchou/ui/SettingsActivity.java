/*
 * Shows the signed-in user's nickname and phone and routes to the screens that change them, or
 * signs the user out. The inherited loginInfo is read on every onResume rather than once in
 * onCreate, so the rows are refilled each time the screen comes back to the front. Logging out
 * deletes the five preference keys that WechatLoginActivity.saveLogin writes and then closes the
 * screen.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

/**
 * 账号设置：修改昵称、绑定手机号、退出登录
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvNickname;
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no login in memory, the two rows keep whatever text the layout gives them.
        if (loginInfo != null) {
            tvNickname.setText(loginInfo.getUserNickname());
            tvPhone.setText(loginInfo.getUserPhone());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(this, ModifyNameActivity.class));
                break;
            case R.id.ll_phone:
                Intent intent = new Intent(this, ModifyPhoneActivity.class);
                // TYPE_SET tells ModifyPhoneActivity which of its modes to open in.
                intent.putExtra("type", ModifyPhoneActivity.TYPE_SET);
                startActivity(intent);
                break;
            case R.id.btn_logout:
                // Only the stored copies are removed; the inherited loginInfo object in memory is
                // not cleared here.
                SharedPreferenceUtil.remove(this, SPConstant.LOGIN_INFO);
                SharedPreferenceUtil.remove(this, SPConstant.USER_ID);
                SharedPreferenceUtil.remove(this, SPConstant.USER_AVATAR);
                SharedPreferenceUtil.remove(this, SPConstant.USER_TOKEN);
                SharedPreferenceUtil.remove(this, SPConstant.USER_TEL);
                finish();
                break;
        }
    }
}
