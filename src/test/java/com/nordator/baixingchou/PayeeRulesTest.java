/*
 * Validation tests for the payee choice screen and the three cash-info forms, run against
 * PayeeTest's own backend, which is set up before and reset after each test. refused presses the
 * confirm button and asserts both the exact toast and that no activity started. The form tests
 * fill fields one at a time, so each message only appears once every earlier check passes, and
 * they also pin the order of the checks. The fill, pick, select and next helpers come from
 * PayeeTest.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.nordator.baixingchou.ui.CashInfoActivity;
import com.nordator.baixingchou.ui.FamilyCashInfoActivity;
import com.nordator.baixingchou.ui.MarryCashInfoActivity;
import com.nordator.baixingchou.ui.PublishSuccessActivity;
import com.nordator.baixingchou.ui.SelfCashInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static com.nordator.baixingchou.PayeeTest.fill;
import static com.nordator.baixingchou.PayeeTest.idle;
import static com.nordator.baixingchou.PayeeTest.next;
import static com.nordator.baixingchou.PayeeTest.pick;
import static com.nordator.baixingchou.PayeeTest.select;
import static com.nordator.baixingchou.PayeeTest.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayeeRulesTest {

    @Before
    public void setUp() throws Exception {
        PayeeTest.useOwnServer();
    }

    @After
    public void tearDown() throws IOException {
        // Puts the shared backend back so later test classes don't run against this class's data.
        PayeeTest.restore();
    }

    /**
     * getNextStartedActivity returning null shows that the click opened nothing. A form that both
     * toasts and navigates fails here.
     */
    private static void refused(Activity a, String toast) {
        a.findViewById(R.id.btn_sure).performClick();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // Item 912 has no saved payee in PayeeTest's data, so every form opens empty. The toName
        // extra supplies the payee name the bank holder is compared with.
        return Robolectric.buildActivity(cls, new Intent().putExtra("itemId", "912").putExtra("toName", "陈华")).setup().get();
    }

    /** The bank part of every cash-info form: bank, province, city, holder, card, phone, holder equal to payee. */
    private static void bankChain(Activity a, int holder) {
        // Follows the form's check order. Reordering the form's checks breaks this chain at the
        // first mismatch.
        refused(a, "请选择开户银行");
        select(a, R.id.sp_bank, "中国农业银行");
        refused(a, "请选择开户银行所在省份");
        select(a, R.id.sp_province, "湖北省");
        refused(a, "请选择开户银行所在城市");
        select(a, R.id.sp_city, "武汉市");
        refused(a, "银行开户姓名不能为空");
        // The holder name differs on purpose from the payee name given earlier, so that after the
        // card and phone are filled the last check is the name mismatch.
        fill(a, holder, "陈二");
        refused(a, "银行卡号不能为空");
        fill(a, R.id.et_credit_card, "6228000011112222");
        refused(a, "收款人联系电话不能为空");
        fill(a, R.id.et_iphone, "13900000091");
        refused(a, "收款人真实姓名与银行开户姓名不一致");
    }

    private static void person(Activity a) throws IOException {
        refused(a, "请填写收款人真实姓名");
        fill(a, R.id.et_rc_name, "陈华");
        refused(a, "请填写收款人身份证号码/出生证号码");
        fill(a, R.id.et_identify, "420101199001011234");
        refused(a, "请上传收款人手持身份证照片");
        // The picture's color only makes it a distinct file. pick selects it through the picker by
        // its absolute path.
        pick(a, R.id.iv_person, Harness.putPicture("pr_id.jpg", Color.RED));
    }

    /** CashInfoActivity: no choice leaves next disabled; each radio row opens its own form; without the payee answer next opens none. */
    @Test
    public void radioChoiceOpensItsForm() throws Exception {
        CashInfoActivity a = open(CashInfoActivity.class);
        // With no payee loaded and no row chosen, the confirm button stays disabled. The test
        // waits because the payee request resolves asynchronously.
        Harness.idleUntil(() -> !a.findViewById(R.id.btn_sure).isEnabled());
        int[] rows = {R.id.rl_self, R.id.rl_family, R.id.rl_marry};
        Class<?>[] forms = {SelfCashInfoActivity.class, FamilyCashInfoActivity.class, MarryCashInfoActivity.class};
        // Each pass clicks a row and then confirms. The same activity is reused, so the later rows
        // override the earlier choice.
        for (int i = 0; i < 3; i++) {
            a.findViewById(rows[i]).performClick();
            idle();
            a.findViewById(R.id.btn_sure).performClick();
            idle();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(forms[i].getName(), started.getComponent().getClassName());
            // Item 912 has no saved payee, so none of the forms receives payeeBean. Only the self
            // form (index 0) gets toName forwarded.
            assertFalse(started.hasExtra("payeeBean"));
            assertEquals(i == 0 ? "陈华" : null, started.getStringExtra("toName"));
        }
        // Offline, the payee request fails with the network-error toast. The self row and confirm
        // then start nothing, because the answer never arrived.
        Harness.offline();
        CashInfoActivity off = open(CashInfoActivity.class);
        Harness.idleUntil(ProjectDetailTest.toast("网络连接错误，请检查网络后重试"));
        off.findViewById(R.id.rl_self).performClick();
        idle();
        off.findViewById(R.id.btn_sure).performClick();
        idle();
        assertNull(shadowOf(off).getNextStartedActivity());
    }

    private static <T extends Activity> T fromCashInfo(String itemId, Class<T> form) throws Exception {
        CashInfoActivity a = Robolectric.buildActivity(CashInfoActivity.class, new Intent().putExtra("itemId", itemId)).setup().get();
        // Reads the private field payeeBean by reflection. Once it is set, the saved payee has
        // loaded and the matching row is preselected, so confirm alone opens the form.
        Harness.idleUntil(() -> ReflectionHelpers.getField(a, "payeeBean") != null);
        idle();
        a.findViewById(R.id.btn_sure).performClick();
        T t = next(a, form);
        idle();
        return t;
    }

    /** A saved payee preselects and refills the self and marry forms; the marry form resends its kept photos. */
    @Test
    public void savedPayeeRefillsForms() throws Exception {
        // Item 913 holds a saved self payee with bank data, so the form is refilled with its card,
        // bank and city.
        SelfCashInfoActivity self = fromCashInfo("913", SelfCashInfoActivity.class);
        assertEquals("6222001", ((EditText) self.findViewById(R.id.et_credit_card)).getText().toString());
        assertEquals("中国银行", selected(self, R.id.sp_bank));
        assertEquals("武汉市", selected(self, R.id.sp_city));
        // Item 917 holds a saved marry payee whose ID and marriage images both point at stored
        // image 7.
        MarryCashInfoActivity marry = fromCashInfo("917", MarryCashInfoActivity.class);
        assertEquals("陈妻", ((EditText) marry.findViewById(R.id.et_rc_name)).getText().toString());
        assertEquals("中国建设银行", selected(marry, R.id.sp_bank));
        assertEquals("武汉市", selected(marry, R.id.sp_city));
        // Confirming without picking any new photos still saves: the form resends its kept photos.
        // It then finishes and opens PublishSuccessActivity.
        marry.findViewById(R.id.btn_sure).performClick();
        Harness.idleUntil(marry::isFinishing);
        next(marry, PublishSuccessActivity.class);
    }

    /** SelfCashInfoActivity.check: one case per failure. */
    @Test
    public void selfFormChecks() {
        // The self form has no person or photo checks and names its holder field et_name, so only
        // the bank chain applies.
        bankChain(open(SelfCashInfoActivity.class), R.id.et_name);
    }

    /** FamilyCashInfoActivity.check: one case per failure. */
    @Test
    public void familyFormChecks() throws IOException {
        FamilyCashInfoActivity a = open(FamilyCashInfoActivity.class);
        // Runs the person checks and the photo checks first, because the family form reaches the
        // bank fields only after all of them pass.
        person(a);
        refused(a, "请上传收款人户口本个人页");
        pick(a, R.id.iv_family_img1, Harness.putPicture("pr_f1.jpg", Color.GREEN));
        refused(a, "请上传受助人户口本个人页");
        pick(a, R.id.iv_family_img2, Harness.putPicture("pr_f2.jpg", Color.BLUE));
        bankChain(a, R.id.et_account_name);
    }

    /** MarryCashInfoActivity.check: one case per failure. */
    @Test
    public void marryFormChecks() throws IOException {
        MarryCashInfoActivity a = open(MarryCashInfoActivity.class);
        // The marry form swaps the two household-register photos for a single marriage photo
        // between the person and bank checks.
        person(a);
        refused(a, "请上传与受助人的结婚证照片");
        pick(a, R.id.iv_marry_photo, Harness.putPicture("pr_m.jpg", Color.YELLOW));
        bankChain(a, R.id.et_account_name);
    }
}
