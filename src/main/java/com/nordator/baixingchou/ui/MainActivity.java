/*
 * Home screen: it hosts two fragments, index and my, in one container and switches between them
 * with the bottom tab bar. It also has a back-press exit guard and an app-version check. onCreate
 * must call initView before checkStatus, because the fresh-start branch of checkStatus uses fm,
 * which initView sets. Tab 1 does not switch fragments; it routes to login, phone binding or the
 * publish check. The other tabs map to an index into fragmentList and tags, which checkStatus
 * fills in the same order.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.PingBean;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.ui.fragment.BaseFragment;
import com.nordator.baixingchou.ui.fragment.IndexFragment;
import com.nordator.baixingchou.ui.fragment.MyFragment;
import com.nordator.baixingchou.view.DownLoadDialog;
import com.nordator.baixingchou.view.UpadateDialog;
import com.nordator.mylibrary.view.BottomTab;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * ClassName: MainActivity
 * Description: Activity
 */

public class MainActivity extends BaseActivity implements BottomTab.OnTabSelectedListenner {

    @Bind(R.id.main_bottom)
    BottomTab mainBottom;
    @Bind(R.id.main_layout_container)
    FrameLayout mainLayoutContainer;

    /**
     * This field stays null until initView runs.
     */
    private FragmentManager fm;
    private IndexFragment indexFragment;
    private MyFragment myFragment;
    /**
     * Entries line up with fragmentList: index 0 is the index fragment and index 1 is the my
     * fragment. switchFragment uses the same position to pick the tag.
     */
    private String[] tags = {"index", "my"};
    /**
     * Stays -1 until the first non-publish tab is selected.
     */
    private int curPosition = -1;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private BaseFragment curFragment;
    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms window and shows the toast.
     */
    private long mExitTime;
    private boolean hasPublished = false;
    private int lastPosition;
    private String itemId = "";
    private PingBean pingInfo;
    private UpadateDialog upadateDialog;
    private DownLoadDialog downLoadDialog;
    private String clientVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        checkStatus(savedInstanceState);
        checkUpdate();
    }

    /**
     * On a fresh start, only the index fragment is added to the container; the my fragment is
     * created but gets added later, when switchFragment first shows it. On a restore, both
     * fragments are looked up by tag.
     */
    public void checkStatus(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentTransaction fts = fm.beginTransaction();
            indexFragment = new IndexFragment();
            fragmentList.add(indexFragment);
            myFragment = new MyFragment();
            fragmentList.add(myFragment);
            curFragment = indexFragment;
            fts.add(R.id.main_layout_container, indexFragment, tags[0]).commit();
        } else {
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag(tags[0]);
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(tags[1]);
            if (myFragment == null) {
                // the "my" tab was never opened before the state was saved
                myFragment = new MyFragment();
                // The replacement MyFragment is not added here; because it is not added yet,
                // switchFragment adds it with the "my" tag the first time that tab is chosen.
                getSupportFragmentManager().beginTransaction()
                        .show(indexFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .show(indexFragment).hide(myFragment).commit();
            }
            // The list is rebuilt in the same order as on a fresh start, so positions 0 and 1
            // still map to index and my.
            fragmentList.add(indexFragment);
            fragmentList.add(myFragment);
            curFragment = indexFragment;
        }
    }

    public void initView() {
        mainBottom.setOnTabSelectedListenner(this);
        fm = getSupportFragmentManager();

    }

    @Override
    public void onTabSelected(int position) {
        if (position == 1) {
            // A null loginInfo means nobody is logged in, so the user goes to WeChat login. A
            // logged-in user with no phone is sent to bind one before publishing. Selecting tab 1
            // never changes curPosition or curFragment.
            if (loginInfo != null) {
                if (loginInfo.getUserPhone() == null || "".equals(loginInfo.getUserPhone())) {
                    Intent intent = new Intent(MainActivity.this, ModifyPhoneActivity.class);
                    intent.putExtra("type", ModifyPhoneActivity.TYPE_PUBLISH);
                    startActivity(intent);
                } else {
                    checkPublish();
                }
            } else {
                Intent loginIntent = new Intent(MainActivity.this, WechatLoginActivity.class);
                startActivity(loginIntent);
            }
        } else {
            if (position == 2) {
                position = position - 1;
            }
            lastPosition = curPosition;
            curPosition = position;
            switchFragment(curFragment, fragmentList.get(position), position);
        }
    }

    /**
     * Does nothing when the target is already the current fragment; the comparison uses
     * curFragment, not from. The first time a fragment is shown it is added with tags[position];
     * after that it is only shown. Either way, the previous fragment is hidden.
     */
    public void switchFragment(BaseFragment from, BaseFragment to, int position) {
        if (curFragment != to) {
            FragmentTransaction fts = fm.beginTransaction();
            if (to.isAdded()) {
                fts.hide(from).show(to).commit();
            } else {
                fts.hide(from).add(R.id.main_layout_container, to, tags[position]).commit();
            }
            curFragment = to;
        }
    }

    public void checkPublish() {
        // Success means the user has no project yet and opens the publish form. Error 2001 means a
        // project already exists; errorData then holds its id, and the user is sent to edit it.
        Observable<BaseResponse<ProjectIdBean>> result = apiManager.chechPublish(userToken);
        new ResponseProcess<ProjectIdBean>(this) {
            @Override
            public void onResult(Object o) {
                hasPublished = false;
                Intent intent = new Intent(MainActivity.this, PublishActivity.class);
                intent.putExtra("type", PublishActivity.TYPE_PUBLISH);
                startActivity(intent);
            }

            @Override
            public void onResultError(Throwable e, int errorCode, Object errorData) {
                // The base error handling runs first, and then the 2001 case adds its own
                // navigation.
                super.onResultError(e, errorCode, errorData);
                if (errorCode == 2001) {
                    itemId = ((ProjectIdBean) errorData).getItemId();
                    hasPublished = true;
                    Intent intent = new Intent(MainActivity.this, PublishSuccessActivity.class);
                    intent.putExtra("type", PublishSuccessActivity.TYPE_EDIT);
                    intent.putExtra("itemId", itemId);
                    startActivity(intent);


                }
            }
        }.processResult(result);

    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the task to the background. For example, a press at
        // 10000 ms shows the toast and records 10000, a press at 11500 (1500 apart) calls
        // moveTaskToBack, and a press at 12500 instead would show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            System.out.println("dianji");
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // moveTaskToBack keeps this activity alive and only moves the task behind other apps.
            moveTaskToBack(true);
        }
    }

    public void checkUpdate() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // If the lookup throws, clientVersion keeps its initial value and the ping still goes
            // out.
            clientVersion = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<BaseResponse<PingBean>> result = apiManager.pingInfo("android," + clientVersion, userToken);
        new ResponseProcess<PingBean>(this) {
            @Override
            public void onResult(Object o) {
                pingInfo = (PingBean) o;
                // Versions are compared by string equality, so any difference, not only an older
                // install, brings up the update dialog.
                if (!clientVersion.equals(pingInfo.getNewestAndroidVer())) {
                    upadateDialog = new UpadateDialog(MainActivity.this, pingInfo.getNewestAndroidWhatsNew());
                    downLoadDialog = new DownLoadDialog(MainActivity.this, pingInfo);
                    upadateDialog.setOnDialogClickListener(new UpadateDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // The update dialog is not dismissed here; the download dialog is
                            // shown and the download starts at once.
                            downLoadDialog.show();
                            downLoadDialog.beginDownload();
                        }

                        @Override
                        public void onCancel() {
                            // When the update is mandatory, cancelling ends the whole process;
                            // otherwise only the dialog closes.
                            if (pingInfo.isMustUpdate()) {
                                System.exit(0);
                            } else {
                                upadateDialog.dismiss();
                            }
                        }
                    });
                    upadateDialog.show();
                }
            }
        }.processResult(result);
    }

}
