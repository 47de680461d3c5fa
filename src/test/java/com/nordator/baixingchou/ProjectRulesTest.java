/*
 * Robolectric tests for the status-dependent rules of the project screens: row labels and colours
 * in the list, the detail header's status text and submitted-entry fields, which management-popup
 * actions each status enables, the load-more footer states of WrapRefreshLayoutUtil, paging that
 * ends on empty lists, and the minimum length of a progress update. The first three tests build
 * adapters, views and popups directly from hand-made beans. The last three drive whole activities
 * for a user and project made per test through helpers from MyProjectTest, ProjectDetailTest and
 * Harness. Asynchronous results are awaited by polling a condition with Harness.idleUntil.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordator.baixingchou.adapter.MyProjectAdapter;
import com.nordator.baixingchou.adapter.ProjectDetailAdapter;
import com.nordator.baixingchou.adapter.ProveAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ProjectBean;
import com.nordator.baixingchou.bean.ProjectDetailBean;
import com.nordator.baixingchou.ui.ProveListActivity;
import com.nordator.baixingchou.ui.PublishTimelineActivity;
import com.nordator.baixingchou.util.WrapRefreshLayoutUtil;
import com.nordator.baixingchou.view.ProjectDetailHead;
import com.nordator.baixingchou.view.ProjectManagePopupWindow;
import com.nordator.mylibrary.view.LoadMoreView;
import com.nordator.mylibrary.view.LoadMoreView.FooterState;
import com.nordator.mylibrary.view.MySwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

import static com.nordator.baixingchou.MyProjectTest.drag;
import static com.nordator.baixingchou.MyProjectTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectRulesTest {
    /**
     * End times are Unix seconds, so DAY * 5 / 2 = 216000 s puts the end two and a half days
     * ahead; the half day keeps the expected "2 days left" text stable while the test runs.
     */
    private static final long DAY = 86400L;

    /**
     * Runs before every test; progressLengthRule switches Harness to offline for a moment and
     * calls Harness.server() again itself.
     */
    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** MyProjectAdapter: label, colour and days left for each status group. */
    @Test
    public void myProjectStatusLabels() {
        Context c = RuntimeEnvironment.getApplication();
        int accent = c.getResources().getColor(R.color.colorAccent);
        int[] statuses = {-1, 0, 1, 3, 6, 9};
        String[] labels = {"审核未通过", "待审核", "进行中", "待提现", "已提现", "提现成功"};
        List<ProjectBean> list = new ArrayList<>();
        for (int s : statuses) {
            ProjectBean b = new ProjectBean();
            b.setStatus(s);
            // Every row gets the same end time, but only the status-1 row is expected to show its
            // days text.
            b.setEndtime(System.currentTimeMillis() / 1000 + DAY * 5 / 2);
            list.add(b);
        }
        MyProjectAdapter adapter = new MyProjectAdapter(c, list, new LoadMoreView(c));
        for (int i = 0; i < statuses.length; i++) {
            // View type 0 is used for every row, each bound into a fresh holder so no state
            // carries over between statuses.
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
            adapter.onBindViewHolder(h, i);
            TextView status = (TextView) h.itemView.findViewById(R.id.tv_status);
            assertEquals(labels[i], status.getText().toString());
            assertEquals(statuses[i] <= 3, status.getCurrentTextColor() == accent);
            assertEquals(statuses[i] == 1, h.itemView.findViewById(R.id.tv_days).getVisibility() == View.VISIBLE);
        }
        // Binds position 2, the status-1 row, again to read its days text: 216000 seconds left is
        // expected to show as 2 days.
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        adapter.onBindViewHolder(h, 2);
        assertEquals("剩余2天", text(h.itemView, R.id.tv_days));
    }

    /** ProjectDetailHead: status text for each status, and the verification and payee entries by what was submitted. */
    @Test
    public void detailHeadByStatus() {
        // Gson parses these leniently, so unquoted names and single-quoted strings are accepted;
        // only the status-1 case carries an end time.
        String[] json = {"{status:-1}", "{status:0}", "{status:1,endtime:" + (System.currentTimeMillis() / 1000 + DAY * 5 / 2) + "}",
                "{status:2,toName:'甲'}", "{status:5,toName:'甲',rcName:'乙'}"};
        String[] labels = {"审核未通过", "待审核", "剩余2天", "已结束", "已结束"};
        // Two characters per case give the visibility of tv_input_data1 and tv_input_data2, V for
        // visible and - otherwise; for example status 2 with a toName gives "-V".
        String[] entries = {"V-", "V-", "V-", "-V", "--"};
        for (int i = 0; i < json.length; i++) {
            // Appending before the closing brace turns "{status:0}" into
            // "{status:0,itemId:'9',timeline:[]}", so each bean has an item id and an empty
            // timeline.
            ProjectDetailBean bean = new Gson().fromJson(json[i].replace("}", ",itemId:'9',timeline:[]}"), ProjectDetailBean.class);
            View head = new ProjectDetailHead(RuntimeEnvironment.getApplication(), bean);
            assertEquals(labels[i], text(head, R.id.tv_status));
            // toName is set from index 3 on and rcName only at index 4; every other case is
            // expected to show the not-submitted text.
            assertEquals(i < 3 ? "未提交" : "甲", text(head, R.id.tv_to_name));
            assertEquals(i < 4 ? "未提交" : "乙", text(head, R.id.tv_rc_name));
            assertEquals(entries[i], (head.findViewById(R.id.tv_input_data1).getVisibility() == View.VISIBLE ? "V" : "-")
                    + (head.findViewById(R.id.tv_input_data2).getVisibility() == View.VISIBLE ? "V" : "-"));
        }
    }

    /** ProjectManagePopupWindow: the step and the actions each status enables, re-applied on the same popup as a refresh does. */
    @Test
    public void manageActionsByStatus() {
        Context c = RuntimeEnvironment.getApplication();
        // One popup is reused, so each later setData must also disable what an earlier status
        // enabled, as a refresh on the detail screen would.
        ProjectManagePopupWindow popup = new ProjectManagePopupWindow(c, "9", -1, new ProjectDetailBean());
        int[] statuses = {-1, 0, 1, 4, 7, 10};
        // Each expected string lists the enabled actions in the fixed order of enabled(),
        // separated by single spaces.
        String[] expected = {"start edit identify", "start edit identify identify_manage", "middle update identify_manage cash_info end_advance",
                "end update identify_manage cash_info cash", "end update identify_manage cash_info cash", "end update"};
        for (int i = 0; i < statuses.length; i++) {
            popup.setData(statuses[i], new ProjectDetailBean());
            assertEquals("status " + statuses[i], expected[i], enabled(popup.getContentView()));
        }
    }

    /** WrapRefreshLayoutUtil: a failed first page takes its dialog down; footer loading while a later page loads, retry after it fails, no more at the end, hidden with no data. */
    @Test
    public void footerStates() throws Exception {
        // A real activity window holds the swipe layout so that drags and the progress dialog
        // behave as on screen.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final LoadMoreView footer = new LoadMoreView(a);
        final MySwipeRefreshLayout swipe = new MySwipeRefreshLayout(a);
        final RecyclerView rv = new RecyclerView(a);
        List<ProjectBean> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(new ProjectBean());
        }
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(new MyProjectAdapter(a, rows, footer));
        swipe.addView(rv);
        // The util is built on the same footer that the adapter was given, so the states asserted
        // below are the ones the list shows.
        final WrapRefreshLayoutUtil util = new WrapRefreshLayoutUtil(footer, swipe, rv);
        a.setContentView(swipe);
        // next[0] is the Observable that page() processes and next[1] the marker ("end", "nodata"
        // or null) that picks the paging flags; both listeners read the array at call time, so the
        // test changes it between gestures.
        final Object[] next = new Object[2];
        // Counts loadMore calls, to show that a footer in RETRY or NOMORE state starts no further
        // load.
        final int[] loads = new int[1];
        util.setHeadRefreshListenner(new WrapRefreshLayoutUtil.HeadRefreshListenner() {
            @Override
            public void onHeadRefresh() {
                page(util, next);
            }
        });
        util.setLoadMoreListenner(new WrapRefreshLayoutUtil.LoadMoreListenner() {
            @Override
            public void loadMore() {
                loads[0]++;
                page(util, next);
            }
        });
        // A failing first page: its dialog must show at once and be dismissed once the error toast
        // appears.
        next[0] = Observable.error(new IOException("offline"));
        page(util, next);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Harness.idleUntil(ProjectDetailTest.toast("网络连接错误，请检查网络后重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A successful first page keeps the footer invisible while it loads, then leaves it
        // visible in HASMORE.
        next[0] = ok();
        page(util, next);
        assertEquals(View.INVISIBLE, footer.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Harness.idleUntil(state(footer, FooterState.HASMORE, View.VISIBLE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // This drag on the list is the gesture that triggers loadMore, as the LOADING state
        // asserted next shows; the failure then leaves the footer in RETRY.
        next[0] = Observable.error(new IOException("offline"));
        drag(rv, 300, 20);
        assertEquals(FooterState.LOADING, footer.getState());
        Harness.idleUntil(state(footer, FooterState.RETRY, View.VISIBLE));
        drag(rv, 300, 20);
        // The second drag, made while the footer was in RETRY, did not call loadMore, so the count
        // is still 1.
        assertEquals(1, loads[0]);
        next[0] = ok();
        // A drag on the swipe layout fires onHeadRefresh, which reloads the first page and brings
        // the footer back to HASMORE.
        drag(swipe, 10, 450);
        Harness.idleUntil(state(footer, FooterState.HASMORE, View.VISIBLE));
        // With the end marker the next loaded page sets end, so the footer goes to NOMORE and is
        // hidden; a further drag must not load (the count stays 2).
        next[1] = "end";
        drag(rv, 300, 20);
        Harness.idleUntil(state(footer, FooterState.NOMORE, View.GONE));
        drag(rv, 300, 20);
        assertEquals(2, loads[0]);
        // The no-data marker sets both end and noData; the footer is invisible while refreshing
        // and must end up gone with the refresh indicator stopped.
        next[1] = "nodata";
        drag(swipe, 10, 450);
        assertEquals(View.INVISIBLE, footer.getVisibility());
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return footer.getVisibility() == View.GONE && !swipe.isRefreshing();
            }
        });
    }

    /** Paging end: a project without supports shows the no-support hint and no footer; its proof list ends at once. */
    @Test
    public void emptyListsEnd() throws Exception {
        JsonObject me = MyProjectTest.newUser();
        // A project that nobody has supported, created through the MyProjectTest helper for this
        // user.
        String id = MyProjectTest.project(me.get("userToken").getAsString(), "C空项目", false);
        MyProjectTest.login(me);
        Activity a = ProjectDetailTest.open(id).get();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rl_detail);
        ProjectDetailAdapter detail = (ProjectDetailAdapter) rv.getAdapter();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_hint).getVisibility());
        // With no supports the detail adapter holds 2 items and its footer is gone.
        assertEquals(2, detail.getItemCount());
        assertEquals(View.GONE, detail.getFooter().getVisibility());
        // The popup's proof-management action opens ProveListActivity, which is then built from
        // the intent it started.
        ProjectDetailTest.manage(a).findViewById(R.id.iv_identify_manage).performClick();
        Activity list = Robolectric.buildActivity(ProveListActivity.class, ProjectDetailTest.next(a, ProveListActivity.class)).setup().get();
        final ProveAdapter proofs = (ProveAdapter) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter();
        // The proof list must reach NOMORE on its first load, and a later drag must leave it there
        // with a single item.
        Harness.idleUntil(state(proofs.getFooter(), FooterState.NOMORE, View.VISIBLE));
        drag(list.findViewById(R.id.rv_list), 300, 20);
        assertEquals(FooterState.NOMORE, proofs.getFooter().getState());
        assertEquals(1, proofs.getItemCount());
    }

    /** PublishTimelineActivity: empty and under-five-character (trimmed) updates are refused without a request; a failed request takes its dialog down; five characters go through. */
    @Test
    public void progressLengthRule() throws Exception {
        JsonObject me = MyProjectTest.newUser();
        String id = MyProjectTest.project(me.get("userToken").getAsString(), "C长度规则", true);
        MyProjectTest.login(me);
        final Activity a = Robolectric.buildActivity(PublishTimelineActivity.class,
                new android.content.Intent().putExtra("itemId", id)).setup().get();
        // Each pair is an input and the toast it must produce; " 一二三四 " has four characters once
        // trimmed, one short of the five needed.
        String[][] cases = {{"   ", "更新进展内容不能为空"}, {" 一二三四 ", "更新进展内容不能少于5个字"}};
        for (String[] c : cases) {
            ((EditText) a.findViewById(R.id.et_content)).setText(c[0]);
            a.findViewById(R.id.btn_sure).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A refused update must not open a progress dialog, which shows that no request was
            // started.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            // Runs posted main-thread work before the next case, so its toast is the latest one.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // This activity is built while Harness is offline and server mode is restored before the
        // click; the test still expects the click's request to fail and its dialog to be dismissed
        // after the error toast.
        Harness.offline();
        Activity off = Robolectric.buildActivity(PublishTimelineActivity.class, new android.content.Intent().putExtra("itemId", id)).setup().get();
        Harness.server();
        ((EditText) off.findViewById(R.id.et_content)).setText("一二三四五");
        off.findViewById(R.id.btn_sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Harness.idleUntil(ProjectDetailTest.toast("网络连接错误，请检查网络后重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) a.findViewById(R.id.et_content)).setText("一二三四五");
        a.findViewById(R.id.btn_sure).performClick();
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * A successful response with code 0 and an empty data object, parsed leniently into the raw
     * BaseResponse type.
     */
    private static Observable<BaseResponse<Object>> ok() {
        return Observable.just(new Gson().fromJson("{code:0,data:{}}", BaseResponse.class));
    }

    /**
     * Raw-type cast of next[0] to Observable is what needs the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private static void page(final WrapRefreshLayoutUtil util, final Object[] next) {
        // MyResponseProcess is an inner class of WrapRefreshLayoutUtil, so it is created through
        // the util instance; only onResult is overridden, so a failure goes through the base
        // class's handling.
        util.new MyResponseProcess(RuntimeEnvironment.getApplication()) {
            @Override
            public void onResult(Object data) {
                // Any other marker, null included, sets end back to false, which lets the footer
                // return to HASMORE after a refresh.
                if ("end".equals(next[1])) {
                    util.setEnd(true);
                } else if ("nodata".equals(next[1])) {
                    util.setEnd(true);
                    util.setNoData(true);
                } else {
                    util.setEnd(false);
                }
            }
        }.processResult((Observable) next[0]);
    }

    /**
     * A polling condition for idleUntil that holds only when the footer has both the given state
     * and the given visibility.
     */
    private static Callable<Boolean> state(final LoadMoreView footer, final FooterState s, final int visibility) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return footer.getState() == s && footer.getVisibility() == visibility;
            }
        };
    }

    /**
     * Walks ten icon and label pairs in a fixed order, asserts that each label's enabled flag
     * matches its icon's, and joins the names of enabled icons with spaces; for example, enabled
     * start, edit and identify give "start edit identify", and none gives "".
     */
    private static String enabled(View pop) {
        String[] names = {"start", "middle", "end", "edit", "update", "identify", "identify_manage", "cash_info", "cash", "end_advance"};
        int[] icons = {R.id.iv_symbol_start, R.id.iv_symbol_middle, R.id.iv_symbol_end, R.id.iv_edit, R.id.iv_update, R.id.iv_identify,
                R.id.iv_identify_manage, R.id.iv_cash_info, R.id.iv_cash, R.id.iv_end_advance};
        int[] labels = {R.id.tv_start, R.id.tv_middle, R.id.tv_end, R.id.tv_edit, R.id.tv_update, R.id.tv_identify,
                R.id.tv_identify_manage, R.id.tv_cash_info, R.id.tv_cash, R.id.tv_end_advance};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], pop.findViewById(icons[i]).isEnabled(), pop.findViewById(labels[i]).isEnabled());
            if (pop.findViewById(icons[i]).isEnabled()) {
                out.append(out.length() == 0 ? "" : " ").append(names[i]);
            }
        }
        return out.toString();
    }
}
