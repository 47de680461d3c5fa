/*
 * Previews a list of images in a swipeable pager, lets the user remove some, and hands the rest
 * back to the caller as the mediabean result. The list comes from a JSON string extra or, when
 * that is missing or empty, from the selected list of the passed Configuration. position is the
 * shared cursor: swipes update it through PageChangeListenner, delete uses it to pick the item to
 * drop, and each change redraws the title as position plus one over the list size.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.ui.adapter.MediaPreviewAdapter;
import cn.finalteam.rxgalleryfinal.ui.widget.FixViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordator.baixingchou.R;
import com.nordator.mylibrary.view.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:图片预览界面
 */
public class PreviewActiivity extends BaseActivity implements TopBar.OnTopBarClickListenner {
    @Bind(R.id.view_pager)
    FixViewPager viewPager;
    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @Bind(R.id.mTopBar)
    TopBar mTopBar;
    @Bind(R.id.mBtnDelete)
    Button mBtnDelete;

    private MediaPreviewAdapter mMediaPreviewAdapter;
    /**
     * The adapter is built on this same list, so a removal here shows up in the pager once the
     * adapter is set again.
     */
    private List<MediaBean> mediaBeen = new ArrayList<>();
    private Configuration mConfiguration;
    private int position = 0;
    private String listJson = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        mTopBar.setOnTopBarClickListenner(this);
        // mConfiguration is read even when listJson is given, because the adapter takes it too.
        mConfiguration = getIntent().getParcelableExtra("configuration");
        position = getIntent().getIntExtra("position", 0);
        listJson=getIntent().getStringExtra("listJson");

        mediaBeen.clear();
        // A missing or empty listJson falls back to the configuration's selected list. Otherwise
        // the JSON is parsed as a list of MediaBean through a TypeToken, which keeps the element
        // type that a plain class argument would lose.
        if(listJson==null||"".equals(listJson)){
            mediaBeen.addAll(mConfiguration.getSelectedList());
        }else {
            List<MediaBean> tmpList=new Gson().fromJson(listJson, new TypeToken<List<MediaBean>>(){}.getType());
            mediaBeen.addAll(tmpList);
        }
        mMediaPreviewAdapter = new MediaPreviewAdapter(PreviewActiivity.this, mediaBeen, getScreenWidth(), getScreenHeight(), mConfiguration);
        viewPager.setAdapter(mMediaPreviewAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListenner());
        viewPager.setCurrentItem(position);
        // For example, position 0 in a list of three items gives the title 1/3.
        mTopBar.setTitle((position + 1) + "/" + mediaBeen.size());
    }

    @OnClick(R.id.mBtnDelete)
    public void onClick() {
        mediaBeen.remove(position);
        if (mediaBeen.size() == 0) {
            // The cast holds because mediaBeen is created as an ArrayList and never reassigned.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("mediabean", (ArrayList<? extends Parcelable>) mediaBeen));
            finish();
        }
        // Keeps position within the shortened list. With three items and position 2, deleting
        // leaves two items, 2 < 1 is false, and position becomes 1. With position 0, it stays 0.
        position =(this.position < mediaBeen.size() - 1)?this.position:mediaBeen.size()-1;
        // Setting the adapter again makes the pager rebuild its pages from the shortened list
        // instead of still showing the removed image.
        viewPager.setAdapter(mMediaPreviewAdapter);
        viewPager.setCurrentItem(position);
        mTopBar.setTitle((position + 1) + "/" + mediaBeen.size());
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        // Returns the current list, with any deletions applied, as RESULT_OK; onLeftClicked
        // finishes without setting a result.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("mediabean", (ArrayList<? extends Parcelable>) mediaBeen));
        finish();
    }

    class PageChangeListenner implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The parameter hides the field, so the outer field is named explicitly. This keeps
            // delete working on the page the user is looking at.
            PreviewActiivity.this.position = position;
            mTopBar.setTitle((position + 1) + "/" + mediaBeen.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
