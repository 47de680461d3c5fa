/*
 * Launches whatever activity the package manager resolves for a launcher intent, waits until the
 * home screen's news list, case list, first banner page and every case cover have content, then
 * prints each shown non-empty text and saves the whole window as a PNG. The launcher class is
 * looked up rather than named, so the run follows the manifest. Harness.server() is called only
 * when the baixingchou.api system property is unset.
 */
package com.nordator.baixingchou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): runs the launcher activity under Robolectric against the stand-in
 * backend, prints what the home screen shows and writes target/start.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // With baixingchou.api set, no Harness setup happens here at all.
        if (System.getProperty("baixingchou.api") == null) {
            Harness.server();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns the launcher activity matched inside this package; a null result
        // would make the next line throw a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so views exist
        // and are attached before polling starts.
        final Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // idleUntil keeps running the main looper until this returns true, so every clause below
        // must hold at once.
        Harness.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView news = (RecyclerView) activity.findViewById(R.id.rv_news);
                RecyclerView cases = (RecyclerView) activity.findViewById(R.id.rv_project);
                View page = ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
                // Order matters: news is null-checked before its count is read, and page is cast
                // only after instanceof passes; an empty banner gives null, which instanceof
                // rejects.
                boolean loaded = news != null && news.getChildCount() > 0 && cases.getChildCount() > 0
                        && page instanceof ImageView && ((ImageView) page).getDrawable() != null;
                // Stops at the first cover whose drawable is not yet a TransitionDrawable, leaving
                // loaded false so the wait goes on.
                for (int i = 0; loaded && i < cases.getChildCount(); i++) {
                    loaded = ((ImageView) cases.getChildAt(i).findViewById(R.id.iv_cover)).getDrawable() instanceof TransitionDrawable;
                }
                return loaded;
            }
        });
        View root = activity.getWindow().getDecorView();
        // Text is printed before drawing, so it reflects the state at which the wait condition
        // first held.
        print(root);
        // The qualifier sets a 360x640 dp screen at xhdpi (2x), which is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts Glide's fade-ins; the clock then runs on so the second shows them done.
        root.draw(new Canvas(bitmap));
        // Advances the paused main looper clock by 500 ms, running everything posted for that
        // span, including the fade steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target/ of the working directory the test runs
        // from.
        FileOutputStream out = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality argument 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("window written to target/start.png");
    }

    /**
     * Depth-first walk: a view that is not shown is skipped together with its whole subtree, and
     * each non-empty TextView text is printed in child order.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
