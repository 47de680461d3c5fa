/*
 * Checks the home screen against backend data: the start tab and push alias with a stored login,
 * the values and click targets of the news, banner, case, phone and WeChat rows, and that
 * destroying the activity before its IO work runs leaves no toast. setUp calls Harness.server()
 * before each test. The second test swaps in its own BackendServer through Harness.use and, in
 * finally, calls Harness.server() before stopping it, so later tests are not left pointing at a
 * stopped server. The base field carries that server's URL into home() for the web-page URL
 * checks.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordator.baixingchou.ui.MainActivity;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.baixingchou.ui.WebViewActivity;
import com.nordator.mylibrary.util.SharedPreferenceUtil;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    /**
     * Set only by homeShowsServerDataAndOpensPages; if home() ran without it, its expected URLs
     * would begin with "null".
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** The launcher opens on the home tab; a stored login gets the push alias at start. */
    @Test
    public void startOpensHomeTabAndSetsAlias() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written before app.onCreate() so start-up reads a logged-in user from preferences.
        SharedPreferenceUtil.setSharedStringData(app, "login_info", "{\"userId\":\"1\",\"userToken\":\"tok1\",\"userPhone\":\"13800000001\"}");
        // Cleared first, so get(0) on the JPush tag is the message from this start and not an
        // earlier one.
        ShadowLog.clear();
        // Robolectric has already created the application before the test body runs, so onCreate
        // is called again by hand to pick up the stored login.
        app.onCreate();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final MainActivity main = (MainActivity) Robolectric.buildActivity(cls, launch).setup().get();
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) main.findViewById(R.id.rv_news)).getChildCount() > 0;
            }
        });
        // The home fragment is shown under tag "index" and the "my" fragment has never been added.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("index").isVisible());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("my"));
        assertTrue(main.findViewById(R.id.mylib_tab_home).isSelected());
        // Only the first JPush log entry is compared.
        assertEquals("Set tag and alias success", ShadowLog.getLogsForTag("JPush").get(0).msg);
    }

    /** Home data from the server (own server: other tests approve more cases); pages open; dial asks; WeChat name copied. */
    @Test
    public void homeShowsServerDataAndOpensPages() throws Exception {
        BackendServer own = BackendServer.start(0, "stubs/data/backend.json");
        base = own.baseUrl();
        Harness.use(own);
        // finally restores the shared server before stopping this one, even if home() fails.
        try {
            home();
        } finally {
            Harness.server();
            own.stop();
        }
    }

    /** Home left before its data comes: the late answer touches no destroyed view and shows no error. */
    @Test
    public void homeLeftBeforeDataArrives() throws Exception {
        // Every IO subscription is moved onto this TestScheduler, where nothing runs until
        // triggerActions.
        final TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        try {
            // The full lifecycle down to destroy runs while the home requests are still queued on
            // io.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            // The queued requests now run after destruction, and idle delivers whatever they post
            // to the main thread.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Null restores the default IO scheduler for later tests in the same JVM.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Any toast at all, an error one included, would fail this.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void home() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView cases = (RecyclerView) main.findViewById(R.id.rv_project);
        // Waits only for the case list; the news list and banner are asserted without a separate
        // wait.
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return cases.getChildCount() > 0;
            }
        });
        View root = main.getWindow().getDecorView();
        assertEquals("400-000-0000", AccountTest.text(root, R.id.tv_tel));
        assertEquals("kefu_weixin", AccountTest.text(root, R.id.tv_weixin));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_news)).getChildCount());
        Banner banner = (Banner) main.findViewById(R.id.banner);
        assertEquals(3, banner.getChildCount());

        // The last case row is used: its title is checked, a click must start the detail page with
        // itemId "1", and that page is polled until the same title appears anywhere in its window.
        View lastCase = cases.getChildAt(cases.getChildCount() - 1);
        assertEquals("父亲突发脑溢血，恳请大家帮帮我们", ((TextView) lastCase.findViewById(R.id.tv_title)).getText().toString());
        lastCase.performClick();
        // getNextStartedActivity takes the oldest unread started intent off the queue, or null
        // when there is none.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("1", detail.getStringExtra("itemId"));
        final Activity page = Robolectric.buildActivity(ProjectDetailActivity.class, detail).setup().get();
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return has(page.getWindow().getDecorView(), "父亲突发脑溢血，恳请大家帮帮我们");
            }
        });

        // Banner child 1 starts nothing, shown by the null from the queue, while child 0 opens
        // WebViewActivity on base + news/0.
        banner.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        banner.getChildAt(0).performClick();
        assertWebPage(shadowOf(main).getNextStartedActivity(), base + "news/0");
        ((RecyclerView) main.findViewById(R.id.rv_news)).getChildAt(1).performClick();
        assertWebPage(shadowOf(main).getNextStartedActivity(), base + "news/1");

        // The tap only opens a dialog; the call intent starts after its confirm button, with the
        // dashes dropped: 400-000-0000 becomes tel:4000000000.
        AccountTest.click(main, R.id.tv_tel);
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        // The WeChat name goes to the clipboard, and a toast confirms it.
        AccountTest.click(main, R.id.tv_weixin);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_weixin", clip.getText().toString());
        assertEquals("已复制微信名到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the target class by name, then builds WebViewActivity from the same intent and reads
     * the last URL its WebView loaded through the shadow.
     */
    private void assertWebPage(Intent intent, String url) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Depth-first search for a TextView whose text matches exactly; returns true at the first
     * match.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
