/*
 * Payee tests run against a private backend seeded from DATA, with one owner account and projects
 * 911 to 917 that have different statuses and saved payees. useOwnServer starts that server once,
 * makes Harness point the app at it, logs the owner in through the app's own HttpUtil and stores
 * the result as login_info; restore switches back to the shared server. The static helpers (next,
 * idle, pick, fill, select, selected) are shared with PayeeRulesTest. The single test walks from
 * the project page through the manage popup and the payee choice to the family form, saves it,
 * then reopens the choice screen and checks the refilled data.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.bean.PayeeBean;
import com.nordator.baixingchou.http.HttpUtil;
import com.nordator.baixingchou.ui.CashInfoActivity;
import com.nordator.baixingchou.ui.FamilyCashInfoActivity;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.baixingchou.ui.PublishSuccessActivity;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cn.finalteam.rxgalleryfinal.ui.PickerActivity;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayeeTest {
    /**
     * Items 911 and 912 are identical and have no payee. Item 913 has a saved self payee with bank
     * data, and item 917 has a saved marry payee whose image lists point at id 7 in the images
     * map. Items 914 to 916 carry status 2 with other payee states or none.
     */
    private static final String DATA = "{users:[{userId:'91',phone:'13900000091',password:'123456',nickname:'D'}],projects:["
            + "{itemId:'911',userId:'91',status:1,target:100000,longtime:30,verify:{toName:'陈华',toId:'420101199001011234'}},"
            + "{itemId:'912',userId:'91',status:1,target:100000,longtime:30,verify:{toName:'陈华',toId:'420101199001011234'}},"
            + "{itemId:'913',userId:'91',status:1,target:100000,longtime:30,addtime:-50000,supports:[{supportId:1,money:12345}],"
            + "verify:{toName:'陈华'},payee:{status:1,rcRelation:'self',rcName:'陈华',rcPhone:'13900000091',bankName:'中国银行',"
            + "bankProvince:'湖北省',bankCity:'武汉市',bankUser:'陈华',bankNumber:'6222001'}},"
            + "{itemId:'914',userId:'91',status:2,longtime:30,verify:{toName:'陈华'},payee:{status:2,rcRelation:'self'}},"
            + "{itemId:'915',userId:'91',status:2,longtime:30,verify:{toName:'陈华'},payee:{status:3,rcRelation:'self'}},"
            + "{itemId:'916',userId:'91',status:2,longtime:30,verify:{toName:'陈华'}},"
            + "{itemId:'917',userId:'91',status:1,longtime:30,verify:{toName:'陈华'},payee:{status:1,rcRelation:'marry',rcName:'陈妻',"
            + "rcId:'420101199201011234',rcPhone:'13900000091',bankName:'中国建设银行',bankProvince:'湖北省',bankCity:'武汉市',"
            + "bankUser:'陈妻',bankNumber:'6227001',rcIdImg:['7'],rcMarryImg:['7']}}],images:{'7':'none.png'}}";
    /**
     * Static and checked for null, so the temp file is written and the server started only on the
     * first call. Later tests and PayeeRulesTest reuse it.
     */
    private static BackendServer own;

    /** Points the app (API and uploads) at a backend with this group's owner and projects, and logs the owner in. */
    static void useOwnServer() throws Exception {
        // Resets to the shared server before switching, so useOwnServer behaves the same whichever
        // backend the previous test left selected.
        Harness.server();
        if (own == null) {
            File f = File.createTempFile("payee", ".json");
            // Writes DATA to a temp file because BackendServer.start is given a file path.
            Files.write(f.toPath(), DATA.getBytes("UTF-8"));
            own = BackendServer.start(0, f.getPath());
        }
        Harness.use(own);
        // Logs in through the app's own API client, blocking on the first emission, so the request
        // goes to the server just selected. The LoginInfo is stored as JSON under login_info.
        LoginInfo info = HttpUtil.getInstance("").getApiManager().login("13900000091", "123456").toBlocking().first().getData();
        SharedPreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "login_info", new Gson().toJson(info));
    }

    static void restore() throws IOException {
        Harness.server();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the recorded intent. A second call for the same start
        // therefore sees the next one or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static void idle() {
        // Runs only the tasks already queued on the main looper, so it does not wait for network
        // answers. Harness.idleUntil is used where a response is needed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo slot and picks the file in the picker. */
    static void pick(Activity a, int slot, File file) {
        a.findViewById(slot).performClick();
        PickerActivity p = next(a, PickerActivity.class);
        idle();
        // Picker tiles are tagged with each file's absolute path, so the file must already be in
        // place, which putPicture does, before the picker is built.
        p.getWindow().getDecorView().findViewWithTag(file.getAbsolutePath()).performClick();
        idle();
    }

    static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void select(Activity a, int spinner, String item) {
        Spinner s = (Spinner) a.findViewById(spinner);
        // Matches on toString. With no match the selection stays as it was, and with duplicates
        // the last match wins. The idle after lets the selection listener run before the next
        // select.
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i).toString())) s.setSelection(i);
        }
        idle();
    }

    static String selected(Activity a, int spinner) {
        // Throws a NullPointerException when the spinner has no selected item.
        return ((Spinner) a.findViewById(spinner)).getSelectedItem().toString();
    }

    @Before
    public void setUp() throws Exception {
        useOwnServer();
    }

    @After
    public void tearDown() throws IOException {
        restore();
    }

    /** The manage popup leads to the payee choice; a family payee with photos is saved and refills its form. */
    @Test
    public void familyPayeeIsSavedAndRefilled() throws Exception {
        // Three files with distinct colors for the ID photo and the two household-register photos.
        File id = Harness.putPicture("pd_id.jpg", Color.RED), own1 = Harness.putPicture("pd_f1.jpg", Color.GREEN),
                own2 = Harness.putPicture("pd_f2.jpg", Color.BLUE);
        final ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent().putExtra("itemId", "911")).setup().get();
        // The popup field is set only once the project has loaded, so waiting for it keeps the
        // manage click below from firing too early.
        Harness.idleUntil(() -> ReflectionHelpers.getField(detail, "projectManagePopupWindow") != null);
        detail.findViewById(R.id.ll_manage).performClick();
        idle();
        // Reads the popup from the private field instead of Robolectric's latest popup, so it is
        // this page's manage popup.
        PopupWindow popup = ReflectionHelpers.getField(detail, "projectManagePopupWindow");
        popup.getContentView().findViewById(R.id.iv_cash_info).performClick();
        CashInfoActivity info = next(detail, CashInfoActivity.class);
        // A disabled confirm button shows that the choice screen loaded and item 911 has no saved
        // payee yet.
        Harness.idleUntil(() -> !info.findViewById(R.id.btn_sure).isEnabled());
        info.findViewById(R.id.rl_family).performClick();
        idle();
        info.findViewById(R.id.btn_sure).performClick();
        FamilyCashInfoActivity form = next(info, FamilyCashInfoActivity.class);
        fill(form, R.id.et_rc_name, "陈小华");
        fill(form, R.id.et_identify, "420101201001011234");
        pick(form, R.id.iv_person, id);
        pick(form, R.id.iv_family_img1, own1);
        pick(form, R.id.iv_family_img2, own2);
        select(form, R.id.sp_bank, "中国银行");
        select(form, R.id.sp_province, "湖北省");
        select(form, R.id.sp_city, "武汉市");
        fill(form, R.id.et_account_name, "陈小华");
        fill(form, R.id.et_credit_card, "6222000011112222");
        fill(form, R.id.et_iphone, "13900000091");
        // Saves the form, then waits for it to finish. The save answer arrives asynchronously, and
        // the success page is started alongside the finish.
        form.findViewById(R.id.btn_sure).performClick();
        Harness.idleUntil(form::isFinishing);
        PublishSuccessActivity done = next(form, PublishSuccessActivity.class);
        assertEquals("type_set_payee", done.getIntent().getStringExtra("type"));

        // A fresh choice screen for the same item. Its payeeBean now comes from the server, so
        // confirm opens the family form directly, with the saved payee as a JSON extra.
        CashInfoActivity again = Robolectric.buildActivity(CashInfoActivity.class, new Intent().putExtra("itemId", "911")).setup().get();
        Harness.idleUntil(() -> ReflectionHelpers.getField(again, "payeeBean") != null);
        again.findViewById(R.id.btn_sure).performClick();
        FamilyCashInfoActivity refill = next(again, FamilyCashInfoActivity.class);
        idle();
        PayeeBean saved = new Gson().fromJson(refill.getIntent().getStringExtra("payeeBean"), PayeeBean.class);
        // Two household-register images and a non-empty ID image URL show that the uploaded photos
        // were stored with the payee.
        assertEquals(2, saved.getRcFamilyImg().size());
        assertFalse(saved.getRcIdImg().get(0).getUrl().isEmpty());
        assertEquals("陈小华", ((EditText) refill.findViewById(R.id.et_rc_name)).getText().toString());
        assertEquals("6222000011112222", ((EditText) refill.findViewById(R.id.et_credit_card)).getText().toString());
        assertEquals("中国银行", selected(refill, R.id.sp_bank));
        assertEquals("武汉市", selected(refill, R.id.sp_city));
    }
}
