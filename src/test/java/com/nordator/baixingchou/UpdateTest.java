/*
 * Runs the app-update check from MainActivity twice. The first run uses the default backend, waits
 * for the private pingInfo field to fill and expects no UpadateDialog. The second runs against a
 * BackendServer started on a temp copy of backend.json in which newestAndroidVer is 1.1 and
 * filesDir is the absolute stubs/data path. It waits for a showing prompt, compares its text with
 * the file's newestAndroidWhatsNew, taps update, and waits for the failure toast with the download
 * dialog's progress bar at 100. finally restores Harness.server(), stops the server and deletes
 * the temp file.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordator.baixingchou.ui.MainActivity;
import com.nordator.baixingchou.view.DownLoadDialog;
import com.nordator.baixingchou.view.UpadateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** The same version shows no prompt; a newer one shows UpadateDialog, whose download fails the signature check. */
    @Test
    public void updateCheck() throws Exception {
        final Activity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Read by reflection; non-null means the version answer has arrived, so the
                // missing prompt checked next is a real result and not just a slow reply.
                return ReflectionHelpers.getField(same, "pingInfo") != null;
            }
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpadateDialog);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/backend.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // addProperty replaces the keys already in the parsed file.
        data.addProperty("newestAndroidVer", "1.1");
        data.addProperty("filesDir", new File("stubs/data").getAbsolutePath());
        File copy = File.createTempFile("backend", ".json");
        Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer newer = BackendServer.start(0, copy.getPath());
        Harness.use(newer);
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Robolectric.buildActivity(MainActivity.class).setup();
            Harness.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The latest dialog must be an UpadateDialog and still showing, not merely
                    // created.
                    return ShadowDialog.getLatestDialog() instanceof UpadateDialog && ShadowDialog.getLatestDialog().isShowing();
                }
            });
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals(data.get("newestAndroidWhatsNew").getAsString(), MyProjectTest.text(prompt.getWindow().getDecorView(), R.id.tv_content));
            prompt.findViewById(R.id.tv_update).performClick();
            // Clicking update makes the download dialog the latest one; its class must be exactly
            // DownLoadDialog, not a subclass.
            final Dialog download = ShadowDialog.getLatestDialog();
            assertEquals(DownLoadDialog.class, download.getClass());
            Harness.idleUntil(ProjectDetailTest.toast("更新失败"));
            // Read after the failure toast: the transfer reached 100 before the update was
            // reported as failed.
            assertEquals(100, ((ProgressBar) download.findViewById(R.id.progress_bar)).getProgress());
        } finally {
            Harness.server();
            newer.stop();
            copy.delete();
        }
    }
}
