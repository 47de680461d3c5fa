// Stand-in for the Banner library's Banner: shows its images one at a time and turns to the next every delayTime ms.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private final TextView indicator;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    /** 0 hides the page dots, any other style shows them. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** The dots always sit at the bottom centre here. */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds one page per image (the shown one VISIBLE, the rest INVISIBLE) and starts turning. */
    public Banner start() {
        handler.removeCallbacks(turn);
        removeAllViews();
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), page);
            }
            pages.add(page);
        }
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        show(0);
        // Pages cannot be swiped, unlike in the library's ViewPager-based banner. They change only
        // on this timer, and never when there is a single image.
        if (pages.size() > 1) {
            handler.postDelayed(turn, delayTime);
        }
        return this;
    }

    private void show(int position) {
        if (pages.isEmpty()) {
            indicator.setText("");
            return;
        }
        current = position % pages.size();
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
            dots.append(i == current ? "●" : "○");
        }
        // Any non-zero style gives this same row of characters. The library's number and title
        // styles show a page count or titles instead, and this code never draws those.
        indicator.setText(dots);
        indicator.setVisibility(bannerStyle == 0 || pages.size() < 2 ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turn);
        if (pages.size() > 1) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
