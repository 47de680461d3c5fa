/*
 * Nickname edit screen: initView fills the field from loginInfo, and a save tap rejects an empty
 * trimmed name with a toast. Otherwise upLoadInfo sends the name. On success, it copies the
 * server's returned avatar, nickname and phone into loginInfo and shared preferences, then closes
 * the screen. The back row finishes without saving.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ModifyUserBean;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

import rx.Observable;

/**
 * ClassName: ModifyNameActivity
 * Description: Modify user name
 */

public class ModifyNameActivity extends BaseActivity {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_name)
    EditText etName;
    private String nickName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // loginInfo must already be non-null here, so this screen expects a logged-in user.
        etName.setText(loginInfo.getUserNickname());
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                nickName = etName.getText().toString().trim();
                if (nickName == null || "".equals(nickName)) {
                    ShowToast.shortTime("昵称不能为空");
                } else {
                    // Only the nickname carries a value; phone and avatar are passed as empty
                    // strings.
                    upLoadInfo(nickName, "", "");
                }

                break;
        }
    }

    public void upLoadInfo(String userNickname, String userPhone, String userAvatar) {
        // The third argument to modifyUserInfo is always an empty string from this screen.
        Observable<BaseResponse<ModifyUserBean>> result = apiManager.modifyUserInfo(userToken, userNickname, "", userPhone, userAvatar);
        new ResponseProcess<ModifyUserBean>(this) {
            @Override
            public void onResult(Object o) {
                ModifyUserBean modifyUserBean = (ModifyUserBean) o;
                // Values come from the response, not from the local nickName, so the stored
                // profile matches what the server returned.
                loginInfo.setUserAvatar(modifyUserBean.getUserAvatar());
                loginInfo.setUserNickname(modifyUserBean.getUserNickname());
                loginInfo.setUserPhone(modifyUserBean.getUserPhone());
                // The nickname is stored only inside the LOGIN_INFO JSON, while avatar and phone
                // also get their own keys, matching what LoginActivity writes.
                SharedPreferenceUtil.setSharedStringData(ModifyNameActivity.this, SPConstant.LOGIN_INFO, new Gson().toJson(loginInfo));
                SharedPreferenceUtil.setSharedStringData(ModifyNameActivity.this, SPConstant.USER_AVATAR, modifyUserBean.getUserAvatar());
                SharedPreferenceUtil.setSharedStringData(ModifyNameActivity.this, SPConstant.USER_TEL, modifyUserBean.getUserPhone());
                ShowToast.shortTime("修改信息成功");
                ModifyNameActivity.this.finish();
            }
        }.processResult(result);
    }
}
