/*
 * Screen for creating a crowdfunding project or editing an existing one, chosen by the "type"
 * intent extra. On create it binds the views, wires the listeners and builds the dialogs; then it
 * restores a saved draft for publishing or loads the project from the server for editing. Pressing
 * publish validates the fields, uploads the newly picked images, joins the upload keys into a
 * comma list and calls submit or modifySubmit. The image list is shared by the grid adapter, the
 * gallery picker, the preview screen and the upload step. Entries loaded from the server are
 * marked with mime type "url", so the upload step sends them as kept ids and does not upload them
 * again.
 */
package com.nordator.baixingchou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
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

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.ImageGridAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ImgBean;
import com.nordator.baixingchou.bean.ProjectEditBean;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.AmountUtils;
import com.nordator.baixingchou.util.QiniuMultiUpload;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.baixingchou.view.NoticeDialog;
import com.nordator.baixingchou.view.SuccessAlertDailog;
import com.nordator.mylibrary.util.LogUtil;
import com.nordator.mylibrary.util.SharedPreferenceUtil;
import com.nordator.mylibrary.view.FullGridView;
import com.nordator.mylibrary.view.loadingview.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class PublishActivity extends BaseActivity{

    /**
     * Start point for the end-time display: the current moment for a new project, replaced by the
     * project's add time in setData.
     */
    private Date addTime = new Date();
    public static final String TYPE_PUBLISH = "publish";
    public static final String TYPE_EDIT = "edit";
    public static final String TYPE_EDIT_FROM_DETAIL = "edit_from_detail";
    /**
     * Holds both gallery picks and server images, and is handed to the adapter, so changes show up
     * after a grid refresh.
     */
    private List<MediaBean> selectedList = new ArrayList<>();
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.mGvImg)
    FullGridView mGvImg;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.seek_days)
    SeekBar seekDays;
    @Bind(R.id.check_agree)
    CheckBox checkAgree;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_days)
    TextView tvDays;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.tv_item)
    TextView tvItem;
    @Bind(R.id.sc_main)
    ScrollView scMain;



    private ImageGridAdapter mAdapter;

    private String itemId = "";
    /**
     * Duration in days. The seek bar sets it to progress + 3, and it is sent with the project.
     */
    private int days = 30;
    /**
     * Amount as typed, parsed in onClick. It is converted with AmountUtils.changeY2F only when it
     * is sent.
     */
    private int money = 0;
    private String title = "";
    private String content = "";
    /**
     * Comma-joined image ids of server images kept in edit mode. upLoadImg builds it and
     * modifySubmit sends it.
     */
    private String imgIds = "";
    private String type;

    private NoticeDialog needToKnowDialog;
    private NoticeDialog noticeDialog;
    private NoticeDialog itemDialog;


    /**
     * Built while the activity is constructed, so it runs on the main thread. The seek bar
     * callback sends message 1 here to refresh the day count and end time from days and addTime.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    tvDays.setText(""+days);
                    tvTime.setText(sdf.format(getDays(addTime,days)));
                    break;
            }
        }
    };

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private LoadingDialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // initView must run right after binding: it builds needToKnowDialog, which the publish
        // branch below shows.
        ButterKnife.bind(this);
        initView();
        type = getIntent().getStringExtra("type");
        // In edit mode the optional "title" and "content" extras appear as a one-button alert over
        // the form. These local variables shadow the fields of the same name.
        if (type.equals(TYPE_EDIT) || type.equals(TYPE_EDIT_FROM_DETAIL)){
            itemId = getIntent().getStringExtra("itemId");
            setData(itemId);
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            if (title != null && !"".equals(title)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(title).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                        .show();
            }
        }else if (type.equals(TYPE_PUBLISH)){
            // Draft restoring happens only when publishing; edit mode fills the form from the
            // server instead.
            needToKnowDialog.show();
            initData();
        }
        loadingView = new LoadingDialog(this);
        loadingView.setCanceledOnTouchOutside(false);
    }

    public void initView(){
        initImageLoader();
        tvDays.setText(""+days);
        // Shows the default end time. Example: with days 30 this is the same clock time 30 days
        // from now.
        tvTime.setText(sdf.format(getDays(new Date(),days)));
        mAdapter = new ImageGridAdapter(this,selectedList);
        mGvImg.setAdapter(mAdapter);
        // onProgressChanged fires for user drags and for setProgress in setData alike.
        seekDays.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the shortest allowed duration is 3 days
                days = progress + 3;
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves the draft on every keystroke while publishing; edit mode keeps no draft.
                // Each key is cleared only after a successful submit or modifySubmit.
                if (TYPE_PUBLISH.equals(type)) {
                    SharedPreferenceUtil.setSharedStringData(PublishActivity.this,SPConstant.PROJECT_MONEY,s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TYPE_PUBLISH.equals(type)) {
                    SharedPreferenceUtil.setSharedStringData(PublishActivity.this,SPConstant.PROJECT_TITLE,s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TYPE_PUBLISH.equals(type)) {
                    SharedPreferenceUtil.setSharedStringData(PublishActivity.this,SPConstant.PROJECT_CONTENT,s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        needToKnowDialog = new NoticeDialog(this,NoticeDialog.TYPE_NEED_KNOW);
        noticeDialog = new NoticeDialog(this,NoticeDialog.TYPE_NOTICE);
        itemDialog = new NoticeDialog(this,NoticeDialog.TYPE_ITEM);
        // The content box sits inside the ScrollView. On touch-down it asks its parent not to
        // intercept, so its own text can scroll. On ACTION_UP it hands interception back.
        // Returning false lets the EditText handle the event as usual.
        etContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_UP:

                        v.getParent().requestDisallowInterceptTouchEvent(false);

                        break;

                }

                return false;

            }

        });
    }

    /**
     * Restores the publish draft saved by the text watchers. Each setText fires its watcher again,
     * which writes the same value back.
     */
    public void initData(){
        String preMoney = SharedPreferenceUtil.getSharedStringData(this,SPConstant.PROJECT_MONEY,"");
        String preTitle = SharedPreferenceUtil.getSharedStringData(this,SPConstant.PROJECT_TITLE,"");
        String preContent = SharedPreferenceUtil.getSharedStringData(this,SPConstant.PROJECT_CONTENT,"");
        if (preMoney != null && !"".equals(preMoney)){
            etMoney.setText(preMoney);
        }
        if (preTitle != null && !"".equals(preTitle)){
            etTitle.setText(preTitle);
        }
        if (preContent != null && !"".equals(preContent)){
            etContent.setText(preContent);
        }
    }


    /**
     * Adds whole calendar days and keeps the time of day; Calendar rolls over month and year ends.
     * Example: adding 3 to the 30th of a 31-day month gives the 2nd of the next month.
     */
    public Date getDays(Date nowDate,int days){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }


    @OnClick({R.id.ll_back,R.id.tv_notice,R.id.tv_item,R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Only the picked images are dropped. The text draft in shared preferences stays,
                // so the next publish screen restores it.
                selectedList.clear();
                finish();
                break;
            case R.id.tv_notice:
                noticeDialog.show();
                break;
            case R.id.tv_item:
                itemDialog.show();
                break;
            case R.id.btn_publish:
                // The loading dialog is shown before validation. It is closed here on failure, or
                // later by the upload-failed callback or at the start of submit/modifySubmit.
                loadingView.show();
                if (etMoney.getText().toString() != null && !"".equals(etMoney.getText().toString())) {
                    // Integer.parseInt throws on text that is not a plain int. An empty field
                    // counts as no amount.
                    money = Integer.parseInt(etMoney.getText().toString());
                } else {
                    money = 0;
                }
                title = etTitle.getText().toString();
                content = etContent.getText().toString();
                if (checkPublish()) {
                    upLoadImg();
                }else {
                    loadingView.dismiss();
                }
                break;
        }
    }

    /**
     * Sets up the shared Universal Image Loader instance each time this screen is created. LIFO
     * order loads the most recently requested images first, and the lowered thread priority keeps
     * loading behind UI work.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }


    /**
     * Takes out the image at the grid position and redraws the grid from the shared list.
     */
    public void removeItem(int position) {
        selectedList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the preview with request code 0. The gallery configuration, the tapped position and
     * the whole list go along as JSON; onActivityResult reads the list back.
     */
    public void onImageClicked(int positon){
        RxGalleryFinal.with(this);
        Configuration mConfigruation = RxGalleryFinal.getConfiguration();
        Intent intent = new Intent(this,PreviewActiivity.class);
        intent.putExtra("configuration",mConfigruation);
        intent.putExtra("position",positon);
        intent.putExtra("listJson",new Gson().toJson(selectedList));
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the list with the one the preview returns under "mediabean", so removals made
        // there carry over.
        if (requestCode == 0 && resultCode ==RESULT_OK){
            selectedList.clear();
            selectedList.addAll(data.<MediaBean>getParcelableArrayListExtra("mediabean"));
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onImageAdded(){
        openAlbum();
    }

    /**
     * The picker starts from the current selection and allows at most 9 images. Its result
     * replaces the list, and the adapter is set again to redraw the grid.
     */
    public void openAlbum(){
        RxGalleryFinal
                .with(this)
                .selected(selectedList)
                .image()
                .multiple()
                .maxSize(9)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        Toast.makeText(getBaseContext(),"已选择"+imageMultipleResultEvent.getResult().size()+"张图片", Toast.LENGTH_SHORT).show();
                        selectedList.clear();
                        selectedList.addAll(imageMultipleResultEvent.getResult());
                        mGvImg.setAdapter(mAdapter);
                        LogUtil.e(""+selectedList.size());
                    }
                })
                .openGallery();
    }

    /**
     * Loads the project for editing. The amount conversion is wrapped on its own, so a bad amount
     * leaves the money field empty while the other fields still fill in.
     */
    public void setData(String itemId){
        Observable<BaseResponse<ProjectEditBean>> result = apiManager.getEditProjectInfo(userToken,itemId);
        new ResponseProcess<ProjectEditBean>(this){

            @Override
            public void onResult(Object o) {
                ProjectEditBean projectEditBean = (ProjectEditBean)o;
                try {
                    etMoney.setText(AmountUtils.changeF2Y(""+projectEditBean.getTarget()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The server time is multiplied by 1000L, so it becomes milliseconds in long
                // arithmetic. It is assigned before setProgress, so the handler message that
                // setProgress causes works from this time.
                addTime = new Date(projectEditBean.getAddtime() * 1000L);
                // Reverses the +3 in the seek bar listener. Example: 10 remaining days gives
                // progress 7, and the listener turns that back into days = 10.
                seekDays.setProgress(projectEditBean.getLastDays()-3);
                etTitle.setText(projectEditBean.getTitle());
                etContent.setText(projectEditBean.getContent());
                tvTime.setText(sdf.format(getDays(addTime,projectEditBean.getLastDays())));


                if (projectEditBean.getImg() != null){
                    for (ImgBean img:projectEditBean.getImg()){
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.setOriginalPath(img.getBgurl());
                        mediaBean.setThumbnailBigPath(img.getBgurl());
                        mediaBean.setThumbnailSmallPath(img.getUrl());
                        // The "url" mime type and the image id in bucketId let upLoadImg tell
                        // server images apart from new local picks.
                        mediaBean.setMimeType("url");
                        mediaBean.setBucketId(img.getImgId());
                        selectedList.add(mediaBean);
                    }
                    mGvImg.setAdapter(mAdapter);
                }

            }
        }.processResult(result);
    }

    /**
     * Checks in order and shows a toast only for the first failure. Example: money 600000 passes
     * the zero check and stops at the 500000 limit, before title and content are looked at.
     */
    public boolean checkPublish(){
        boolean passed = false;
        if (money == 0){
            ShowToast.shortTime("请填写需要筹集的金额");
        }else if (money > 500000){
            ShowToast.shortTime("目标金额不能超过50万元");
        }else if (title == null || "".equals(title)){
            ShowToast.shortTime("请填写标题");
        }else if (content == null || "".equals(content)){
            ShowToast.shortTime("请填写内容");
        }else if (!checkAgree.isChecked()){
            ShowToast.shortTime("请阅读并同意项目发起条款");
        }else {
            passed = true;
        }
        return passed;
    }

    private QiniuMultiUpload qiniuMultiUpload;

    public void upLoadImg(){

        // With no images, the request goes out at once with an empty key list.
        if(selectedList.size()>0){
            qiniuMultiUpload = new QiniuMultiUpload(this);
            qiniuMultiUpload.setOnUploadFinishedListenner(new QiniuMultiUpload.OnUploadFinishedListenner() {
                @Override
                public void onUploadFinished() {
                    // Joins the upload keys with commas. Example: ["a","b","c"] becomes "a,b,c".
                    List<String> keys = qiniuMultiUpload.getResults();
                    String keyvalues =  keys.get(0);
                    for(int i = 1;i < keys.size();i++) {
                        keyvalues += "," + keys.get(i);
                    }
                    if (type.equals(TYPE_PUBLISH)){
                        submit(keyvalues);
                    }else if (type.equals(TYPE_EDIT) || TYPE_EDIT_FROM_DETAIL.equals(type)){
                        modifySubmit(keyvalues);
                    }
                }

                @Override
                public void onUploadFailed() {
                    loadingView.dismiss();
                }
            });
            // When publishing, every picked image is local, so all of them are compressed and
            // uploaded.
            if (type.equals(TYPE_PUBLISH)){
                qiniuMultiUpload.compressUpload(selectedList);
            }else if (type.equals(TYPE_EDIT) || TYPE_EDIT_FROM_DETAIL.equals(type)) {
                // In edit mode, server images are moved out of the list and their ids appended to
                // imgIds. Only local picks remain to upload; if none remain, the edit is sent with
                // no new keys.
                Iterator<MediaBean> it = selectedList.iterator();
                while (it.hasNext()){
                    MediaBean mediaBean = it.next();
                    if ("url".equals(mediaBean.getMimeType())){
                        if (imgIds.equals("")) {
                            imgIds = mediaBean.getBucketId();
                        } else {
                            imgIds += "," + mediaBean.getBucketId();
                        }
                        it.remove();
                    }
                }
                if (selectedList.size()>0) {
                    qiniuMultiUpload.compressUpload(selectedList);
                }else {
                    modifySubmit("");
                }
            }
        }else{
            if (type.equals(TYPE_PUBLISH)){
                submit("");
            }else if (type.equals(TYPE_EDIT) || TYPE_EDIT_FROM_DETAIL.equals(type)){
                modifySubmit("");
            }
        }
    }

    /**
     * Closes the loading dialog first, then sends the request. A failure while converting or
     * parsing the amount is caught and printed, and no request is sent.
     */
    public void submit(String keys){
        loadingView.dismiss();
        try {
            Observable<BaseResponse<ProjectIdBean>> result = apiManager.createProject(userToken,Integer.parseInt(AmountUtils.changeY2F(""+money)),
                    days,title,content,"android",keys);
            new ResponseProcess<ProjectIdBean>(this){

                @Override
                public void onResult(Object o) {
                    // On success the draft keys are cleared and a dialog that cannot be cancelled
                    // offers two ways on. Left opens the success screen, right opens verification;
                    // both pass itemId and close this screen.
                    itemId = ((ProjectIdBean)o).getItemId();
                    SharedPreferenceUtil.remove(PublishActivity.this,SPConstant.PROJECT_MONEY);
                    SharedPreferenceUtil.remove(PublishActivity.this,SPConstant.PROJECT_TITLE);
                    SharedPreferenceUtil.remove(PublishActivity.this,SPConstant.PROJECT_CONTENT);
                    final SuccessAlertDailog dialog = new SuccessAlertDailog(PublishActivity.this);
                    dialog.setCancelable(false);
                    dialog.setOnDialogClickListener(new SuccessAlertDailog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {
                            Intent intent = new Intent(PublishActivity.this,PublishSuccessActivity.class);
                            intent.putExtra("itemId",itemId);
                            intent.putExtra("type",PublishSuccessActivity.TYPE_SUCCESS);
                            startActivity(intent);
                            dialog.dismiss();
                            PublishActivity.this.finish();
                        }

                        @Override
                        public void onRightClick() {
                            Intent intent = new Intent(PublishActivity.this,VerifyActivity.class);
                            intent.putExtra("itemId",itemId);
                            startActivity(intent);
                            dialog.dismiss();
                            PublishActivity.this.finish();
                        }
                    });
                    dialog.show();
                }
            }.processResult(result);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the kept server image ids (imgIds) and the new upload keys (keyValues) as separate
     * values, together with the edited fields.
     */
    public void modifySubmit(String keyValues){
        loadingView.dismiss();
        try{
            Observable<BaseResponse<ProjectIdBean>> result = apiManager.setEditProject(userToken,itemId,Integer.parseInt(AmountUtils.changeY2F(""+money)),
                    days,title,content,imgIds,keyValues);
            new ResponseProcess<ProjectIdBean>(this){

                @Override
                public void onResult(Object o) {
                    itemId = ((ProjectIdBean)o).getItemId();
                    SharedPreferenceUtil.remove(PublishActivity.this,SPConstant.PROJECT_MONEY);
                    SharedPreferenceUtil.remove(PublishActivity.this,SPConstant.PROJECT_TITLE);
                    SharedPreferenceUtil.remove(PublishActivity.this,SPConstant.PROJECT_CONTENT);
                    final SuccessAlertDailog dialog = new SuccessAlertDailog(PublishActivity.this);
                    dialog.setCancelable(false);
                    dialog.setOnDialogClickListener(new SuccessAlertDailog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick() {
                            Intent intent = new Intent(PublishActivity.this,PublishSuccessActivity.class);
                            intent.putExtra("itemId",itemId);
                            // Tells the success screen whether the edit started from the detail
                            // screen, so it can choose its mode.
                            if (TYPE_EDIT_FROM_DETAIL.equals(type)){
                                intent.putExtra("type",PublishSuccessActivity.TYPE_EDIT_FROM_DETAIL);
                            }else {
                                intent.putExtra("type", PublishSuccessActivity.TYPE_SUCCESS);
                            }
                            startActivity(intent);
                            dialog.dismiss();
                            PublishActivity.this.finish();
                        }

                        @Override
                        public void onRightClick() {
                            Intent intent = new Intent(PublishActivity.this,VerifyActivity.class);
                            intent.putExtra("itemId",itemId);
                            startActivity(intent);
                            dialog.dismiss();
                            PublishActivity.this.finish();
                        }
                    });
                    dialog.show();
                }
            }.processResult(result);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
