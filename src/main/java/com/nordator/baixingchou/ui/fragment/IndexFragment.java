/*
 * Home screen fragment: it shows a rotating image banner, a project list, a news list and contact
 * entries, all filled from one getIndexInfo request. onCreateView binds the views, sets up the
 * banner and both RecyclerViews in initView, then starts the request in setData; the answer
 * refills the two list fields in place and notifies their adapters. The phone, QQ and WeChat
 * entries in the footer react to taps through onClick, while the contact image gets its own
 * listener.
 */
package com.nordator.baixingchou.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.IndexNewsAdapter;
import com.nordator.baixingchou.adapter.IndexProjectAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.IndexBanner;
import com.nordator.baixingchou.bean.IndexBean;
import com.nordator.baixingchou.bean.IndexNews;
import com.nordator.baixingchou.bean.IndexProject;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.ui.WebViewActivity;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.baixingchou.view.ConfirmDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class IndexFragment extends BaseFragment {
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.rv_project)
    RecyclerView rvProject;
    @Bind(R.id.rv_news)
    RecyclerView rvNews;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Bind(R.id.iv_contact)
    ImageView ivContact;
    /**
     * Held in a field so the listener callbacks can dismiss the dialog they belong to.
     */
    private ConfirmDialog dialog;
    /**
     * Handed to projectAdapter in initView and later cleared and refilled in place by setData, so
     * it must not be replaced with another list object.
     */
    private List<IndexProject> projectList = new ArrayList<>();
    private IndexProjectAdapter projectAdapter;
    private LinearLayoutManager projectLayoutManager;

    private LinearLayoutManager newsLayoutManager;
    private IndexNewsAdapter newsAdapter;
    /**
     * Refilled in place by setData like projectList, for newsAdapter.
     */
    private List<IndexNews> newsList = new ArrayList<>();
    /**
     * Last server answer; the banner click listener reads its banner list by position.
     */
    private IndexBean indexBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding must come before initView, which uses the bound fields, and initView must come
        // before setData, whose callback notifies the adapters that initView creates.
        ButterKnife.bind(this, view);
        initView();
        setData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void initView() {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoader());
        // Each banner item stays 3000 ms before the next one shows.
        banner.setDelayTime(3000);

        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                // If no installed app handles the mqqwpa scheme, startActivity throws and a short
                // toast reports the failure instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "打开QQ客服失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        projectLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is switched off inside the project list.
                return false;
            }
        };
        projectAdapter = new IndexProjectAdapter(getActivity(), projectList);
        rvProject.setLayoutManager(projectLayoutManager);
        rvProject.setAdapter(projectAdapter);

        newsLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        newsAdapter = new IndexNewsAdapter(getActivity(), newsList);
        rvNews.setLayoutManager(newsLayoutManager);
        rvNews.setAdapter(newsAdapter);
    }

    @OnClick({R.id.tv_tel, R.id.tv_qq, R.id.tv_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                // The dialog shows the number as displayed, taken from the footer text that
                // setData filled in.
                dialog = new ConfirmDialog(getActivity(), "拨打客服电话？", tvTel.getText().toString());
                dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // Dashes are stripped before dialing, so a shown 400-000-0000 becomes
                        // tel:4000000000; ACTION_CALL dials at once without the dialer screen, so
                        // the confirm dialog is the only step before the call.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTel.getText().toString().replaceAll("-", "")));
                        startActivity(callIntent);
                        dialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_qq:
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "打开QQ客服失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_weixin:
                // Copies the WeChat name currently shown in the footer rather than any fixed
                // value, then confirms with a toast.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvWeixin.getText().toString());
                ShowToast.shortTime("已复制微信名到剪贴板");
                break;
        }
    }

    /**
     * 获取首页数据
     */
    public void setData() {
        // onResult receives the answer as Object and casts it to IndexBean.
        Observable<BaseResponse<IndexBean>> result = apiManager.getIndexInfo();
        new ResponseProcess<IndexBean>(getActivity()) {
            @Override
            public void onResult(Object data) {
                // An answer that comes after onDestroyView finds the views unbound; the next
                // onCreateView asks again.
                if (banner == null) {
                    return;
                }
                indexBean = (IndexBean) data;
                banner.setImages(indexBean.getBanner());
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Only banner items with a non-null, non-empty ref open WebViewActivity
                        // with that ref as the url extra; taps on other items do nothing.
                        if(indexBean.getBanner().get(position).getRef()!=null&&!"".equals(indexBean.getBanner().get(position).getRef())){
                            Intent intent = new Intent(IndexFragment.this.getActivity(),WebViewActivity.class);
                            intent.putExtra("url",indexBean.getBanner().get(position).getRef());
                            IndexFragment.this.startActivity(intent);
                        }
                    }
                });
                banner.start();

                // Clearing first keeps a repeated request, one per onCreateView, from doubling the
                // rows.
                projectList.clear();
                projectList.addAll(indexBean.getCases());

                newsList.clear();
                newsList.addAll(indexBean.getNews());

                projectAdapter.notifyDataSetChanged();
                newsAdapter.notifyDataSetChanged();

                // The footer texts set here are what onClick later reads for the call dialog and
                // the clipboard.
                tvTel.setText(indexBean.getFooter().getCall());
                tvQq.setText(indexBean.getFooter().getQq());
                tvWeixin.setText(indexBean.getFooter().getWecaht());
            }
        }.processResult(result);
    }

    /**
     * Draws banner images with Glide, centre-cropped.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // setImages received indexBean.getBanner(), and each item comes back here as path, so
            // the cast assumes that list holds IndexBanner objects.
            IndexBanner bannerBean = (IndexBanner) path;
            Glide.with(getActivity()).load(bannerBean.getImgUrl()).centerCrop().into(imageView);
        }
    }
}
