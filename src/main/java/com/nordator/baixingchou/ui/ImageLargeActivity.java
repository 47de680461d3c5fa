/*
 * Shows full-screen images from a list of URLs in a pager, starting at a given index, and keeps
 * the top bar title as a one-based position over the total. The list and the index come from the
 * launching intent, and the adapter also receives the screen size.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.ui.widget.FixViewPager;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.ImgLargeAdapter;
import com.nordator.mylibrary.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class ImageLargeActivity extends BaseActivity implements TopBar.OnTopBarClickListenner, ViewPager.OnPageChangeListener {
    @Bind(R.id.view_pager)
    FixViewPager viewPager;
    @Bind(R.id.mTvProgress)
    TextView mTvProgress;
    @Bind(R.id.mTopBar)
    TopBar mTopBar;
    List<String> imgUrls = new ArrayList<String>();
    int curPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagelarge);
        ButterKnife.bind(this);
        setWindowStatusBarColor(R.color.colorPrimary);
        getIntent().getBooleanExtra("downloadable", true);
        // The urls extra must be present, because addAll throws on a null list.
        imgUrls.addAll(getIntent().getStringArrayListExtra("urls"));
        curPosition = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new ImgLargeAdapter( this ,getScreenWidth(), getScreenHeight(),imgUrls));
        // The listener is added after the start page is set, so the title for that first page is
        // set directly below.
        viewPager.setCurrentItem(curPosition);
        viewPager.addOnPageChangeListener(this);
        // Integer addition runs before the string join: position 2 of 5 URLs gives 3/5.
        mTopBar.setTitle(curPosition + 1 + "/" + imgUrls.size());
    }

    @Override
    public void onLeftClicked() {

    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTopBar.setTitle(position + 1 + "/" + imgUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
