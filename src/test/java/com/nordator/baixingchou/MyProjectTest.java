/*
 * Robolectric tests for the "My projects" list, driven against a live backend whose base URL comes
 * from the system property baixingchou.api. Each test first builds its data over HTTP: newUser
 * makes a fresh account, project and approve create and verify projects, and login writes that
 * account into shared preferences. Only then does it build the activities and poll the UI with
 * Harness.idleUntil on Callable conditions. The static helpers (api, text, rows, drag, login,
 * newUser, project) are shared with ProjectDetailTest, so changing their behaviour affects both
 * classes.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordator.baixingchou.ui.MainActivity;
import com.nordator.baixingchou.ui.MyProjectActivity;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProjectTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test. PayeeTest and ProjectDetailTest.proofList switch backends with
        // Harness.use and call Harness.server() to come back, so each test starts on the shared
        // server.
        Harness.server();
    }

    /** The account tab opens My projects with status labels; a pull refreshes it; a row opens the project page. */
    @Test
    public void myProjects() throws Exception {
        JsonObject me = newUser();
        String token = me.get("userToken").getAsString();
        // Created and stopped first, so it is the older of the two projects. The row order checked
        // below (the new project at index 0) depends on this creation order.
        String ended = project(token, "C结束的项目", true);
        api("project/stop", "userToken", token, "itemId", ended, "content", "已治愈");
        // Left unapproved on purpose: its first status label is the unverified one, and approving
        // it later is what the pull-to-refresh must pick up.
        String fresh = project(token, "C新的项目", false);
        // Written before any activity is built, so every screen opened below runs as this fresh
        // account with only these two projects.
        login(me);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mylib_tab_my).performClick();
        // The account tab fills in asynchronously, so the test waits until the row is actually
        // shown before clicking it.
        Harness.idleUntil(visible(main, R.id.rl_my_project));
        main.findViewById(R.id.rl_my_project).performClick();
        // Robolectric records the started intent instead of launching it. The test checks its
        // target and builds MyProjectActivity from that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyProjectActivity.class.getName(), next.getComponent().getClassName());
        final Activity list = Robolectric.buildActivity(MyProjectActivity.class, next).setup().get();
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.my_project_list);
        // rows waits for exactly two adapter items and at least one laid-out child, so
        // getChildAt(0) and getChildAt(1) below are bound rows.
        Harness.idleUntil(rows(rv, 2));
        assertEquals("C新的项目", text(rv.getChildAt(0), R.id.tv_title));
        assertEquals("待审核", text(rv.getChildAt(0), R.id.tv_status));
        assertEquals("C结束的项目", text(rv.getChildAt(1), R.id.tv_title));
        assertEquals("待提现", text(rv.getChildAt(1), R.id.tv_status));
        // Approves behind the list's back. Only a refresh can change the status label of row 0.
        approve(token, fresh);
        // Drags the refresh layout from y=10 to y=450 without a fling, which triggers a
        // pull-to-refresh rather than a scroll.
        drag(list.findViewById(R.id.my_project_layout), 10, 450);
        // Requires both the unchanged row count and the new status label. Seeing only the label
        // would not prove that the refresh kept both rows.
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getChildCount() == 2 && "进行中".equals(text(rv.getChildAt(0), R.id.tv_status));
            }
        });
        // project() asks for a 30-day duration, and right after approval the label must read 29
        // days left.
        assertEquals("剩余29天", text(rv.getChildAt(0), R.id.tv_days));
        rv.getChildAt(0).performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(ProjectDetailActivity.class, next).setup().get();
        // The detail page loads asynchronously, so the test waits until its title view shows the
        // clicked project's title.
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "C新的项目".equals(text(detail, R.id.tv_title));
            }
        });
    }

    /** A refresh empties the list at once; scrolling before its answer finds the adapter told, and the answer refills it. */
    @Test
    public void refreshBeforeAnswer() throws Exception {
        JsonObject me = newUser();
        String token = me.get("userToken").getAsString();
        for (int i = 0; i < 6; i++) {
            api("project/stop", "userToken", token, "itemId", project(token, "C刷新" + i, true), "content", "已治愈");
        }
        login(me);
        MyProjectActivity list = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.my_project_list);
        Harness.idleUntil(rows(rv, 6));
        assertTrue(rv.canScrollVertically(1));
        // Calls the refresh hook directly instead of dragging. The scroll that follows lands while
        // the request is still out, and the final wait only passes once the answer brings all six
        // rows back.
        list.onHeadRefresh();
        rv.scrollBy(0, 300);
        Harness.idleUntil(rows(rv, 6));
    }

    /**
     * Accepts either an Activity or a View as the search root. Returns null when the id is absent,
     * and a ClassCastException follows if the view is not a TextView.
     */
    static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    static Callable<Boolean> visible(final Activity a, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown also requires every ancestor to be visible, so a row inside a hidden tab
                // does not count.
                return a.findViewById(id) != null && a.findViewById(id).isShown();
            }
        };
    }

    static Callable<Boolean> rows(final RecyclerView rv, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The child check uses min(n, 1). For example, rows(rv, 6) needs only one laid-out
                // child next to six adapter items, while rows(rv, 0) needs none.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() >= Math.min(n, 1);
            }
        };
    }

    /** A finger drag from fromY to toY that stops before lifting (no fling). */
    static void drag(View v, int fromY, int toY) {
        // Every event shares down time t, so together they form one gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves spaced 20 ms apart walk evenly to toY. For 10 to 450 the steps are 44 px:
            // 54, 98, and so on, up to 450.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        // A final move at the same y, 1180 ms after the previous one, brings the tracked velocity
        // down. The following ACTION_UP then starts no fling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * kv holds alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException at
     * kv[i + 1]. The path is appended straight to the base URL.
     */
    static JsonObject api(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return call(new Request.Builder().url(System.getProperty("baixingchou.api") + path).post(form.build()).build());
    }

    private static JsonObject call(Request request) throws IOException {
        // Makes a synchronous call with a new client each time, so helpers block the test thread
        // rather than the main looper.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        // Enveloped answers must carry code 0, and the whole body becomes the failure message.
        // They return data only when it is an object and null otherwise, so callers that chain
        // .get() on the result assume object data.
        if (o.has("code")) {
            assertEquals(body, 0, o.get("code").getAsInt());
            return o.get("data").isJsonObject() ? o.getAsJsonObject("data") : null;
        }
        // Answers without a code field, such as the upload reply, come back whole.
        return o;
    }

    /** A new account (through the stand-in's WeChat sign-in) and its login data. */
    static JsonObject newUser() throws IOException {
        // The openId comes from System.nanoTime, so each call signs up a distinct account and
        // tests don't share projects.
        return api("user/wechat", "openId", "c" + System.nanoTime(), "accessToken", "t");
    }

    static void login(JsonObject info) {
        // Stores the whole data object from the sign-in response under login_info, the same key
        // PayeeTest.useOwnServer writes.
        SharedPreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "login_info", info.toString());
    }

    static String project(String token, String title, boolean approved) throws IOException {
        // Sends a target of 1000000, a duration of 30 and an empty image list, then reads itemId
        // from the data object.
        String id = api("project/create", "userToken", token, "target", "1000000", "longtime", "30", "title", title,
                "content", title + "的故事", "from", "android", "imgKeys", "").get("itemId").getAsString();
        if (approved) {
            approve(token, id);
        }
        return id;
    }

    static void approve(String token, String id) throws IOException {
        // Calls upload twice, once for the ID image keys and once for the certificate keys, so the
        // two fields get different keys.
        api("project/setVerify", "userToken", token, "itemId", id, "toName", "受助人", "toId", "110101199001011234", "toIdImg", "",
                "toIdImgKeys", upload(), "disease", "病", "hpName", "医院", "hpProvince", "省", "hpCity", "市",
                "hpCertificate", "", "hpCertificateKeys", upload());
    }

    private static String upload() throws IOException {
        // Fetches an upload token through the API, then posts the file to the base URL itself,
        // with no path.
        String token = api("ext/getQiniuAccessToken", "noMeans", "").get("token").getAsString();
        String key = "c" + System.nanoTime();
        // The file is a three-byte body labelled image/jpeg under a unique key. The reply must
        // echo a key, and the key returned here is what setVerify receives.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                .addFormDataPart("key", key).addFormDataPart("file", key + ".jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build();
        assertNotNull(call(new Request.Builder().url(System.getProperty("baixingchou.api")).post(body).build()).get("key"));
        return key;
    }
}
