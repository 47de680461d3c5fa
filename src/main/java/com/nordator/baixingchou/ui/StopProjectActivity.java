/*
 * Ends a project early. The user writes a reason, which is checked for being blank, and stop()
 * sends it with the inherited userToken and the project id from the "itemId" extra. When onResult
 * is called, a toast confirms the result and the screen closes.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;

import rx.Observable;

/**
 * 提前结束项目：填写原因后提交
 */
public class StopProjectActivity extends BaseActivity implements View.OnClickListener {
    private EditText etReason;
    private String itemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_project);
        // Replaces the "" default, and is null if the starting Intent carries no "itemId" extra.
        itemId = getIntent().getStringExtra("itemId");
        etReason = (EditText) findViewById(R.id.et_reason);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // The text is trimmed, so a reason of only spaces counts as empty and is not sent.
                String reason = etReason.getText().toString().trim();
                if ("".equals(reason)) {
                    ShowToast.shortTime("请填写结束原因");
                } else {
                    stop(reason);
                }
                break;
        }
    }

    public void stop(String reason) {
        // The request is only built here and then handed to ResponseProcess.processResult below,
        // whose onResult override closes the screen.
        Observable<BaseResponse<ProjectIdBean>> result = apiManager.stopProject(userToken, itemId, reason);
        new ResponseProcess<ProjectIdBean>(this) {
            @Override
            public void onResult(Object o) {
                ShowToast.shortTime("项目已结束");
                StopProjectActivity.this.finish();
            }
        }.processResult(result);
    }
}
