/*
 * Shows a full-width management menu for one project, with a three-step progress marker and a set
 * of action icons whose enabled state follows the project's status code. The constructor stores
 * the project id, status and detail bean. init then inflates the layout, lets ButterKnife fill the
 * view fields and install click handling, and calls initView to apply the status. onClick maps
 * each icon to an activity launched with the project id and dismisses the popup. setData re-runs
 * initView, while proveCount is read only when the proof-management icon is tapped.
 */
package com.nordator.baixingchou.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.ProjectDetailBean;
import com.nordator.baixingchou.ui.CashApplyActivity;
import com.nordator.baixingchou.ui.CashInfoActivity;
import com.nordator.baixingchou.ui.ProveListActivity;
import com.nordator.baixingchou.ui.PublishActivity;
import com.nordator.baixingchou.ui.PublishTimelineActivity;
import com.nordator.baixingchou.ui.StopProjectActivity;
import com.nordator.baixingchou.ui.VerifyActivity;

public class ProjectManagePopupWindow extends PopupWindow {

    @Bind(R.id.iv_symbol_start)
    ImageView ivSymbolStart;
    @Bind(R.id.iv_symbol_middle)
    ImageView ivSymbolMiddle;
    @Bind(R.id.iv_symbol_end)
    ImageView ivSymbolEnd;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_middle)
    TextView tvMiddle;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.iv_cash)
    ImageView ivCash;
    @Bind(R.id.tv_cash)
    TextView tvCash;
    @Bind(R.id.iv_end_advance)
    ImageView ivEndAdvance;
    @Bind(R.id.tv_end_advance)
    TextView tvEndAdvance;
    @Bind(R.id.iv_cash_info)
    ImageView ivCashInfo;
    @Bind(R.id.tv_cash_info)
    TextView tvCashInfo;
    @Bind(R.id.iv_identify)
    ImageView ivIdentify;
    @Bind(R.id.tv_identify)
    TextView tvIdentify;
    @Bind(R.id.iv_contact)
    ImageView ivContact;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.iv_update)
    ImageView ivUpdate;
    @Bind(R.id.tv_update)
    TextView tvUpdate;
    @Bind(R.id.iv_identify_manage)
    ImageView ivIdentifyManage;
    @Bind(R.id.tv_identify_manage)
    TextView tvIdentifyManage;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Used for inflating, for resources and for starting every activity; it must be able to start
     * activities on its own, as no new-task flag is added to the intents.
     */
    private Context context;
    private String itemId;
    /**
     * initView reads below 1, exactly 1 and above 1 as the three progress steps, and -1, 0, 1, 2
     * to 7 and 8 to 10 as the action sets.
     */
    private int status;
    private int proveCount = 0;
    /**
     * Only its poster flag is read, when the identify-manage icon is tapped, so it must be
     * non-null by then.
     */
    private ProjectDetailBean projectDetail;

    public ProjectManagePopupWindow(Context context, String itemId, int status, ProjectDetailBean projectDetail) {
        super(context);
        this.context = context;
        this.itemId = itemId;
        this.status = status;
        this.projectDetail = projectDetail;
        init();
    }

    public void init() {
        // Inflated without a parent, so the layout root's size attributes are not applied; the
        // width and height set below decide the popup size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_project_manage, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // An empty bitmap drawable gives the window a non-null background, which lets outside
        // touches dismiss it on older platform versions and keeps the area behind the layout
        // see-through.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        initView();
    }

    /**
     * Runs in two passes: the first lights exactly one progress marker, the second disables every
     * action and re-enables the set allowed for the status. For example, status 5 lights the end
     * marker and enables update, cash info, proof management and cash, while edit, identify and
     * iv_end_advance stay disabled. Disabled views receive no clicks, so onClick never fires for
     * them.
     */
    public void initView() {
        // Status -1 and 0 both land here and share the start marker; status 2 and any higher value
        // light the end marker.
        if (status < 1) {
            ivSymbolStart.setEnabled(true);
            tvStart.setEnabled(true);
            ivSymbolMiddle.setEnabled(false);
            tvMiddle.setEnabled(false);
            ivSymbolEnd.setEnabled(false);
            tvEnd.setEnabled(false);
        } else if (status == 1) {
            ivSymbolStart.setEnabled(false);
            tvStart.setEnabled(false);
            ivSymbolMiddle.setEnabled(true);
            tvMiddle.setEnabled(true);
            ivSymbolEnd.setEnabled(false);
            tvEnd.setEnabled(false);
        } else {
            ivSymbolStart.setEnabled(false);
            tvStart.setEnabled(false);
            ivSymbolMiddle.setEnabled(false);
            tvMiddle.setEnabled(false);
            ivSymbolEnd.setEnabled(true);
            tvEnd.setEnabled(true);
        }
        // Each branch starts with setAllUnabled so nothing enabled by an earlier initView call
        // through setData carries over; contact and cancel are never touched and keep their layout
        // state.
        if (status == -1) {
            setAllUnabled();
            ivEdit.setEnabled(true);
            tvEdit.setEnabled(true);
            ivIdentify.setEnabled(true);
            tvIdentify.setEnabled(true);
        } else if (status == 0) {
            setAllUnabled();
            ivEdit.setEnabled(true);
            tvEdit.setEnabled(true);
            ivIdentify.setEnabled(true);
            tvIdentify.setEnabled(true);
            ivIdentifyManage.setEnabled(true);
            tvIdentifyManage.setEnabled(true);
        } else if (status == 1) {
            setAllUnabled();
            ivEndAdvance.setEnabled(true);
            tvEndAdvance.setEnabled(true);
            ivUpdate.setEnabled(true);
            tvUpdate.setEnabled(true);
            ivIdentifyManage.setEnabled(true);
            tvIdentifyManage.setEnabled(true);
            ivCashInfo.setEnabled(true);
            tvCashInfo.setEnabled(true);
        } else if (status >= 2 && status <= 7) {
            setAllUnabled();
            ivUpdate.setEnabled(true);
            tvUpdate.setEnabled(true);
            ivCashInfo.setEnabled(true);
            tvCashInfo.setEnabled(true);
            ivIdentifyManage.setEnabled(true);
            tvIdentifyManage.setEnabled(true);
            ivCash.setEnabled(true);
            tvCash.setEnabled(true);
        } else if (status >= 8 && status <= 10) {
            setAllUnabled();
            ivUpdate.setEnabled(true);
            tvUpdate.setEnabled(true);
        }
    }

    /**
     * Disables the seven icon and label pairs that initView may turn on; the contact icon and the
     * cancel text are left as they are.
     */
    public void setAllUnabled() {
        ivEdit.setEnabled(false);
        tvEdit.setEnabled(false);
        ivIdentify.setEnabled(false);
        tvIdentify.setEnabled(false);
        ivEndAdvance.setEnabled(false);
        tvEndAdvance.setEnabled(false);
        ivUpdate.setEnabled(false);
        tvUpdate.setEnabled(false);
        ivCashInfo.setEnabled(false);
        tvCashInfo.setEnabled(false);
        ivIdentifyManage.setEnabled(false);
        tvIdentifyManage.setEnabled(false);
        ivCash.setEnabled(false);
        tvCash.setEnabled(false);
    }

    /**
     * Each action reuses the popup's context, puts the project id under the itemId key and then
     * dismisses the popup; the ids listed here must match the ones the binder wires, and an id
     * without a case does nothing.
     */
    @OnClick({R.id.iv_edit, R.id.iv_cash, R.id.iv_end_advance, R.id.iv_cash_info, R.id.iv_identify, R.id.iv_contact, R.id.iv_update, R.id.iv_identify_manage, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                Intent editIntent = new Intent(context, PublishActivity.class);
                editIntent.putExtra("type", PublishActivity.TYPE_EDIT_FROM_DETAIL);
                editIntent.putExtra("itemId", itemId);
                context.startActivity(editIntent);
                dismiss();
                break;
            case R.id.iv_cash:
                Intent cashIntent = new Intent(context, CashApplyActivity.class);
                cashIntent.putExtra("itemId", itemId);
                context.startActivity(cashIntent);
                dismiss();
                break;
            case R.id.iv_end_advance:
                Intent endIntent = new Intent(context, StopProjectActivity.class);
                endIntent.putExtra("itemId", itemId);
                context.startActivity(endIntent);
                dismiss();
                break;
            case R.id.iv_cash_info:
                Intent cashInfoIntent = new Intent(context, CashInfoActivity.class);
                cashInfoIntent.putExtra("itemId", itemId);
                context.startActivity(cashInfoIntent);
                dismiss();
                break;
            case R.id.iv_identify:
                Intent verifyIntent = new Intent(context, VerifyActivity.class);
                verifyIntent.putExtra("itemId", itemId);
                context.startActivity(verifyIntent);
                dismiss();
                break;
            case R.id.iv_contact:
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//跳转到聊天界面
                } catch (Exception e) {
                    Toast.makeText(context, "打开QQ客服失败", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.iv_update:
                Intent updateIntent = new Intent(context, PublishTimelineActivity.class);
                updateIntent.putExtra("itemId", itemId);
                context.startActivity(updateIntent);
                dismiss();
                break;
            case R.id.iv_identify_manage:
                Intent manageIntent = new Intent(context, ProveListActivity.class);
                manageIntent.putExtra("itemId", itemId);
                // proveCount comes from setProveCount and defaults to 0; the poster flag is read
                // from projectDetail at tap time, so a later setData changes what is sent.
                manageIntent.putExtra("proveCount", proveCount);
                manageIntent.putExtra("isPoster", projectDetail.isIsPoster());
                context.startActivity(manageIntent);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public int getProveCount() {
        return proveCount;
    }

    public void setProveCount(int proveCount) {
        this.proveCount = proveCount;
    }

    /**
     * Replaces status and detail and re-applies the enable states at once, so the popup can be
     * refreshed while it is showing; itemId stays the one given to the constructor.
     */
    public void setData(int status, ProjectDetailBean projectDetail) {
        this.status = status;
        this.projectDetail = projectDetail;
        initView();
    }
}
