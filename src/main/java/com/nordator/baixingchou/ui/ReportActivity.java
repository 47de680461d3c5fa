/*
 * Collects a report of a reason, real name, ID number, phone and relation to the patient, checks
 * that each one is filled in, and sends them with userToken. Confirm calls check, which reads
 * every input into a field and calls submit only when all tests pass. submit then sends those
 * stored fields. Nothing blocks further taps while a request is in flight.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;

import rx.Observable;

/**
 * Report form for the project in the "itemId" extra. On success it opens PublishSuccessActivity
 * with type TYPE_REPORT.
 */
public class ReportActivity extends BaseActivity {
    @Bind(R.id.ll_back)
        LinearLayout llBack;
    @Bind(R.id.et_content)
        EditText etContent;
    @Bind(R.id.et_real_name)
        EditText etRealName;
    @Bind(R.id.et_identify)
        EditText etIdentify;
    @Bind(R.id.et_phone)
        EditText etPhone;
    @Bind(R.id.btn_sure)
        Button btnSure;
    @Bind(R.id.et_relation)
        EditText etRelation;

    private String itemId = "";
    private String content = "";
    private String realName = "";
    private String identiyId = "";
    private String phone = "";
    private String relation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);


    }

    @OnClick({R.id.ll_back, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_sure:
                check();  //校验输入
                break;
        }
    }

    /**
     * 输入后进行校验
     */
    public void check(){

        // itemId is read at each confirm rather than in onCreate; if the extra is absent it is
        // null, and null is what gets sent.
        itemId = getIntent().getStringExtra("itemId");

        content = etContent.getText().toString().trim();
        realName = etRealName.getText().toString().trim();
        identiyId = etIdentify.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        relation=etRelation.getText().toString().trim();

        // The tests run in order and stop at the first failure, so each press shows one toast; a
        // short reason hides an empty name, for example.
        if(content== null || "".equals(content)){
            ShowToast.shortTime("举报内容不能为空");
        }
        else if(content.length() < 10){
            ShowToast.shortTime("举报内容至少填写10个字");
        }
        else if(realName== null || "".equals(realName)){
            ShowToast.shortTime("真实姓名不能为空");
        }
        else if(identiyId== null || "".equals(identiyId)){
            ShowToast.shortTime("身份证号码不能为空");
        }
        else if(phone== null || "".equals(phone)){
            ShowToast.shortTime("联系电话不能为空");
        }

        else if(relation==null||"".equals(relation)){
            ShowToast.shortTime("与患者关系不能为空");
        }
        else {
            submit();
        }
    }

    /**
     * 提交举报项目举报信息到后台
     */
    public void submit(){

        // The argument order puts relation before phone, unlike the field order, so keep this
        // order when editing the call.
        Observable<BaseResponse<String>> result =  apiManager.reportProject(userToken, itemId, content, realName, identiyId, relation, phone);

        new ResponseProcess<String>(ReportActivity.this){
            @Override
            public void onResult(Object response) {
                Intent intent = new Intent(ReportActivity.this, PublishSuccessActivity.class);
                intent.putExtra("type", PublishSuccessActivity.TYPE_REPORT);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
                // finish removes the form, so going back from the success screen does not return
                // to it.
                finish();
            }
        }.processResult(result);
    }
}
