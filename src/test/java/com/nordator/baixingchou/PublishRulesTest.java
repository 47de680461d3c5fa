/*
 * Robolectric tests for the input rules of the publish, report and verification forms, the fen and
 * yuan conversions, and the key order of a multi-image upload. Each form test fills one field at a
 * time and, after each step, calls refused to click the submit button, expect a given toast and
 * check that no activity started. The order of the steps therefore fixes the order in which each
 * form checks its fields. Typing, clicking, picking, logging in and API access come from
 * PublishTest's static helpers.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;

import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.ui.PublishActivity;
import com.nordator.baixingchou.ui.ReportActivity;
import com.nordator.baixingchou.ui.VerifyActivity;
import com.nordator.baixingchou.util.AmountUtils;
import com.nordator.baixingchou.util.QiniuMultiUpload;
import com.qiniu.android.utils.Etag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.nordator.baixingchou.PublishTest.api;
import static com.nordator.baixingchou.PublishTest.click;
import static com.nordator.baixingchou.PublishTest.login;
import static com.nordator.baixingchou.PublishTest.pick;
import static com.nordator.baixingchou.PublishTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishRulesTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** PublishActivity refuses a missing or too large amount, an empty title or content and unticked terms, in that order. */
    @Test
    public void publishChecks() throws Exception {
        login(true);
        // The "publish" type extra opens the form for a new project.
        PublishActivity form = Robolectric.buildActivity(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("type", "publish")).setup().get();
        refused(form, R.id.btn_publish, "请填写需要筹集的金额");
        // 500001 is refused by the amount limit but 500000 passes on to the title check, so the
        // 500000 bound is inclusive.
        type(form, R.id.et_money, "500001");
        refused(form, R.id.btn_publish, "目标金额不能超过50万元");
        type(form, R.id.et_money, "500000");
        refused(form, R.id.btn_publish, "请填写标题");
        type(form, R.id.et_title, "tB 标题");
        refused(form, R.id.btn_publish, "请填写内容");
        type(form, R.id.et_content, "tB 内容");
        ((CheckBox) form.findViewById(R.id.check_agree)).setChecked(false);
        refused(form, R.id.btn_publish, "请阅读并同意项目发起条款");
    }

    /** ReportActivity refuses empty or short content, then each empty field, in order. */
    @Test
    public void reportChecks() throws Exception {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("itemId", "1")).setup().get();
        refused(report, R.id.btn_sure, "举报内容不能为空");
        // Five characters padded by two spaces on each side, nine in all, which is under the
        // 10-character minimum with or without trimming.
        type(report, R.id.et_content, "  不到十个字  ");
        refused(report, R.id.btn_sure, "举报内容至少填写10个字");
        // Thirteen characters, enough to pass the length check and reach the name check.
        type(report, R.id.et_content, "项目所述病情与实际情况不符");
        refused(report, R.id.btn_sure, "真实姓名不能为空");
        type(report, R.id.et_real_name, "tB 举报人");
        refused(report, R.id.btn_sure, "身份证号码不能为空");
        type(report, R.id.et_identify, "110101199001011234");
        refused(report, R.id.btn_sure, "联系电话不能为空");
        type(report, R.id.et_phone, "14700000000");
        refused(report, R.id.btn_sure, "与患者关系不能为空");
    }

    /** VerifyActivity refuses each missing item in order: name, ID number, ID photo, disease, hospital, province, city, certificates. */
    @Test
    public void verifyChecks() throws Exception {
        LoginInfo me = login(true);
        // Creates the project through the API, with a target of 100000 fen and 30 days, to obtain
        // an item id for the verification form.
        String itemId = api().createProject(me.getUserToken(), 100000, 30, "tB 规则", "tB 规则内容", "android", "")
                .toBlocking().first().getData().getItemId();
        VerifyActivity form = Robolectric.buildActivity(VerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class).putExtra("itemId", itemId)).setup().get();
        refused(form, R.id.btn_submit, "请填写真实姓名");
        type(form, R.id.et_name, "tB 患者");
        refused(form, R.id.btn_submit, "请填写身份证号/出生证号码");
        type(form, R.id.et_certificate, "420101198001011234");
        refused(form, R.id.btn_submit, "请上传手持身份证照片");
        click(form, R.id.iv_person);
        // The ID photo is a picture from Harness, chosen through the picker opened by the photo
        // cell.
        pick(form, Harness.putPicture("tB_rule_id.jpg", Color.GRAY));
        refused(form, R.id.btn_submit, "请填写准确的疾病名称");
        type(form, R.id.et_disease, "肺炎");
        refused(form, R.id.btn_submit, "请填写医院名称");
        type(form, R.id.et_hospital, "tB 医院");
        refused(form, R.id.btn_submit, "请选择医院省份");
        VerifyReportTest.select(form, R.id.sp_province, "湖北省");
        refused(form, R.id.btn_submit, "请选择医院城市");
        VerifyReportTest.select(form, R.id.sp_city, "武汉市");
        refused(form, R.id.btn_submit, "请上传医疗诊断证明照片");
    }

    /** AmountUtils converts fen to yuan and back, and throws on input that is no amount. */
    @Test
    public void amounts() {
        // changeF2Y divides by 100 and trims its input: "12345" gives "123.45" and " 5 " gives
        // "0.05"; changeY2F multiplies by 100, so "1.5" gives "150".
        assertEquals("100", AmountUtils.changeF2Y("10000"));
        assertEquals("123.45", AmountUtils.changeF2Y("12345"));
        assertEquals("0.05", AmountUtils.changeF2Y(" 5 "));
        assertEquals("10000", AmountUtils.changeY2F("100"));
        assertEquals("150", AmountUtils.changeY2F("1.5"));
        assertEquals("1", AmountUtils.changeY2F("0.01"));
        // Fractional fen, non-numeric text and the empty string must each throw a
        // RuntimeException; fail(fen) names the input that did not.
        for (String fen : new String[]{"1.5", "abc", ""}) {
            try {
                AmountUtils.changeF2Y(fen);
                fail(fen);
            } catch (RuntimeException expected) {
            }
        }
        // Three decimal places are finer than one fen, so "1.234" must throw, as must non-numeric
        // and empty input.
        for (String yuan : new String[]{"1.234", "abc", ""}) {
            try {
                AmountUtils.changeY2F(yuan);
                fail(yuan);
            } catch (RuntimeException expected) {
            }
        }
    }

    /** QiniuMultiUpload: keys come back in the order of the images although uploads finish in another order; the listener fires once, after the last. */
    @Test
    @SuppressWarnings("unchecked")
    public void uploadKeyOrder() throws Exception {
        File[] files = {Harness.putPicture("tB_key0.jpg", Color.RED), Harness.putPicture("tB_key1.jpg", Color.GREEN),
                Harness.putPicture("tB_key2.jpg", Color.BLUE)};
        final QiniuMultiUpload upload = new QiniuMultiUpload(RuntimeEnvironment.getApplication());
        final int[] finished = {0};
        upload.setOnUploadFinishedListenner(new QiniuMultiUpload.OnUploadFinishedListenner() {
            public void onUploadFinished() {
                finished[0]++;
            }

            public void onUploadFailed() {
                fail();
            }
        });
        // Reaches the private upLoadList by reflection, so that each upload can be executed by
        // hand in a chosen order.
        Field field = QiniuMultiUpload.class.getDeclaredField("upLoadList");
        field.setAccessible(true);
        List<QiniuMultiUpload.WrapperUpLoad> list = (List<QiniuMultiUpload.WrapperUpLoad>) field.get(upload);
        for (File file : files) {
            list.add(upload.new WrapperUpLoad(file.getAbsolutePath()));
        }
        // Sets the upload token field directly before any execute call.
        upload.tokenqn = api().getQiniuToken("").toBlocking().first().getData().getToken();
        // Runs the uploads in the order 2, 0, 1 and checks before each that the listener has not
        // fired yet; after the third it must have fired exactly once.
        for (final int i : new int[]{2, 0, 1}) {
            assertEquals(0, finished[0]);
            list.get(i).execute();
            Harness.idleUntil(new Callable<Boolean>() {
                public Boolean call() {
                    // Waits until the result slot of image i is filled, which shows that results
                    // are indexed by image position, not by finishing order.
                    return upload.getResults().get(i) != null;
                }
            });
        }
        assertEquals(1, finished[0]);
        // Each stored key is expected to equal the Etag of its file, so matching them proves
        // result i belongs to files[i].
        assertEquals(Arrays.asList(Etag.file(files[0]), Etag.file(files[1]), Etag.file(files[2])), upload.getResults());
    }

    /** Clicks the submit button, expects the toast and no next screen. */
    static void refused(Activity activity, int button, String toast) {
        // click also runs posted main-thread work, so the toast and any started activity are in
        // place for the checks.
        click(activity, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
