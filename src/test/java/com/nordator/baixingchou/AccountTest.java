/*
 * End-to-end Robolectric tests of the account flows (the account tab, phone login, registration,
 * forgotten password, the WeChat entry and settings), each run against the backend that Harness
 * starts. Navigation goes through follow, which clicks a view, checks which activity the click
 * started and builds that activity from the same intent, so extras pass on as they would in the
 * app. Accounts are made directly through ApiManager with blocking calls, and the login is read
 * from and written to the login_info preference as Gson JSON. Server replies arrive off the main
 * looper, so toast, waitFinished and smsCode keep idling it until their condition holds.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.http.ApiManager;
import com.nordator.baixingchou.http.HttpUtil;
import com.nordator.baixingchou.ui.ForgerPassActivity;
import com.nordator.baixingchou.ui.LoginActivity;
import com.nordator.baixingchou.ui.MainActivity;
import com.nordator.baixingchou.ui.ModifyNameActivity;
import com.nordator.baixingchou.ui.ModifyPhoneActivity;
import com.nordator.baixingchou.ui.RegistActivity;
import com.nordator.baixingchou.ui.SetPassActivity;
import com.nordator.baixingchou.ui.SettingsActivity;
import com.nordator.baixingchou.ui.WebActivity;
import com.nordator.baixingchou.ui.WechatLoginActivity;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Backend for this test, used to read the SMS codes it has issued.
     */
    private BackendServer server;
    /**
     * MainActivity of the current test; openAccountTab sets it, and accountView and the later
     * assertions read it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
    }

    /** Logged out the account tab offers login; logged in it shows nickname and phone; questions and about open. */
    @Test
    public void accountTab() throws Exception {
        // Starts logged out: only the login prompt section shows, and the user row leads to the
        // WeChat login entry.
        View my = openAccountTab(null);
        assertEquals(View.GONE, my.findViewById(R.id.my_info).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_info2).getVisibility());
        follow(main.get(), R.id.rl_user, WechatLoginActivity.class);

        // Logs in behind the UI; the pause and resume make the tab show the stored login.
        store(newAccount("13572460003", "pass33"));
        main.pause().resume();
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_info).getVisibility());
        // The expected nickname ends with the phone's last four digits, as in phoneLogin.
        assertEquals("用户0003", text(my, R.id.tv_username));
        assertEquals("手机号：13572460003", text(my, R.id.tv_tel));

        // Each row opens the web screen titled for that row and loading the matching bundled HTML
        // page.
        assertPage(R.id.rl_question, "常见问题", "question");
        assertPage(R.id.rl_about, "关于本应用", "about");
    }

    /** Login entry to LoginActivity; the right password stores the login and returns. */
    @Test
    public void phoneLogin() throws Exception {
        newAccount("13572460004", "pass44");
        ActivityController<WechatLoginActivity> entry = openEntry();
        Activity login = open(entry.get(), R.id.btn_phone_login, LoginActivity.class);
        loginWith(login, "13572460004", "pass44");
        // The login screen finishes once the reply has arrived and the login is stored.
        waitFinished(login);
        LoginInfo info = stored();
        assertEquals("用户0004", info.getUserNickname());
        assertEquals("13572460004", info.getUserPhone());
        assertFalse(info.getUserToken().isEmpty());
        // On resume with a login stored, the entry screen finishes itself.
        entry.pause().resume();
        assertTrue(entry.get().isFinishing());
        main.pause().resume();
        assertEquals("用户0004", text(accountView(), R.id.tv_username));
    }

    /** A code goes to a valid phone with countdown; SetPassActivity registers, logs in and closes the login screens. */
    @Test
    public void registration() throws Exception {
        String phone = "13572460005";
        ActivityController<WechatLoginActivity> entry = openEntry();
        Activity login = open(entry.get(), R.id.btn_phone_login, LoginActivity.class);
        Activity regist = open(login, R.id.tv_regist, RegistActivity.class);
        assertFalse(regist.findViewById(R.id.btn_regist).isEnabled());
        type(regist, R.id.edit_phone, phone);
        click(regist, R.id.btn_verify);
        // The click disables the code button and starts the countdown at 60 seconds.
        assertFalse(regist.findViewById(R.id.btn_verify).isEnabled());
        assertEquals("重新获取(60s)", text(regist.getWindow().getDecorView(), R.id.btn_verify));
        // Any code counts here, because none was issued to this number before.
        String code = smsCode(phone, null);
        type(regist, R.id.edit_verify, code);
        Activity setPass = open(regist, R.id.btn_regist, SetPassActivity.class);
        type(setPass, R.id.edit_pwd, "pass55");
        type(setPass, R.id.edit_confirm, "pass55");
        click(setPass, R.id.btn_submit);
        // Submit registers and logs in; waiting for the finish also waits for both replies.
        waitFinished(setPass);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Both earlier screens are closed along with the set-password screen.
        assertTrue(regist.isFinishing() && login.isFinishing());
        assertEquals(phone, stored().getUserPhone());
        entry.pause().resume();
        assertTrue(entry.get().isFinishing());
    }

    /** Forgot password with code and new password; afterwards only the new password logs in. */
    @Test
    public void forgotPassword() throws Exception {
        String phone = "13572460006";
        newAccount(phone, "old666");
        // This code was issued during newAccount; smsCode waits for a code different from it, so
        // the code typed is the one the forgot-password screen requested.
        String old = server.lastSmsCode(phone);
        Activity login = open(openEntry().get(), R.id.btn_phone_login, LoginActivity.class);
        Activity forget = open(login, R.id.tv_forget, ForgerPassActivity.class);
        type(forget, R.id.edit_phone, phone);
        click(forget, R.id.btn_verify);
        type(forget, R.id.edit_verify, smsCode(phone, old));
        type(forget, R.id.edit_pwd, "new666");
        type(forget, R.id.edit_confirm, "new666");
        click(forget, R.id.btn_submit);
        waitFinished(forget);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // The same login screen, still open, is reused for both attempts, and the old password is
        // refused with the server's message.
        loginWith(login, phone, "old666");
        toast("密码错误");
        assertFalse(login.isFinishing());
        loginWith(login, phone, "new666");
        waitFinished(login);
        assertEquals(phone, stored().getUserPhone());
    }

    /** The WeChat sign-in stand-in's refusal is shown; phone login stays reachable. */
    @Test
    public void wechatLoginEntry() throws Exception {
        Activity entry = openEntry().get();
        click(entry, R.id.btn_wechat_login);
        // Sign-in is not available under Robolectric, so the failure toast is expected and nothing
        // is stored.
        toast("微信登录失败：No share or sign-in platform is available on this device");
        assertFalse(entry.isFinishing());
        assertNull(SharedPreferenceUtil.getSharedStringData(entry, "login_info"));
        open(entry, R.id.btn_phone_login, LoginActivity.class);
    }

    /** Settings change nickname and phone (TYPE_SET) and log out; the account tab and publish follow. */
    @Test
    public void settings() throws Exception {
        String phone = "13572460008", newPhone = "13572460018";
        View my = openAccountTab(newAccount(phone, "pass88"));
        ActivityController<SettingsActivity> set = follow(main.get(), R.id.rl_user, SettingsActivity.class);
        View sv = set.get().getWindow().getDecorView();
        // Settings show the phone that the account was made with.
        assertEquals(phone, text(sv, R.id.tv_phone));

        Activity name = open(set.get(), R.id.ll_nickname, ModifyNameActivity.class);
        type(name, R.id.et_name, "小新");
        click(name, R.id.tv_save);
        waitFinished(name);
        // Pause and resume reload the settings from the updated login.
        set.pause().resume();
        assertEquals("小新", text(sv, R.id.tv_nickname));

        ActivityController<ModifyPhoneActivity> mpc = follow(set.get(), R.id.ll_phone, ModifyPhoneActivity.class);
        // Settings open the phone screen in its TYPE_SET mode.
        assertEquals(ModifyPhoneActivity.TYPE_SET, mpc.getIntent().getStringExtra("type"));
        Activity mp = mpc.get();
        type(mp, R.id.et_phone, newPhone);
        type(mp, R.id.et_phone_sure, newPhone);
        click(mp, R.id.tv_submit);
        waitFinished(mp);
        set.pause().resume();
        assertEquals(newPhone, text(sv, R.id.tv_phone));
        // The account tab also picks up the new nickname and phone after a resume.
        main.pause().resume();
        assertEquals("小新", text(my, R.id.tv_username));
        assertEquals("手机号：" + newPhone, text(my, R.id.tv_tel));

        // Logging out finishes settings and leaves the tab logged out, so the publish tab then
        // sends the user to the login entry.
        click(set.get(), R.id.btn_logout);
        assertTrue(set.get().isFinishing());
        main.pause().resume();
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_info2).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.my_info).getVisibility());
        follow(main.get(), R.id.mylib_tab_publish, WechatLoginActivity.class);
    }

    /**
     * Stores info, when given, before MainActivity is built so that setup reads it, then switches
     * to the account tab and checks that its fragment is visible.
     */
    private View openAccountTab(LoginInfo info) throws Exception {
        if (info != null) {
            store(info);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.mylib_tab_my);
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("my").isVisible());
        return accountView();
    }

    private View accountView() {
        return main.get().getSupportFragmentManager().findFragmentByTag("my").getView();
    }

    private ActivityController<WechatLoginActivity> openEntry() throws Exception {
        openAccountTab(null);
        return follow(main.get(), R.id.rl_user, WechatLoginActivity.class);
    }

    private void assertPage(int row, String title, String type) {
        Activity web = follow(main.get(), row, WebActivity.class).get();
        assertEquals(title, text(web.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals("file:///android_asset/" + type + ".html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Clicks, takes the intent the click started, checks its target class, and builds that
     * activity from the intent with setup, which runs it through to resumed and visible.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity from, int id, Class<T> cls) {
        click(from, id);
        Intent i = next(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    /**
     * Same as follow, for callers that need only the activity and not its controller.
     */
    static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        return follow(from, id, cls).get();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Registers with blocking calls, and the register SMS must be sent first because regist takes
     * the code the server issued; the login data is returned without being stored.
     */
    private LoginInfo newAccount(String phone, String pwd) {
        ApiManager api = HttpUtil.getInstance("").getApiManager();
        api.sendSms(phone, "register").toBlocking().first();
        api.regist(phone, pwd, server.lastSmsCode(phone)).toBlocking().first();
        return api.login(phone, pwd).toBlocking().first().getData();
    }

    /**
     * Writes the login as Gson JSON under login_info, the key the app reads.
     */
    private static void store(LoginInfo info) {
        SharedPreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "login_info", new Gson().toJson(info));
    }

    /**
     * Gives null when nothing is stored, since Gson returns null for null input.
     */
    private static LoginInfo stored() {
        return new Gson().fromJson(SharedPreferenceUtil.getSharedStringData(RuntimeEnvironment.getApplication(), "login_info"), LoginInfo.class);
    }

    /**
     * Idles until the server holds a code for phone that differs from old; with old null, any code
     * counts.
     */
    private String smsCode(final String phone, final String old) throws Exception {
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(old);
            }
        });
        return server.lastSmsCode(phone);
    }

    static void loginWith(Activity login, String phone, String pwd) {
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, pwd);
        click(login, R.id.btn_login);
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * A disabled view fails the test instead of ignoring the click, and the idle afterwards runs
     * any work the click posted.
     */
    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles until text is the latest toast, so a reply arriving later can still raise it, and
     * fails after Harness's 20-second limit.
     */
    static void toast(final String text) throws Exception {
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Used where a screen finishes on a successful reply, so the wait also covers the request.
     */
    static void waitFinished(final Activity a) throws Exception {
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }
}
