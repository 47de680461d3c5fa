/*
 * Robolectric tests of the input checks on the login, registration, set-password, forgot-password
 * and phone-change screens, and of how server errors reach the user. Each check goes through
 * refused, which types fields, clicks a button and expects one toast while the screen stays open
 * and no next screen starts. Typed values stay in their fields between calls, so each refused call
 * changes only what it lists and relies on what earlier calls typed. Input helpers come from
 * AccountTest, and the backend is started before every test.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nordator.baixingchou.ui.ForgerPassActivity;
import com.nordator.baixingchou.ui.LoginActivity;
import com.nordator.baixingchou.ui.ModifyPhoneActivity;
import com.nordator.baixingchou.ui.RegistActivity;
import com.nordator.baixingchou.ui.SetPassActivity;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.nordator.baixingchou.AccountTest.click;
import static com.nordator.baixingchou.AccountTest.loginWith;
import static com.nordator.baixingchou.AccountTest.toast;
import static com.nordator.baixingchou.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        // Points the app back at the backend before each test, so every test starts from a working
        // address.
        Harness.server();
    }

    /** LoginActivity refuses an empty phone, a malformed phone and an empty password. */
    @Test
    public void loginChecks() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        refused(a, R.id.btn_login, "手机号不能为空", R.id.edit_phone, "", R.id.edit_pwd, "123456");
        // Only the phone changes here; the password typed above is still in place, so the
        // malformed phone alone causes the refusal.
        refused(a, R.id.btn_login, "请输入正确的手机号", R.id.edit_phone, "12900000001");
        // A password of a single space is refused as empty.
        refused(a, R.id.btn_login, "密码不能为空", R.id.edit_phone, "13800000001", R.id.edit_pwd, " ");
    }

    /** RegistActivity: the code button checks the phone and counts down to re-enable; next step checks phone and code; SetPassActivity checks the passwords. */
    @Test
    public void registChecks() {
        Activity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // The next-step button starts disabled, and refused phones leave it disabled.
        assertFalse(a.findViewById(R.id.btn_regist).isEnabled());
        refused(a, R.id.btn_verify, "手机号不能为空", R.id.edit_phone, "");
        refused(a, R.id.btn_verify, "请输入正确的手机号", R.id.edit_phone, "12572460001");
        assertFalse(a.findViewById(R.id.btn_regist).isEnabled());
        type(a, R.id.edit_phone, "13572460001");
        click(a, R.id.btn_verify);
        // Runs the clock past the 60-second countdown started by the click, after which the code
        // button is enabled again and shows its initial label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.findViewById(R.id.btn_verify).isEnabled());
        assertEquals("获取短信验证码", AccountTest.text(a.getWindow().getDecorView(), R.id.btn_verify));
        // From here btn_regist is enabled, because click asserts that before clicking.
        refused(a, R.id.btn_regist, "验证码不能为空", R.id.edit_verify, "");
        refused(a, R.id.btn_regist, "请输入6位验证码", R.id.edit_verify, "12345");
        // With a valid code in place, emptying the phone is refused too, so the phone is checked
        // again at this step.
        refused(a, R.id.btn_regist, "手机号不能为空", R.id.edit_verify, "123456", R.id.edit_phone, "");

        // Opens the set-password screen directly with the tel and code extras, so only its own
        // password checks run.
        Intent i = new Intent().putExtra("tel", "13572460001").putExtra("code", "123456");
        Activity s = Robolectric.buildActivity(SetPassActivity.class, i).setup().get();
        refused(s, R.id.btn_submit, "密码不能为空", R.id.edit_pwd, "", R.id.edit_confirm, "");
        refused(s, R.id.btn_submit, "两次密码输入不一致", R.id.edit_pwd, "abc123", R.id.edit_confirm, "abc124");
    }

    /** ForgerPassActivity: the code button checks the phone first; submit checks phone, code and the two passwords. */
    @Test
    public void forgetChecks() {
        Activity a = Robolectric.buildActivity(ForgerPassActivity.class).setup().get();
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        refused(a, R.id.btn_verify, "手机号不能为空", R.id.edit_phone, "");
        refused(a, R.id.btn_verify, "请输入正确的手机号", R.id.edit_phone, "1357246000");
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        type(a, R.id.edit_phone, "13800000001");
        click(a, R.id.btn_verify);
        // The countdown has started and the clock is not advanced, so the code button stays
        // disabled for the rest of this test while submit is now enabled.
        assertFalse(a.findViewById(R.id.btn_verify).isEnabled());
        refused(a, R.id.btn_submit, "手机号不能为空", R.id.edit_phone, "");
        refused(a, R.id.btn_submit, "请输入正确的手机号", R.id.edit_phone, "12572460002");
        // With the phone valid again and the code emptied, the refusal moves on to the code check.
        refused(a, R.id.btn_submit, "验证码不能为空", R.id.edit_phone, "13572460002", R.id.edit_verify, "");
        refused(a, R.id.btn_submit, "请输入6位验证码", R.id.edit_verify, "12345");
        refused(a, R.id.btn_submit, "密码不能为空", R.id.edit_verify, "123456", R.id.edit_pwd, "");
        // The password field still holds abc123, and the confirmation differs from it by one
        // character.
        refused(a, R.id.btn_submit, "两次密码输入不一致", R.id.edit_pwd, "abc123", R.id.edit_confirm, "abc12");
    }

    /** ModifyPhoneActivity refuses an empty phone, an empty repeat, two different numbers and a malformed number. */
    @Test
    public void modifyPhoneChecks() {
        Activity a = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        refused(a, R.id.tv_submit, "手机号不能为空", R.id.et_phone, "", R.id.et_phone_sure, "13572460003");
        refused(a, R.id.tv_submit, "再次确认手机号码不能为空", R.id.et_phone, "13572460003", R.id.et_phone_sure, "");
        refused(a, R.id.tv_submit, "两次填写的手机号不一致", R.id.et_phone_sure, "13572460004");
        // Both numbers match but are malformed, so the format check is reached on its own.
        refused(a, R.id.tv_submit, "请输入正确的手机号", R.id.et_phone, "23572460003", R.id.et_phone_sure, "23572460003");
    }

    /** ResponseProcess: an error code shows the server's msg; an unreachable server shows the connect-error toast. */
    @Test
    public void serverErrors() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number is not registered on the backend, so the toast carries the server's message
        // text.
        loginWith(a, "13572460099", "123456");
        toast("该手机号未注册");
        assertFalse(a.isFinishing());
        // A refused login stores nothing under login_info.
        assertNull(SharedPreferenceUtil.getSharedStringData(a, "login_info"));

        Harness.offline();
        // The activity is built while offline, and finally restores the backend even if building
        // fails; the login below still expects the connect error, so this activity keeps the
        // unreachable address it was built with.
        try {
            a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        } finally {
            Harness.server();
        }
        loginWith(a, "13800000001", "123456");
        toast("网络连接错误，请检查网络后重试");
        assertFalse(a.isFinishing());
    }

    /**
     * fields holds pairs of a view id and a text, which are typed in order.
     */
    private static void refused(Activity a, int button, String toast, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            type(a, (Integer) fields[i], (String) fields[i + 1]);
        }
        // Clears earlier toasts so that only a toast raised by this click can match.
        ShadowToast.reset();
        click(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The click must not have started any next activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
