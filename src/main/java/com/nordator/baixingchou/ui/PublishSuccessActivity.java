/*
 * Shows a result page whose icon, titles and buttons depend on a type string from the intent, then
 * sends the user on from there. initView picks the texts and the lower button's visibility for
 * each TYPE constant. onClick reads the same type to decide where the upper and lower buttons
 * lead. Both steps depend on the type and itemId extras read in initView, so that must run before
 * any click.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.TopBar;

public class PublishSuccessActivity extends BaseActivity {
    /**
     * Values accepted in the type extra. Any other value leaves the layout's default texts, and
     * then only the back row does anything.
     */
    public final static String TYPE_SUCCESS = "type_success";
    public final static String TYPE_EDIT = "type_edit";
    public final static String TYPE_APPLY_SUCCESS = "type_apply_success";
    public final static String TYPE_SET_PAYEE = "type_set_payee";
    public final static String TYPE_REPORT = "type_report";
    public final static String TYPE_EDIT_FROM_DETAIL = "type_edit_from_detail";
    @Bind(R.id.topbar)
    TopBar topbar;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.btn_up)
    Button btnUp;
    @Bind(R.id.btn_down)
    Button btnDown;

    /**
     * Both are read from the intent once and kept for the screen's lifetime; onClick relies on the
     * same values initView used.
     */
    String type = "";
    String itemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_success);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        type = getIntent().getStringExtra("type");
        itemId = getIntent().getStringExtra("itemId");

        // TYPE_EDIT_FROM_DETAIL shares the publish-success texts, but unlike TYPE_SUCCESS its
        // upper button only closes the page.
        if (type.equals(TYPE_SUCCESS) || type.equals(TYPE_EDIT_FROM_DETAIL)) {
            topbar.setTitle("发布成功");
            ivIcon.setImageResource(R.mipmap.ic_success);
            tvTitle.setText("发布成功");
            tvHint.setText("我们将尽快审核您的信息，请耐心等待");
            btnUp.setText("查看项目");
            btnDown.setVisibility(View.GONE);
        } else if (type.equals(TYPE_EDIT)) {
            topbar.setTitle("项目正在审核中");
            ivIcon.setImageResource(R.mipmap.ic_waiting);
            tvTitle.setText("您有项目正在审核中");
            tvHint.setText("暂时不能发起新的筹款项目");
            btnUp.setText("重新编辑");
            // Only TYPE_EDIT shows the lower button; every other listed type hides it.
            btnDown.setVisibility(View.VISIBLE);
        } else if (type.equals(TYPE_APPLY_SUCCESS)) {
            topbar.setTitle("提现");
            ivIcon.setImageResource(R.mipmap.ic_success);
            tvTitle.setText("申请提现成功");
            tvHint.setText("温馨提示：审核通过后，筹款会在一个工作日内到账(周六周日银行不处理，延后至周一到账)");
            btnUp.setText("查看筹款项目");
            btnDown.setVisibility(View.GONE);
        } else if (type.equals(TYPE_SET_PAYEE)) {
            topbar.setTitle("提交成功");
            ivIcon.setImageResource(R.mipmap.ic_success);
            tvTitle.setText("提交成功");
            tvHint.setText("我们将尽快审核您的信息，请耐心等待");
            btnUp.setText("查看筹款项目");
            btnDown.setVisibility(View.GONE);
        } else if (type.equals(TYPE_REPORT)) {
            topbar.setTitle("举报成功");
            ivIcon.setImageResource(R.mipmap.ic_success);
            tvTitle.setText("举报成功");
            tvHint.setText("我们将尽快核实你您的举报信息，感谢您的支持");
            btnUp.setText("查看项目");
            btnDown.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_up, R.id.btn_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_up:
                // Each branch that opens another screen also calls finish, so going back from
                // there skips this result page.
                if (type.equals(TYPE_EDIT)) {
                    Intent intent = new Intent(this, PublishActivity.class);
                    // PublishActivity gets its own TYPE_EDIT, not this screen's.
                    intent.putExtra("type", PublishActivity.TYPE_EDIT);
                    // itemId is passed on unchanged; it is null if the starting intent had none.
                    intent.putExtra("itemId", itemId);
                    startActivity(intent);
                    finish();
                } else if (type.equals(TYPE_SUCCESS)) {
                    Intent intent = new Intent(this, ProjectDetailActivity.class);
                    intent.putExtra("itemId", itemId);
                    startActivity(intent);
                    finish();
                } else if (type.equals(TYPE_APPLY_SUCCESS) || type.equals(TYPE_EDIT_FROM_DETAIL)) {
                    finish();
                } else if (type.equals(TYPE_SET_PAYEE)) {
                    finish();
                } else if (type.equals(TYPE_REPORT)) {
                    // A report result leads to the same project detail screen as a publish
                    // success.
                    Intent intent = new Intent(this, ProjectDetailActivity.class);
                    intent.putExtra("itemId", itemId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_down:
                // The lower button is visible only for TYPE_EDIT, and only in that case does it
                // open the project detail page instead of editing.
                if (type.equals(TYPE_EDIT)) {
                    Intent intent = new Intent(this, ProjectDetailActivity.class);
                    intent.putExtra("itemId", itemId);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
