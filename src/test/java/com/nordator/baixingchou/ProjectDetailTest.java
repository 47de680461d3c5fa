/*
 * Robolectric tests of the project page and the screens opened from its manage popup: early end,
 * progress updates and the proof list. Most tests use the shared backend, either with the seeded
 * login and project "1" or with a fresh account and project made through MyProjectTest's helpers;
 * proofList starts its own server because its deletion is permanent. The helpers work together:
 * open builds the page and waits until it has loaded, manage opens the popup and returns its
 * content, and next checks and returns the started intent. reply sends dialog text and returns a
 * wait condition, and scrollUntil drags the list page by page until a condition holds.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordator.baixingchou.adapter.ProjectDetailAdapter;
import com.nordator.baixingchou.adapter.ProveAdapter;
import com.nordator.baixingchou.ui.ImageLargeActivity;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.baixingchou.ui.ProveListActivity;
import com.nordator.baixingchou.ui.PublishTimelineActivity;
import com.nordator.baixingchou.ui.StopProjectActivity;
import com.nordator.mylibrary.view.LoadMoreView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static com.nordator.baixingchou.MyProjectTest.api;
import static com.nordator.baixingchou.MyProjectTest.drag;
import static com.nordator.baixingchou.MyProjectTest.login;
import static com.nordator.baixingchou.MyProjectTest.newUser;
import static com.nordator.baixingchou.MyProjectTest.project;
import static com.nordator.baixingchou.MyProjectTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {
    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** Share does nothing before the project loads; in touch mode the page opens at its header; header figures, progress comments kept on rebind, progress and support replies, share failure, manage popup, image viewer, supports paged to the end. */
    @Test
    public void projectPage() throws Exception {
        // Logs in the seeded account; api returns its data object, which becomes login_info.
        login(api("user/login", "userPhone", "13800000001", "userPassword", "123456"));
        // The page is built offline and the server comes back before the wait, so the error toast
        // comes from this first load. Tapping share on that unloaded page must not crash.
        Harness.offline();
        Activity off = Robolectric.buildActivity(ProjectDetailActivity.class, new Intent().putExtra("itemId", "1")).setup().get();
        Harness.server();
        Harness.idleUntil(toast("网络连接错误，请检查网络后重试"));
        off.findViewById(R.id.ll_share).performClick();
        // Touch mode is set before the real page opens. The assertion that follows, that the first
        // child's top is 0, checks that the page opens at its header.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final Activity a = open("1").get();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rl_detail)).getChildAt(0).getTop());
        assertEquals("415", text(a, R.id.tv_donate_num));
        assertEquals("50000", text(a, R.id.tv_target_num));
        assertEquals("7", text(a, R.id.tv_help_time));
        RecyclerView timeline = (RecyclerView) a.findViewById(R.id.rv_time_line);
        // Forces a rebind and lets 100 ms pass. Exactly one comment view must remain, so rebinding
        // must not add the comments again.
        timeline.getAdapter().notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, ((ViewGroup) timeline.getChildAt(0).findViewById(R.id.ll_comment)).getChildCount());
        View entry = timeline.getChildAt(0);
        entry.findViewById(R.id.tv_reply).performClick();
        Harness.idleUntil(reply(entry, "进展回复C"));
        // Sharing fails in this environment, and the failure toast is the expected outcome.
        a.findViewById(R.id.ll_share).performClick();
        Harness.idleUntil(toast("分享失败啦"));
        View pop = manage(a);
        // For this project, ending early and updating are enabled, while editing and cash are
        // disabled.
        assertTrue(pop.findViewById(R.id.tv_end_advance).isEnabled() && pop.findViewById(R.id.tv_update).isEnabled());
        assertFalse(pop.findViewById(R.id.tv_edit).isEnabled() || pop.findViewById(R.id.tv_cash).isEnabled());
        pop.findViewById(R.id.tv_cancel).performClick();
        ((ViewGroup) a.findViewById(R.id.mNineGrid)).getChildAt(0).performClick();
        Activity large = Robolectric.buildActivity(ImageLargeActivity.class, next(a, ImageLargeActivity.class)).setup().get();
        // The counter reads 1/2, so the viewer opened on the first of the project's two images.
        assertEquals("1/2", text(large, R.id.topbar_title));
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.rl_detail);
        final ProjectDetailAdapter adapter = (ProjectDetailAdapter) rv.getAdapter();
        // Drags until adapter position 1, the first support row, is bound, so its reply button can
        // be clicked.
        scrollUntil(rv, adapter.getFooter(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.findViewHolderForAdapterPosition(1) != null;
            }
        });
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.tv_reply).performClick();
        Harness.idleUntil(reply(row, "支持回复C"));
        // Keeps paging until the footer reports no more. The final count of 9 and the hidden
        // footer pin the full support list.
        scrollUntil(rv, adapter.getFooter(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getFooter().getState() == LoadMoreView.FooterState.NOMORE;
            }
        });
        assertEquals(9, adapter.getItemCount());
        assertEquals(View.GONE, adapter.getFooter().getVisibility());
    }

    /** The manage popup's early end leads to StopProjectActivity; the project then shows as ended. */
    @Test
    public void endEarly() throws Exception {
        JsonObject me = newUser();
        // A fresh approved project, so ending it does not change the shared seed data.
        String id = project(me.get("userToken").getAsString(), "C提前结束", true);
        login(me);
        ActivityController<ProjectDetailActivity> c = open(id);
        final Activity a = c.get();
        manage(a).findViewById(R.id.iv_end_advance).performClick();
        final Activity stop = Robolectric.buildActivity(StopProjectActivity.class, next(a, StopProjectActivity.class)).setup().get();
        ((EditText) stop.findViewById(R.id.et_reason)).setText("已经康复");
        stop.findViewById(R.id.btn_submit).performClick();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stop.isFinishing();
            }
        });
        assertEquals("项目已结束", ShadowToast.getTextOfLatestToast());
        // pause().resume() cycles the page without rebuilding it. The wait requires the status
        // label on that same instance to turn to the ended text.
        c.pause().resume();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已结束".equals(text(a, R.id.tv_status));
            }
        });
    }

    /** A progress update with two picked images appears on the project page. */
    @Test
    public void progressUpdate() throws Exception {
        JsonObject me = newUser();
        String id = project(me.get("userToken").getAsString(), "C更新进展", true);
        login(me);
        ActivityController<ProjectDetailActivity> c = open(id);
        final Activity a = c.get();
        manage(a).findViewById(R.id.iv_update).performClick();
        final Activity pub = Robolectric.buildActivity(PublishTimelineActivity.class, next(a, PublishTimelineActivity.class)).setup().get();
        File red = Harness.putPicture("c_tl_red.jpg", Color.RED), blue = Harness.putPicture("c_tl_blue.jpg", Color.BLUE);
        final ViewGroup grid = (ViewGroup) pub.findViewById(R.id.mGvImg);
        // The image grid starts with one child before anything is picked and must hold three after
        // picking two, so the test waits on those counts.
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 1;
            }
        });
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent pick = shadowOf(pub).getNextStartedActivity();
        // The picker class is read from the intent rather than named, and its tiles are found by
        // file path. The confirm control carries the tag picker_confirm.
        View picker = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick)
                .setup().get().getWindow().getDecorView();
        picker.findViewWithTag(red.getAbsolutePath()).performClick();
        picker.findViewWithTag(blue.getAbsolutePath()).performClick();
        picker.findViewWithTag("picker_confirm").performClick();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 3;
            }
        });
        ((EditText) pub.findViewById(R.id.et_content)).setText("手术后恢复良好");
        pub.findViewById(R.id.btn_sure).performClick();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pub.isFinishing();
            }
        });
        c.pause().resume();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView tl = (RecyclerView) a.findViewById(R.id.rv_time_line);
                // The new entry must show the typed content and exactly two images in its grid.
                return tl != null && tl.getChildCount() == 1 && "手术后恢复良好".equals(text(tl.getChildAt(0), R.id.tv_content))
                        && ((ViewGroup) tl.getChildAt(0).findViewById(R.id.mNineGrid)).getChildCount() == 2;
            }
        });
    }

    /** The proof list pages to its end, a page once however often the bottom is reached, and deletes a proof after confirming (own server: proofs cannot be added back). */
    @Test
    public void proofList() throws Exception {
        // A separate server loaded from the stub data, since a deleted proof cannot be added back.
        // The finally block switches the app back before stopping this server.
        BackendServer own = BackendServer.start(0, "stubs/data/backend.json");
        Harness.use(own);
        try {
            login(api("user/login", "userPhone", "13800000001", "userPassword", "123456"));
            Activity a = open("1").get();
            manage(a).findViewById(R.id.iv_identify_manage).performClick();
            final Activity list = Robolectric.buildActivity(ProveListActivity.class, next(a, ProveListActivity.class)).setup().get();
            final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_list);
            final ProveAdapter adapter = (ProveAdapter) rv.getAdapter();
            Harness.idleUntil(MyProjectTest.rows(rv, 6));
            // Two drags to the bottom before paging on. The later count of 7 shows that repeated
            // bottom hits loaded a single page.
            drag(rv, 400, 60);
            drag(rv, 400, 60);
            scrollUntil(rv, adapter.getFooter(), new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return adapter.getFooter().getState() == LoadMoreView.FooterState.NOMORE;
                }
            });
            assertEquals(7, adapter.getItemCount());
            rv.scrollToPosition(0);
            Harness.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rv.findViewHolderForAdapterPosition(0) != null;
                }
            });
            // Deletes the first proof after the confirm dialog. The count drops from 7 to 6 and
            // the summary text is refreshed.
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            Harness.idleUntil(toast("删除证实成功"));
            assertEquals(6, adapter.getItemCount());
            assertEquals("已有5位亲友帮我实名证实", text(list, R.id.tv_count));
        } finally {
            Harness.server();
            own.stop();
        }
    }

    static ActivityController<ProjectDetailActivity> open(String itemId) throws Exception {
        final ActivityController<ProjectDetailActivity> c = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("itemId", itemId)).setup();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.rl_detail);
                // Loaded means the adapter is attached with at least one child, the footer is not
                // loading, and the title view exists. The idle that follows flushes any work
                // posted by that load.
                return rv.getAdapter() != null && rv.getChildCount() > 0 && !((ProjectDetailAdapter) rv.getAdapter()).getFooter()
                        .getState().equals(LoadMoreView.FooterState.LOADING) && c.get().findViewById(R.id.tv_title) != null;
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c;
    }

    /** Opens the manage popup and returns its content. */
    static View manage(Activity a) {
        a.findViewById(R.id.ll_manage).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Takes the latest popup known to the application's shadow, so it must be called right
        // after the click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Unlike PayeeTest.next, this returns the intent without building the activity, so callers
     * pass it to buildActivity themselves.
     */
    static Intent next(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares only the latest toast. An earlier matching toast followed by a
                // different one does not satisfy the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** Sends text in the reply dialog just opened and waits for it under the row's comments. */
    private static Callable<Boolean> reply(final View row, String content) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reply)).setText(content);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // The expected comment line is a fixed name prefix, a colon and a space, then the sent
        // content.
        final String line = "张明: " + content;
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looks up ll_comment on every poll, because the row's comment views may be
                // rebuilt between checks.
                ViewGroup comments = (ViewGroup) row.findViewById(R.id.ll_comment);
                for (int i = 0; i < comments.getChildCount(); i++) {
                    if (line.equals(((TextView) comments.getChildAt(i)).getText().toString())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /** Drags the list up, waiting out each page load, until the condition holds. */
    static void scrollUntil(RecyclerView rv, final LoadMoreView footer, Callable<Boolean> condition) throws Exception {
        // At most 30 drags, each moving the content up from y=400 to y=60. idleFor advances the
        // clock by one second so delayed tasks run, and each pass then waits for any page load to
        // finish.
        for (int i = 0; i < 30 && !condition.call(); i++) {
            drag(rv, 400, 60);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Harness.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return footer.getState() != LoadMoreView.FooterState.LOADING;
                }
            });
        }
        // A last wait on the condition covers the case where the loop ended because of the 30-drag
        // cap or because the final load completed just as it stopped.
        Harness.idleUntil(condition);
    }
}
