/*
 * Lets a user post a progress update, made of text and up to nine pictures, for the project whose
 * id arrives as the "itemId" extra. selectedList is the shared state: the gallery picker, the
 * preview result and the adapter's remove callback all rewrite it, and the grid adapter displays
 * that same list. Confirm validates the text, shows a loading dialog, uploads any pictures through
 * QiniuMultiUpload, then sends the text and the joined upload keys to the server. The
 * upload-failure, success and request-error callbacks each dismiss the dialog.
 */
package com.nordator.baixingchou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.Configuration;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.ImageGridAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.QiniuMultiUpload;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.mylibrary.util.LogUtil;
import com.nordator.mylibrary.view.FullGridView;
import com.nordator.mylibrary.view.loadingview.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PublishTimelineActivity extends BaseActivity {
    @Bind(R.id.ll_back)
        LinearLayout llBack;
    @Bind(R.id.et_content)
        EditText etContent;
    @Bind(R.id.mGvImg)
        FullGridView mGvImg;
    @Bind(R.id.btn_sure)
        Button btnSure;

    private LoadingDialog loadingView;
    private List<MediaBean> selectedList=  new ArrayList<>();//图库选择器 已经选择的图片列表
    
    private ImageGridAdapter mAdapter;//添加图片

    private QiniuMultiUpload qiniuMultiUpload;

    private String content = "";//进展内容
    private String itemId = "";//项目id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_timeline);
        ButterKnife.bind(this);
        // initView uses the bound grid, so it must run after ButterKnife.bind.
        initView();
    }

    public void initView() {

        initImageLoader();

        // If the extra is absent, getStringExtra returns null, and that null is what submit later
        // sends.
        itemId = getIntent().getStringExtra("itemId");

        // The adapter holds this same list object, so clear and addAll elsewhere change what it
        // shows; reassigning selectedList would detach the grid.
        mAdapter = new ImageGridAdapter(this,selectedList);//图片适配器
        mGvImg.setAdapter(mAdapter);

        loadingView = new LoadingDialog(this);
        // A tap outside cannot close the dialog while the upload or the submit request is running.
        loadingView.setCanceledOnTouchOutside(false);

    }

    @OnClick({R.id.ll_back, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.btn_sure://确定发布
                // check stores the trimmed text in content, which submit sends, so check must run
                // first.
                if(check()) {
                    loadingView.show();
                    upLoadImg();//上传图片
                }
                break;
            default:
                break;
        }
    }

    /** 图片加载器 初始化 **/
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Thread.NORM_PRIORITY is 5, so the loader threads run at priority 3, below the UI.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO loads the most recently requested image first, so the cells currently on screen
        // fill before older requests.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    /** 图片添加适配器 删除已选择图片回调 **/
    public void removeItem(int position){
        // position comes from the adapter; later items shift down by one, and the redraw gives
        // each cell its new index.
        selectedList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /** 图片添加适配器 点击图片预览回调 **/
    public void onImageClicked(int positon){
        // The picker's current configuration goes to the preview screen under request code 0, the
        // code onActivityResult matches.
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                .with(this);
        Configuration mConfigruation = rxGalleryFinal.getConfiguration();

        Intent intent=new Intent(this,PreviewActiivity.class);
        intent.putExtra("configuration",mConfigruation);
        intent.putExtra("position",positon);
        startActivityForResult(intent, 0);

    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 replaces the selection; a cancelled preview leaves
        // selectedList as it was.
        if (0 == requestCode && Activity.RESULT_OK == resultCode) {
        selectedList.clear();
        // The list under "mediabean" replaces the whole selection rather than being merged into
        // it.
        selectedList.addAll(data.<MediaBean>getParcelableArrayListExtra("mediabean"));
        mAdapter.notifyDataSetChanged();

        }
        }

    /** 图片添加适配器 点击添加回调(进入图库) **/
    public void onImageAdded(){
        openAlbum();
    }

    /** 打开图库 **/
    public void openAlbum(){
        // The current selection is handed to the picker, and maxSize(9) caps the number of
        // pictures chosen.
        RxGalleryFinal
                .with(this).selected(selectedList)
                .image()
                .multiple()
                .maxSize(9)
                .imageLoader(ImageLoaderType.GLIDE) //设置图片加载器
                .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        Toast.makeText(getBaseContext(), "已选择"+imageMultipleResultEvent.getResult().size()+"张图片", Toast.LENGTH_SHORT).show();
                        // The picker's result replaces the selection; setting the adapter again
                        // redraws the grid from the refilled list.
                        selectedList.clear();
                        selectedList.addAll(imageMultipleResultEvent.getResult());
                        mGvImg.setAdapter(mAdapter);
                        LogUtil.e(selectedList.size()+"");
                    }
                })
                .openGallery();
    }
    /**提交数据是进行校验**/
    public boolean check(){
        boolean valid = false;

        // Trimming means text of only spaces counts as empty, and the length rule applies to the
        // trimmed text.
        content = etContent.getText().toString().trim();

        if(content== null || "".equals(content)){
            ShowToast.shortTime("更新进展内容不能为空");
        }
        else if(content.length() < 5){
            ShowToast.shortTime("更新进展内容不能少于5个字");
        }
        else{
            valid = true;
        }
        return valid;
    }


    /**
     * 压缩并上传图片
     */
    public void upLoadImg(){
        // With no pictures the upload is skipped and an empty key string is submitted.
        if(selectedList.size()>0){
            qiniuMultiUpload = new QiniuMultiUpload(this);
            qiniuMultiUpload.setOnUploadFinishedListenner(new QiniuMultiUpload.OnUploadFinishedListenner() {
                @Override
                public void onUploadFinished() {
                    List<String> keys = qiniuMultiUpload.getResults();
                    // Keys are joined with commas in list order, e.g. ["a","b","c"] becomes
                    // "a,b,c".
                    String keyvalues = keys.get(0);
                    for (int i = 1; i < keys.size(); i++) {
                        keyvalues = keyvalues+","+keys.get(i);
                    }
                    submit(keyvalues);//上传信息
                }

                @Override
                public void onUploadFailed() {
                    // Only the dialog is closed; a new confirm builds a fresh uploader and uploads
                    // all pictures again.
                    loadingView.dismiss();
                }
            });
            qiniuMultiUpload.compressUpload(selectedList);
        }else{
            submit("");//上传信息
        }
    }

    /**
     * 提交信息到后台
     */
    public void submit(String imgKeys){

        // content is the value check stored; imgKeys is either "" or the comma-joined upload keys.
        Observable<BaseResponse<ProjectIdBean>> result = apiManager.publishTimeline(userToken,itemId,content,imgKeys);

        new ResponseProcess<ProjectIdBean>(PublishTimelineActivity.this){
            @Override
            public void onResult(Object response) {
                loadingView.dismiss();
                // Only a ProjectIdBean response closes the screen.
                if(response instanceof ProjectIdBean){
                    ShowToast.shortTime("更新进展成功");
                    finish();
                }
            }

            @Override
            public void onResultError(Throwable e, int errorCode, Object errorData) {
                // A refused or failed request leaves the form open for another try.
                loadingView.dismiss();
                super.onResultError(e, errorCode, errorData);
            }
        }.processResult(result);
    }
}
