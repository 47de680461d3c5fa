package com.nordator.baixingchou;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordator.baixingchou.ui.CashApplyActivity;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.baixingchou.ui.PublishSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static com.nordator.baixingchou.PayeeTest.idle;
import static com.nordator.baixingchou.PayeeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Before
    public void setUp() throws Exception {
        PayeeTest.useOwnServer();
    }

    @After
    public void tearDown() throws IOException {
        PayeeTest.restore();
    }

    private static String text(CashApplyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Once the project has ended, the manage popup opens the apply screen with payee and amount, and applying succeeds. */
    @Test
    public void endedProjectAppliesForWithdrawal() throws Exception {
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent().putExtra("itemId", "913")).setup().get();
        Harness.idleUntil(() -> ReflectionHelpers.getField(detail, "projectManagePopupWindow") != null);
        detail.findViewById(R.id.ll_manage).performClick();
        idle();
        PopupWindow popup = ReflectionHelpers.getField(detail, "projectManagePopupWindow");
        popup.getContentView().findViewById(R.id.iv_cash).performClick();
        CashApplyActivity apply = next(detail, CashApplyActivity.class);
        Harness.idleUntil(() -> text(apply, R.id.tv_money).equals("￥123.45"));
        assertEquals("中国银行", text(apply, R.id.tv_bank));
        assertEquals("6222001", text(apply, R.id.tv_card_num));
        assertEquals("湖北省 武汉市", text(apply, R.id.tv_address));
        assertEquals("陈华", text(apply, R.id.tv_username));
        apply.findViewById(R.id.btn_sure).performClick();
        Harness.idleUntil(apply::isFinishing);
        PublishSuccessActivity done = next(apply, PublishSuccessActivity.class);
        assertEquals("type_apply_success", done.getIntent().getStringExtra("type"));
    }

    /** CashApplyActivity.checkStatus: payee status 2 and 3 refuse without a request; any other status applies; without the payee answer a tap does nothing. */
    @Test
    public void payeeStatusDecidesApply() throws Exception {
        String[][] cases = {{"914", "提现审核已通过，无法再次发起提现申请"}, {"915", "提现已经打款，无法再次发起提现申请"},
                {"916", "请先填写收款人信息"}};
        for (String[] c : cases) {
            CashApplyActivity a = Robolectric.buildActivity(CashApplyActivity.class, new Intent().putExtra("itemId", c[0])).setup().get();
            Harness.idleUntil(() -> ReflectionHelpers.getField(a, "payeeBean") != null);
            ShadowToast.reset();
            a.findViewById(R.id.btn_sure).performClick();
            Harness.idleUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        Harness.offline();
        CashApplyActivity off = Robolectric.buildActivity(CashApplyActivity.class, new Intent().putExtra("itemId", "913")).setup().get();
        Harness.idleUntil(ProjectDetailTest.toast("网络连接错误，请检查网络后重试"));
        off.findViewById(R.id.btn_sure).performClick();
        idle();
        assertNull(shadowOf(off).getNextStartedActivity());
    }
}
