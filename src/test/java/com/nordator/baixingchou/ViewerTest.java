/*
 * Tests image viewing: the project page's image grid opening ImageLargeActivity, and the publish
 * form's picked images opening PreviewActiivity, where deletions change the list sent back.
 * Pictures come from Harness.putPicture and reach the form through PublishTest's cell and pick
 * helpers. In preview, the preview's result is handed to the form with receiveResult. In
 * previewDeleteAll the result intent is read straight from the preview.
 */
package com.nordator.baixingchou;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nordator.baixingchou.ui.ImageLargeActivity;
import com.nordator.baixingchou.ui.PreviewActiivity;
import com.nordator.baixingchou.ui.ProjectDetailActivity;
import com.nordator.baixingchou.ui.PublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import static com.nordator.baixingchou.PublishTest.cell;
import static com.nordator.baixingchou.PublishTest.click;
import static com.nordator.baixingchou.PublishTest.login;
import static com.nordator.baixingchou.PublishTest.next;
import static com.nordator.baixingchou.PublishTest.open;
import static com.nordator.baixingchou.PublishTest.pick;
import static com.nordator.baixingchou.PublishTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** The project page's image grid opens the large viewer, which pages through the images' URLs. */
    @Test
    public void largeViewer() throws Exception {
        // Waits until the image grid on project "1" is shown; its second image is then clicked.
        ProjectDetailActivity detail = VerifyReportTest.detail("1", R.id.mNineGrid);
        ((ViewGroup) detail.findViewById(R.id.mNineGrid)).getChildAt(1).performClick();
        Intent intent = next(detail);
        // Harness.server() is called again here only for its baseUrl, to build the expected URLs.
        String base = Harness.server().baseUrl();
        // Both image URLs are passed in grid order, whichever image was clicked.
        assertEquals(Arrays.asList(base + "d/case1.png", base + "d/case2.png"), intent.getStringArrayListExtra("urls"));
        ImageLargeActivity large = open(ImageLargeActivity.class, intent);
        ViewPager pager = (ViewPager) large.findViewById(R.id.view_pager);
        // The pager opens on the clicked index 1, and the title counts from one: index 1 of 2
        // shows "2/2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(large, R.id.topbar_title));
        // Paging back to index 0 updates the title to "1/2".
        pager.setCurrentItem(0);
        assertEquals("1/2", text(large, R.id.topbar_title));
    }

    /** A picked image opens the preview; deleting it and finishing returns the shorter list to the form. */
    @Test
    public void preview() throws Exception {
        login(true);
        File a = Harness.putPicture("tB_prev_a.jpg", Color.RED), b = Harness.putPicture("tB_prev_b.jpg", Color.BLUE);
        PublishActivity form = Robolectric.buildActivity(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("type", "publish")).setup().get();
        // Cell 0 opens the picker, and a and b are picked together.
        cell(form, 0).performClick();
        pick(form, a, b);
        // Cell 1 holds b, so the preview opens on its second page.
        cell(form, 1).performClick();
        Intent intent = next(form);
        PreviewActiivity preview = open(PreviewActiivity.class, intent);
        assertEquals("2/2", text(preview, R.id.topbar_title));
        // Deleting the current page removes b, leaving "1/1".
        click(preview, R.id.mBtnDelete);
        assertEquals("1/1", text(preview, R.id.topbar_title));
        // topbar_right finishes the preview with a result, which receiveResult then delivers to
        // the form as the answer to the preview intent.
        click(preview, R.id.topbar_right);
        shadowOf(form).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        GridView grid = (GridView) form.findViewById(R.id.mGvImg);
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 after the round trip is a, the image left after b was deleted.
        assertEquals(a.getAbsolutePath(), ((MediaBean) grid.getAdapter().getItem(0)).getOriginalPath());
    }

    /** PreviewActiivity: after deleting the last page, deleting the one left empties the list and returns it. */
    @Test
    public void previewDeleteAll() throws Exception {
        login(true);
        File a = Harness.putPicture("tB_all_a.jpg", Color.RED), b = Harness.putPicture("tB_all_b.jpg", Color.BLUE);
        PublishActivity form = Robolectric.buildActivity(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("type", "publish")).setup().get();
        cell(form, 0).performClick();
        pick(form, a, b);
        cell(form, 1).performClick();
        PreviewActiivity preview = open(PreviewActiivity.class, next(form));
        // The first delete removes b, the last page, and the second removes a, the one left.
        click(preview, R.id.mBtnDelete);
        click(preview, R.id.mBtnDelete);
        // The returned mediabean list is empty, with no receiveResult needed to read it.
        assertEquals(0, shadowOf(preview).getResultIntent().getParcelableArrayListExtra("mediabean").size());
    }
}
