/*
 * Shows the current user's projects in a RecyclerView inside a pull-to-refresh layout, and reloads
 * them on each pull. initView builds the adapter over projectList and hands the layout, the list
 * and the load-more view to WrapRefreshLayoutUtil, which calls back onHeadRefresh. The first load
 * and every refresh both go through setData. The adapter works on the same list object, so the
 * activity changes that list in place and then notifies the adapter.
 */
package com.nordator.baixingchou.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.MyProjectAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.MyProjectBean;
import com.nordator.baixingchou.bean.ProjectBean;
import com.nordator.baixingchou.util.WrapRefreshLayoutUtil;
import com.nordator.mylibrary.view.LoadMoreView;
import com.nordator.mylibrary.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyProjectActivity extends BaseActivity implements WrapRefreshLayoutUtil.HeadRefreshListenner{
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.my_project_list)
    RecyclerView myProjectList;
    @Bind(R.id.my_project_layout)
    MySwipeRefreshLayout myProjectLayout;

    /**
     * Shared with the adapter and never reassigned, only cleared and refilled, so the adapter
     * always sees the current contents.
     */
    private List<ProjectBean> projectList = new ArrayList<>();

    private WrapRefreshLayoutUtil wrapRefreshLayoutUtil;
    private MyProjectAdapter adapter;
    private LoadMoreView loadMoreView;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_project);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        layoutManager = new LinearLayoutManager(this);
        loadMoreView = new LoadMoreView(this);
        // The same loadMoreView instance goes to both the adapter and WrapRefreshLayoutUtil.
        adapter = new MyProjectAdapter(this, projectList, loadMoreView);
        myProjectList.setLayoutManager(layoutManager);
        myProjectList.setAdapter(adapter);
        wrapRefreshLayoutUtil=new WrapRefreshLayoutUtil(loadMoreView,myProjectLayout,myProjectList);
        wrapRefreshLayoutUtil.setHeadRefreshListenner(this);
        setData();
    }

    public void setData(){
        // Clearing before the request makes a refresh replace the list rather than append. The
        // list stays empty until the response arrives, and the adapter is told so.
        projectList.clear();
        adapter.notifyDataSetChanged();
        Observable<BaseResponse<MyProjectBean>> result = apiManager.getMyProject(userToken);
        // The callback is an inner class created on the wrapRefreshLayoutUtil instance. That
        // helper must therefore already exist when initView calls setData, which is why it is
        // built first.
        wrapRefreshLayoutUtil.new MyResponseProcess(this){
            @Override
            public void onResult(Object data) {
                MyProjectBean myProjectBean = (MyProjectBean) data;
                // When count is zero or less nothing is added, so the list stays empty after the
                // earlier clear. The adapter is notified in either case.
                if (myProjectBean.getCount() > 0) {
                    projectList.addAll(myProjectBean.getList());
                }
                adapter.notifyDataSetChanged();
            }
        }.processResult(result);
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onHeadRefresh() {
        setData();
    }
}
