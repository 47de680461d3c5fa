package com.nordator.baixingchou.util;

import android.content.Context;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.nordator.baixingchou.BXCApplication;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.mylibrary.util.LogUtil;
import com.nordator.mylibrary.util.SharedPreferenceUtil;
import com.nordator.mylibrary.util.bitmapcompress.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Compresses the chosen images one at a time, fetches a fresh upload token, then uploads every
 * compressed file at once. The finished listener fires when all uploads have succeeded, and its
 * failed method when an image can't be compressed, no token comes or an upload fails.
 */
public class QiniuMultiUpload implements QiniuTokenUtil.OnQiniuTokenGet {
    /**
     * Holds one wrapper per compressed file, in the same order as the input list, because
     * compression runs strictly in sequence.
     */
    List<WrapperUpLoad> upLoadList=new ArrayList<>();
    public String tokenqn;
    public OnUploadFinishedListenner onUploadFinishedListenner;
    public  QiniuTokenUtil qiniuTokenUtil;
    public List<String> results=new ArrayList<>();
    public void setOnUploadFinishedListenner(OnUploadFinishedListenner onUploadFinishedListenner) {
        this.onUploadFinishedListenner = onUploadFinishedListenner;
    }

    public QiniuMultiUpload(Context context) {
        qiniuTokenUtil = new QiniuTokenUtil(context);
        qiniuTokenUtil.setOnQiniuTokenGet(this);
    }

    /**
     * //压缩图片
     * @param mediaBeanList
     */
    public void compressUpload(final List<MediaBean> mediaBeanList){
        // Starts the compression chain at the first image with no earlier results, so a second
        // call uploads only its own list. Each finished compression starts the next one, so only
        // one runs at a time.
        i = 0;
        upLoadList.clear();
        compressImg(mediaBeanList.get(i), mediaBeanList);

    }

    /**
     * 压缩图片
     * @param mediaBean
     * @param mediaBeanList
     */
    public void compressImg(MediaBean mediaBean, final List<MediaBean> mediaBeanList){
        Luban luban = Luban.get(BXCApplication.getInstance().getApplicationContext());
        luban
                .load(new File(mediaBean.getOriginalPath()))
                .setMaxSize(500)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .putGear(Luban.CUSTOM_GEAR)
                .asObservable()
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The wrapper is appended before i advances, so upLoadList index k always
                        // matches mediaBeanList index k.
                        upLoadList.add(new WrapperUpLoad(file.getAbsolutePath()));
                        i++;
                        if(i<mediaBeanList.size()){
                            compressImg(mediaBeanList.get(i),mediaBeanList);
                        }else{
                            // Runs only after the last image has been compressed.
                            upload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        uploadFailed();
                    }
                });
    }

    /**
     * 上传文件
     */
    public void upload(){
        // Clearing the cached token makes QiniuTokenUtil.getToken request a new one from the
        // server instead of reusing a stored one.
        SharedPreferenceUtil.setSharedStringData(BXCApplication.getInstance().getApplicationContext(),SPConstant.QINIU_TOKEN,"");
        qiniuTokenUtil.getToken();
    }
    public void execute(){
        // Uploads start together and may complete in any order; completion is judged by
        // checkAllFinished, not by order.
        for (WrapperUpLoad upLoad:upLoadList){
            upLoad.execute();
        }
    }
    /**
     * Index of the next MediaBean to compress.
     */
    private int i=0;

    /**
     * 得到token，执行多张图片的上传
     * @param token
     */
    @Override
    public void onQiniuTokenGet(String token) {
        // Must be stored before execute(), because every WrapperUpLoad.execute reads tokenqn when
        // it starts.
        tokenqn=token;
        execute();
    }

    /**
     * The token request has already shown its error, so only the caller is told.
     */
    @Override
    public void onQiniuTokenFailed() {
        onUploadFinishedListenner.onUploadFailed();
    }

    /**
     * Tells the user and the caller that this batch won't finish, so the caller can close its
     * loading dialog and the user can submit again.
     */
    private void uploadFailed() {
        ShowToast.shortTime("图片上传失败，请重试");
        onUploadFinishedListenner.onUploadFailed();
    }

    public interface OnUploadFinishedListenner{
        void onUploadFinished();

        void onUploadFailed();
    }
    public List<String> getResults(){
        // Rebuilt from the wrappers on each call, so entry k matches input image k. An entry is
        // null while that upload has not succeeded.
        results.clear();
       for (WrapperUpLoad upload:upLoadList){
           results.add(upload.result);
       }
       return results;

    }

    /**
     * One file's upload. result receives the key the server reports for the stored file.
     */
    public class WrapperUpLoad{
       private boolean isFinished=false;
        String filepath;
        String result;
        public WrapperUpLoad(String filepath) {
            this.filepath = filepath;
        }
        public void execute(){
            // The key is passed as null, so the stored name is the one the server returns in the
            // response's "key" field.
            QiniuUpLoadManager.getInstance().getUploadManager().put(
                    filepath,
                    null,
                    tokenqn,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info,
                                             JSONObject response) {
                            //info.error中包含了错误信息，可打印调试
                            boolean isOK = info.isOK();
                            try {
                                // Only a successful response marks the wrapper finished. A failed
                                // upload leaves it unfinished, so checkAllFinished stays false for
                                // this batch, and reports the failure.
                                if (isOK) {
                                    String address = response.getString("key");
                                    setFinished(true);
                                    result=address;
                                    if(checkAllFinished()){
                                        if (onUploadFinishedListenner != null) {
                                            onUploadFinishedListenner.onUploadFinished();
                                        }else{
                                            // The listener must be set before the last upload
                                            // completes; otherwise this throws inside the
                                            // completion callback.
                                            throw new RuntimeException("没有设置onuploadFinishedListenner");
                                        }
                                    }
                                } else {
                                    uploadFailed();
                                }

                            } catch (JSONException e) {
                            }

                        }

                    }, new UploadOptions(null, null, false,
                            new UpProgressHandler() {
                                public void progress(String key, double percent) {
                                   LogUtil.e(""+percent);
                                }
                            }, null));
        }
        public void setFinished(boolean isfinished){
            isFinished=isfinished;
        }
        public boolean getFinished(){
            return isFinished;
        }
    }
    /**
     * Returns true only when every wrapper is finished. An empty list returns false, because the
     * loop never runs.
     */
    public boolean checkAllFinished(){
        boolean allfinished=false;
       for (WrapperUpLoad upLoad:upLoadList){
           if(!upLoad.getFinished()){
               allfinished=false;
               break;
           }else{
               allfinished=true;
           }
       }
        return allfinished;
    }
}
