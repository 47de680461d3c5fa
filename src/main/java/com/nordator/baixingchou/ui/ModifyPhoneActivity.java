/*
 * Lets the user change the account phone number. When submit is tapped, both input fields are read
 * and validated, the new number is sent to the server, and the returned user data is written into
 * the cached login info and shared preferences. The type extra read in onCreate then decides
 * whether the screen just closes or moves on to the publish screen. phone, repeat and type are
 * fields so that check, submit and the response callback all see the same values.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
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

public class ModifyPhoneActivity extends BaseActivity {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_phone_sure)
    EditText etPhoneSure;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    private String phone = "";
    private String repeat = "";
    private String type = "";
    public static final String TYPE_SET="type_set";
    public static final String TYPE_PUBLISH="type_publish";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        // type is null when the caller passes no extra. In that case neither branch after a
        // successful submit matches, and the screen stays open.
        type=getIntent().getStringExtra("type");
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                check();
                break;
        }
    }

    /**
     * method desc：检测数据
     */
    public void check() {
        // Trimming means input made only of spaces counts as empty, so the first two checks catch
        // it.
        phone = etPhone.getText().toString().trim();
        repeat = etPhoneSure.getText().toString().trim();
        // Matches exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more. For
        // example, 13812345678 passes, 12812345678 fails on its second digit, and 1381234567 fails
        // for being ten digits long, because matches needs the whole string to fit.
        String telRegex = "[1][34578]\\d{9}";

        // Checks run in order and stop at the first failure, so only one toast appears. An empty
        // field also gets its focusable flags set so the user can tap back into it.
        if (phone == null || "".equals(phone)) {
            ShowToast.shortTime("手机号不能为空");
            etPhone.setFocusableInTouchMode(true);
            etPhone.setFocusable(true);
        } else if (repeat == null || "".equals(repeat)) {
            ShowToast.shortTime("再次确认手机号码不能为空");
            etPhoneSure.setFocusableInTouchMode(true);
            etPhoneSure.setFocusable(true);
        } else if (!phone.equals(repeat)) {
            ShowToast.shortTime("两次填写的手机号不一致");
        } else if (!phone.matches(telRegex)) {
            ShowToast.shortTime("请输入正确的手机号");
        } else {
            submit();
        }
    }



    /**
     * method desc：提交修改用户信息请求
     */
    public void submit() {
        // Only the phone argument carries a value; the other three profile arguments are passed as
        // empty strings.
        Observable<BaseResponse<ModifyUserBean>> result = apiManager.modifyUserInfo(userToken,"", "", phone,"");
        new ResponseProcess<ModifyUserBean>(this) {
            @Override
            public void onResult(Object data) {
                ModifyUserBean modifyUserBean=(ModifyUserBean)data;
                loginInfo.setUserAvatar(modifyUserBean.getUserAvatar());
                loginInfo.setUserNickname(modifyUserBean.getUserNickname());
                loginInfo.setUserPhone(modifyUserBean.getUserPhone());
                // The whole loginInfo object is serialised to JSON with Gson and stored under
                // LOGIN_INFO. Avatar and phone are also stored as separate entries, and these come
                // from the server response, not from the local input.
                SharedPreferenceUtil.setSharedStringData(ModifyPhoneActivity.this, SPConstant.LOGIN_INFO, new Gson().toJson(loginInfo));
                SharedPreferenceUtil.setSharedStringData(ModifyPhoneActivity.this, SPConstant.USER_AVATAR, modifyUserBean.getUserAvatar());
                SharedPreferenceUtil.setSharedStringData(ModifyPhoneActivity.this, SPConstant.USER_TEL, modifyUserBean.getUserPhone());
                ShowToast.shortTime("修改信息成功");
                // For TYPE_PUBLISH, the publish screen is started before this one finishes, so
                // going back from there does not return here.
                if(TYPE_SET.equals(type)){
                    finish();
                }else if(TYPE_PUBLISH.equals(type)){
                    Intent intent=new Intent(ModifyPhoneActivity.this,PublishActivity.class);
                    intent.putExtra("type",PublishActivity.TYPE_PUBLISH);
                    startActivity(intent);
                    finish();
                }
            }
        }.processResult(result);
    }
}
