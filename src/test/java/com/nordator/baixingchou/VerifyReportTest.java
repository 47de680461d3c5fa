/*
 * Covers two flows from the project page, report and verification, using helpers statically
 * imported from PublishTest. verify creates a project through the API, submits ID photo and
 * certificate, checks that the status text changes and the stored images match the picked colours,
 * then reopens the form and checks it is prefilled. After one submit with failing uploads, a retry
 * must keep the saved image ids and append the new certificate. The static fill, select and detail
 * helpers are also called from other tests.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Spinner;

import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.bean.VerifyBean;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.baixingchou.ui.PublishSuccessActivity;
import com.nordator.baixingchou.ui.ReportActivity;
import com.nordator.baixingchou.ui.VerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static com.nordator.baixingchou.PublishTest.api;
import static com.nordator.baixingchou.PublishTest.assertImage;
import static com.nordator.baixingchou.PublishTest.cell;
import static com.nordator.baixingchou.PublishTest.click;
import static com.nordator.baixingchou.PublishTest.login;
import static com.nordator.baixingchou.PublishTest.next;
import static com.nordator.baixingchou.PublishTest.open;
import static com.nordator.baixingchou.PublishTest.pick;
import static com.nordator.baixingchou.PublishTest.text;
import static com.nordator.baixingchou.PublishTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyReportTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** The project page's report link → filled report form → report result page → back to the project. */
    @Test
    public void report() throws Exception {
        // Returns only once tv_report is shown, so the click below hits a laid-out view.
        ProjectDetailActivity detail = detail("1", R.id.tv_report);
        click(detail, R.id.tv_report);
        ReportActivity report = open(ReportActivity.class, next(detail));
        type(report, R.id.et_content, "tB 项目所述病情与实际情况不符");
        type(report, R.id.et_real_name, "tB 举报人");
        type(report, R.id.et_identify, "110101199001011234");
        type(report, R.id.et_phone, "14700000000");
        type(report, R.id.et_relation, "邻居");
        click(report, R.id.btn_sure);
        PublishSuccessActivity done = open(PublishSuccessActivity.class, next(report));
        assertEquals("举报成功", text(done, R.id.tv_title));
        click(done, R.id.btn_up);
        // btn_up on the result page leads back to the project page; the started intent still
        // carries itemId "1".
        assertEquals("1", open(ProjectDetailActivity.class, next(done)).getIntent().getStringExtra("itemId"));
    }

    /** Project page → verification: new ID photo and certificate uploaded, project approved; reopened, the saved data fills the form and is kept beside a certificate added after a failed upload. */
    @Test
    public void verify() throws Exception {
        LoginInfo me = login(true);
        File photo = Harness.putPicture("tB_ver_id.jpg", Color.CYAN), cert = Harness.putPicture("tB_ver_cert.jpg", Color.MAGENTA);
        // Created directly through the API with a blocking call so its itemId is known; a fresh
        // project shows 待审核 before verification.
        String itemId = api().createProject(me.getUserToken(), 100000, 30, "tB 认证", "tB 认证内容", "android", "")
                .toBlocking().first().getData().getItemId();
        ProjectDetailActivity detail = detail(itemId, R.id.tv_input_data1);
        assertEquals("待审核", text(detail, R.id.tv_status));
        click(detail, R.id.tv_input_data1);
        VerifyActivity form = open(VerifyActivity.class, next(detail));
        fill(form, photo);
        // The first cell of the certificate grid opens the picker for the certificate image.
        cell(form, 0).performClick();
        pick(form, cert);
        click(form, R.id.btn_submit);
        PublishSuccessActivity done = open(PublishSuccessActivity.class, next(form));
        click(done, R.id.btn_up);
        next(done);
        // A newly opened detail page whose status now starts with 剩余 instead of 待审核.
        assertTrue(text(detail(itemId, R.id.tv_status), R.id.tv_status).startsWith("剩余"));
        VerifyBean saved = api().getVerify(me.getUserToken(), itemId).toBlocking().first().getData();
        // The stored images must match the picked colours: CYAN for the ID photo, MAGENTA for the
        // certificate.
        assertImage(saved.getToIdImg().get(0), Color.CYAN, 64);
        assertImage(saved.getHpCertificate().get(0), Color.MAGENTA, 64);

        final VerifyActivity again = Robolectric.buildActivity(VerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class).putExtra("itemId", itemId)).setup().get();
        // Polls until the saved name has been filled in, which shows the stored data has loaded.
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "tB 患者".equals(text(again, R.id.et_name));
            }
        });
        assertEquals("420101198001011234", text(again, R.id.et_certificate));
        assertEquals("tB 医院", text(again, R.id.et_hospital));
        assertEquals("武汉市", ((Spinner) again.findViewById(R.id.sp_city)).getSelectedItem().toString());
        // Cell 1 follows the restored certificate, so the yellow picture is added beside it.
        cell(again, 1).performClick();
        pick(again, Harness.putPicture("tB_ver_cert2.jpg", Color.YELLOW));
        Harness.uploadsFail();
        click(again, R.id.btn_submit);
        // After the failing submit, the error toast must appear and the progress dialog must
        // already be closed.
        Harness.idleUntil(ProjectDetailTest.toast("图片上传失败，请重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The retry runs after Harness.server() is called again.
        Harness.server();
        click(again, R.id.btn_submit);
        open(PublishSuccessActivity.class, next(again));
        VerifyBean kept = api().getVerify(me.getUserToken(), itemId).toBlocking().first().getData();
        // The saved ID photo and first certificate keep their image ids across the retry, and the
        // yellow picture is appended as the second of two certificates.
        assertEquals(saved.getToIdImg().get(0).getImgId(), kept.getToIdImg().get(0).getImgId());
        assertEquals(saved.getHpCertificate().get(0).getImgId(), kept.getHpCertificate().get(0).getImgId());
        assertEquals(2, kept.getHpCertificate().size());
        assertImage(kept.getHpCertificate().get(1), Color.YELLOW, 64);
    }

    /** Fills the verification form up to the certificates, the ID photo through the picker. */
    static void fill(VerifyActivity form, File photo) throws Exception {
        type(form, R.id.et_name, "tB 患者");
        type(form, R.id.et_certificate, "420101198001011234");
        // Clicking iv_person opens the picker, and the next pick supplies the ID photo.
        click(form, R.id.iv_person);
        pick(form, photo);
        type(form, R.id.et_disease, "肺炎");
        type(form, R.id.et_hospital, "tB 医院");
        // select idles the main looper after each choice, so whatever the province choice posts is
        // done before the city is looked up.
        select(form, R.id.sp_province, "湖北省");
        select(form, R.id.sp_city, "武汉市");
    }

    /**
     * Selects the last position whose toString equals item; with no match the selection stays as
     * it was, but the looper is still idled.
     */
    static void select(Activity activity, int id, String item) {
        Spinner spinner = (Spinner) activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a project page and waits until its header shows the given view. */
    static ProjectDetailActivity detail(String itemId, final int id) throws Exception {
        // Builds the page straight from an itemId intent, then polls until the given view both
        // exists and is shown.
        final ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("itemId", itemId)).setup().get();
        Harness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The null check comes first, since the view may not be inflated before the
                // project data arrives.
                return detail.findViewById(id) != null && detail.findViewById(id).isShown();
            }
        });
        return detail;
    }
}
