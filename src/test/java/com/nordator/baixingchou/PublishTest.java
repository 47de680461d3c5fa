/*
 * End-to-end Robolectric tests for publishing a project and for re-editing one under review, plus
 * the static helpers that the rule tests reuse. A test moves between screens by waiting for the
 * intent a screen starts (next), checking its target class and building that activity from it
 * (open), then types, clicks and picks images through the picker screen. Results are checked by
 * reading the project back through ApiManager and decoding the stored images. login writes the
 * user as JSON under "login_info" in shared preferences before any screen is opened.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.Gson;
import com.nordator.baixingchou.bean.ImgBean;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.bean.ProjectEditBean;
import com.nordator.baixingchou.http.ApiManager;
import com.nordator.baixingchou.http.HttpUtil;
import com.nordator.baixingchou.ui.MainActivity;
import com.nordator.baixingchou.ui.ModifyPhoneActivity;
import com.nordator.baixingchou.ui.PublishActivity;
import com.nordator.baixingchou.ui.PublishSuccessActivity;
import com.nordator.baixingchou.ui.VerifyActivity;
import com.nordator.baixingchou.util.QiniuUpLoadManager;
import com.nordator.baixingchou.view.SuccessAlertDailog;
import com.nordator.mylibrary.util.SharedPreferenceUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.Callable;

import cn.finalteam.rxgalleryfinal.ui.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** Publish tab → phone binding → form; draft kept; images compressed, uploaded, sent as keys; dialog → result or verification. */
    @Test
    public void publish() throws Exception {
        // A user without a phone, so the publish tab leads first to phone binding.
        LoginInfo me = login(false);
        // The red picture is 2160 px wide, so the upload must shrink it; the blue one is a plain
        // Harness picture.
        File red = widePicture("tB_pub_red.jpg", Color.RED), blue = Harness.putPicture("tB_pub_blue.jpg", Color.BLUE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.mylib_tab_publish);
        ModifyPhoneActivity phone = open(ModifyPhoneActivity.class, next(main.get()));
        String number = newPhone();
        type(phone, R.id.et_phone, number);
        type(phone, R.id.et_phone_sure, number);
        click(phone, R.id.tv_submit);
        PublishActivity first = open(PublishActivity.class, next(phone));
        type(first, R.id.et_money, "2000");
        type(first, R.id.et_title, "tB 标题");
        type(first, R.id.et_content, "tB 内容");
        // Leaves the form and reopens it from the main screen to show the typed draft is kept.
        click(first, R.id.ll_back);
        main.pause().resume();
        click(main.get(), R.id.mylib_tab_publish);
        final PublishActivity form = open(PublishActivity.class, next(main.get()));
        assertEquals("2000", text(form, R.id.et_money));
        assertEquals("tB 标题", text(form, R.id.et_title));
        assertEquals("tB 内容", text(form, R.id.et_content));
        // The first grid cell opens the picker; both pictures are picked there.
        cell(form, 0).performClick();
        pick(form, red, blue);
        // Waits until grid cell 1 shows a Glide-loaded bitmap as the second layer of its
        // transition drawable, so the picked images are in the grid before publishing.
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                Drawable shown = ((ImageView) cell(form, 1)).getDrawable();
                return shown instanceof TransitionDrawable && ((TransitionDrawable) shown).getDrawable(1) instanceof GlideBitmapDrawable;
            }
        });
        ((CheckBox) form.findViewById(R.id.check_agree)).setChecked(true);
        click(form, R.id.btn_publish);
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SuccessAlertDailog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's left button leads to the success page and its right button to verification;
        // both intents must carry the same item id.
        dialog.findViewById(R.id.tv_left).performClick();
        Intent result = next(form);
        assertEquals(PublishSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("type_success", result.getStringExtra("type"));
        dialog.findViewById(R.id.tv_right).performClick();
        Intent verify = next(form);
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        String itemId = result.getStringExtra("itemId");
        assertEquals(itemId, verify.getStringExtra("itemId"));
        ProjectEditBean saved = api().getEditProjectInfo(me.getUserToken(), itemId).toBlocking().first().getData();
        // The "2000" typed in the form is stored as 200000, the target in fen.
        assertEquals(200000, saved.getTarget());
        assertEquals("tB 标题", saved.getTitle());
        assertEquals(2, saved.getImg().size());
        // The 2160 px red picture comes back 1080 px wide; the blue one is expected at 64 px.
        assertImage(saved.getImg().get(0), Color.RED, 1080);
        assertImage(saved.getImg().get(1), Color.BLUE, 64);
        // The title draft is cleared once publishing succeeds.
        assertEquals("", SharedPreferenceUtil.getSharedStringData(form, "project_title", ""));
    }

    /** Code 2001 → under-review page → re-edit: the form fills from the server, not the publish draft; kept and new images are sent apart. */
    @Test
    public void reEdit() throws Exception {
        // A user with a phone, so the publish tab skips phone binding and, with a project under
        // review, opens the review page.
        LoginInfo me = login(true);
        File green = Harness.putPicture("tB_edit_green.jpg", Color.GREEN), yellow = Harness.putPicture("tB_edit_yellow.jpg", Color.YELLOW);
        String itemId = api().createProject(me.getUserToken(), 123400, 20, "tB 旧标题", "tB 旧内容", "android", upload(green))
                .toBlocking().first().getData().getItemId();
        // The image id of the uploaded green picture, which must survive the edit unchanged.
        String kept = edit(me, itemId).getImg().get(0).getImgId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mylib_tab_publish);
        Intent intent = next(main);
        assertEquals(itemId, intent.getStringExtra("itemId"));
        PublishSuccessActivity review = open(PublishSuccessActivity.class, intent);
        assertEquals("您有项目正在审核中", text(review, R.id.tv_title));
        click(review, R.id.btn_up);
        final PublishActivity form = open(PublishActivity.class, next(review));
        // The form fills asynchronously from the server, so the test waits for the old title and
        // two grid cells.
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "tB 旧标题".equals(text(form, R.id.et_title)) && ((GridView) form.findViewById(R.id.mGvImg)).getChildCount() == 2;
            }
        });
        // 123400 fen appear as "1234"; the empty title draft shows that the values came from the
        // server.
        assertEquals("1234", text(form, R.id.et_money));
        assertEquals("tB 旧内容", text(form, R.id.et_content));
        assertEquals("", SharedPreferenceUtil.getSharedStringData(form, "project_title", ""));
        assertEquals("20", text(form, R.id.tv_days));
        // Cell 1, the one after the kept image, opens the picker for the new image.
        cell(form, 1).performClick();
        pick(form, yellow);
        type(form, R.id.et_title, "tB 新标题");
        ((CheckBox) form.findViewById(R.id.check_agree)).setChecked(true);
        click(form, R.id.btn_publish);
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SuccessAlertDailog;
            }
        });
        ProjectEditBean saved = edit(me, itemId);
        assertEquals("tB 新标题", saved.getTitle());
        // The 20 days set at creation must be kept by the edit.
        assertEquals(20, saved.getLastDays());
        assertEquals(2, saved.getImg().size());
        assertEquals(kept, saved.getImg().get(0).getImgId());
        assertImage(saved.getImg().get(1), Color.YELLOW, 64);
    }

    static ProjectEditBean edit(LoginInfo me, String itemId) {
        return api().getEditProjectInfo(me.getUserToken(), itemId).toBlocking().first().getData();
    }

    /** The stored image has the picked file's colour and the width it was compressed to. */
    static void assertImage(ImgBean img, int color, int width) throws Exception {
        // Downloads the stored image from its URL and reads the pixel at (1, 1).
        Bitmap bitmap = BitmapFactory.decodeStream(new URL(img.getBgurl()).openStream());
        int pixel = bitmap.getPixel(1, 1);
        assertEquals(width, bitmap.getWidth());
        // Allows some JPEG colour error: the per-channel differences must sum below 60; for an
        // expected (255, 0, 0), a pixel of (250, 10, 3) gives 5 + 10 + 3 = 18 and passes.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 60);
    }

    /** A JPEG in Pictures wider than the app's 1080 px upload limit. */
    static File widePicture(String name, int color) throws Exception {
        // Uses putPicture only to learn the Pictures directory, then writes a 2160 × 120 JPEG at
        // quality 90 under the same name, twice the 1080 px limit.
        File file = new File(Harness.putPicture(name, color).getParentFile(), name);
        Bitmap bitmap = Bitmap.createBitmap(2160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    static ApiManager api() {
        return HttpUtil.getInstance(ApiManager.BASE_URL).getApiManager();
    }

    static String newPhone() {
        // "147" followed by eight zero-padded digits, eleven digits in all; for example, 42 gives
        // "14700000042".
        return "147" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** A fresh WeChat user, given a fresh phone when asked, stored as the app stores a login. */
    static LoginInfo login(boolean withPhone) {
        // The nanoTime suffix makes a new WeChat identity, so each call creates a fresh user.
        LoginInfo me = api().wechatLogin("tB", "tB" + System.nanoTime(), "").toBlocking().first().getData();
        if (withPhone) {
            // Keeps the phone the server returns, so the stored login matches the account.
            me.setUserPhone(api().modifyUserInfo(me.getUserToken(), "", "", newPhone(), "").toBlocking().first().getData().getUserPhone());
        }
        SharedPreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "login_info", new Gson().toJson(me));
        return me;
    }

    /** Uploads a file as the app's upload library does and returns its key. */
    static String upload(File file) throws Exception {
        // The key stays null until the completion handler runs; a null response stores "", so the
        // wait also ends when the upload fails.
        final String[] key = {null};
        String token = api().getQiniuToken("").toBlocking().first().getData().getToken();
        QiniuUpLoadManager.getInstance().getUploadManager().put(file, null, token, new UpCompletionHandler() {
            public void complete(String k, ResponseInfo info, JSONObject response) {
                key[0] = response == null ? "" : response.optString("key");
            }
        }, null);
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return key[0] != null;
            }
        });
        return key[0];
    }

    /** Waits for the next activity the given one starts. */
    static Intent next(final Activity from) throws Exception {
        // peekNextStartedActivity does not consume the intent; getNextStartedActivity does, so the
        // next call waits for a newly started activity.
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the intent targets the expected screen before building it, so a wrong navigation
        // fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs posted main-thread work, so the effects of the click are in place when the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image view of cell i of the screen's image grid. */
    static View cell(Activity activity, int i) {
        return ((GridView) activity.findViewById(R.id.mGvImg)).getChildAt(i).findViewById(R.id.iv_image);
    }

    /** Picks files in the picker the activity opened (a tap picks in single mode; multiple mode confirms). */
    static void pick(Activity from, File... files) throws Exception {
        // The picker's views are found by the file's absolute path as tag; a tap in single mode
        // picks and returns at once.
        View root = open(PickerActivity.class, next(from)).getWindow().getDecorView();
        for (File file : files) {
            root.findViewWithTag(file.getAbsolutePath()).performClick();
        }
        View confirm = root.findViewWithTag("picker_confirm");
        // The confirm view is clicked only when it is visible, which happens in multiple mode.
        if (confirm.getVisibility() == View.VISIBLE) {
            confirm.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
