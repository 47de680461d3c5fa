/*
 * Collects a verification form for one item: patient name, ID number, a photo of the person
 * holding their ID, disease, hospital name, hospital province and city, and one or more medical
 * certificate photos. On creation it asks the API for any earlier submission for the item and,
 * when one exists, pre-fills the text fields, spinners, ID photo and certificate grid. On submit
 * it validates the fields, uploads only the images picked on the device through QiniuMultiUpload,
 * and then sends the form with the ids of server images it kept plus the keys of the new uploads.
 * A successful response opens PublishSuccessActivity and closes this screen. selectedList is
 * shared by the grid adapter, the gallery picker and the upload step. personPicId and personPic
 * decide whether the ID photo is a kept server image or a new one.
 */
package com.nordator.baixingchou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.adapter.ImageGridAdapter;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.ImgBean;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.bean.VerifyBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.QiniuMultiUpload;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.baixingchou.view.ExampleDialog;
import com.nordator.mylibrary.util.LogUtil;
import com.nordator.mylibrary.view.FullGridView;
import com.nordator.mylibrary.view.TopBar;
import com.nordator.mylibrary.view.loadingview.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

/**
 * Relies on apiManager and userToken inherited from BaseActivity for both the load request and the
 * submit request.
 */
public class VerifyActivity extends BaseActivity {

    @Bind(R.id.verify_topbar)
    TopBar verifyTopbar;
    @Bind(R.id.ll_back)
    LinearLayout llBack;

    @Bind(R.id.sp_province)
    Spinner spProvince;
    @Bind(R.id.sp_city)
    Spinner spCity;
    @Bind(R.id.mGvImg)
    FullGridView mGvImg;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.iv_person)
    ImageView ivPerson;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_certificate)
    EditText etCertificate;
    @Bind(R.id.et_disease)
    EditText etDisease;
    @Bind(R.id.et_hospital)
    EditText etHospital;
    @Bind(R.id.tv_id_example)
    TextView tvIdExample;
    @Bind(R.id.tv_hp_example)
    TextView tvHpExample;

    /**
     * Shown when a valid submit starts. Dismissed either when an upload fails or when submit sends
     * the request.
     */
    private LoadingDialog loadingView;
    private QiniuMultiUpload qiniuMultiUpload;
    private ArrayAdapter<CharSequence> provinceAdapter;
    private ArrayAdapter<CharSequence> cityadapter;

    /**
     * Local path of an ID photo picked in this session. An empty string means no new photo was
     * picked.
     */
    private String personPath = "";
    /**
     * The picked ID photo. uploadImages puts it first in the upload list so that its key is the
     * first result.
     */
    private MediaBean personPic;
    private ImageGridAdapter mAdapter;
    /**
     * The same list instance is handed to the grid adapter, so it is only changed in place.
     * Entries with mime type "url" are server images, and their bucketId holds the server image
     * id.
     */
    private List<MediaBean> selectedList = new ArrayList<>();

    /**
     * The form values are filled by submitCheck and read by submit. imgsId is the comma-joined
     * list of kept certificate ids built in uploadImages. personPicId is the server id of a kept
     * ID photo, and it is cleared when a new photo is picked.
     */
    private String itemId = "", toName = "", toId = "", hpName = "", hpProvince = "", hpCity = "", disease = "", imgsId = "", personPicId = "";
    /**
     * Rebuilt on every submit. It holds only the images that still need uploading once server
     * images are stripped out.
     */
    private List<MediaBean> upLoadList = new ArrayList<>();

    private VerifyBean verifyBean;
    /**
     * Set to true only when the server returned an earlier submission with a non-empty name. The
     * province listener then selects the saved city.
     */
    private boolean dataFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        // Must run before initView, which uses the bound spinners, grid and image view.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the adapter before setData so that pre-filled certificates show up in the grid. It
     * shows an information dialog only when the "title" extra is non-empty. initSpinner must run
     * before setData because the load callback searches provinceAdapter and relies on the province
     * listener.
     */
    public void initView() {
        mAdapter = new ImageGridAdapter(VerifyActivity.this, selectedList);
        mGvImg.setAdapter(mAdapter);
        itemId = getIntent().getStringExtra("itemId");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        if (title != null && !"".equals(title)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VerifyActivity.this);
            builder.setTitle(title).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
        loadingView = new LoadingDialog(this);
        loadingView.setCanceledOnTouchOutside(false);
        initSpinner();
        setData();
    }

    public void initSpinner() {

        // The province spinner's items come from R.array.province. The first item is the
        // placeholder that submitCheck rejects.
        provinceAdapter = ArrayAdapter.createFromResource(getApplicationContext(),
                R.array.province, R.layout.item_spinner);
        spProvince.setAdapter(provinceAdapter);
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Chooses the city array whose resource name equals the selected province text
                // exactly, and falls back to R.array.def when no branch matches. For example,
                // selecting 浙江省 loads R.array.浙江省, while the placeholder item loads the default
                // array.
                String pro = spProvince.getItemAtPosition(position).toString();
                cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                        R.array.def, R.layout.item_spinner);
                if (pro.equals("北京市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.北京市, R.layout.item_spinner);
                } else if (pro.equals("天津市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.天津市, R.layout.item_spinner);
                } else if (pro.equals("上海市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.上海市, R.layout.item_spinner);
                } else if (pro.equals("重庆市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.重庆市, R.layout.item_spinner);
                } else if (pro.equals("河北省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.河北省, R.layout.item_spinner);
                } else if (pro.equals("山西省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.山西省, R.layout.item_spinner);
                } else if (pro.equals("内蒙古自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.内蒙古自治区, R.layout.item_spinner);
                } else if (pro.equals("辽宁省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.辽宁省, R.layout.item_spinner);
                } else if (pro.equals("吉林省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.吉林省, R.layout.item_spinner);
                } else if (pro.equals("黑龙江")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.黑龙江, R.layout.item_spinner);
                } else if (pro.equals("江苏省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.江苏省, R.layout.item_spinner);
                } else if (pro.equals("浙江省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.浙江省, R.layout.item_spinner);
                } else if (pro.equals("安徽省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.安徽省, R.layout.item_spinner);
                } else if (pro.equals("福建省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.福建省, R.layout.item_spinner);
                } else if (pro.equals("江西省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.江西省, R.layout.item_spinner);
                } else if (pro.equals("山东省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.山东省, R.layout.item_spinner);
                } else if (pro.equals("河南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.河南省, R.layout.item_spinner);
                } else if (pro.equals("湖北省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.湖北省, R.layout.item_spinner);
                } else if (pro.equals("湖南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.湖南省, R.layout.item_spinner);
                } else if (pro.equals("广东省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.广东省, R.layout.item_spinner);
                } else if (pro.equals("广西自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.广西自治区, R.layout.item_spinner);
                } else if (pro.equals("海南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.海南省, R.layout.item_spinner);
                } else if (pro.equals("四川省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.四川省, R.layout.item_spinner);
                } else if (pro.equals("贵州省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.贵州省, R.layout.item_spinner);
                } else if (pro.equals("云南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.云南省, R.layout.item_spinner);
                } else if (pro.equals("西藏自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.西藏自治区, R.layout.item_spinner);
                } else if (pro.equals("陕西省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.陕西省, R.layout.item_spinner);
                } else if (pro.equals("甘肃省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.甘肃省, R.layout.item_spinner);
                } else if (pro.equals("青海省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.青海省, R.layout.item_spinner);
                } else if (pro.equals("宁夏自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.宁夏自治区, R.layout.item_spinner);
                } else if (pro.equals("新疆自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.新疆自治区, R.layout.item_spinner);
                } else if (pro.equals("台湾省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.台湾省, R.layout.item_spinner);
                } else if (pro.equals("香港特别行政区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.香港特别行政区, R.layout.item_spinner);
                } else if (pro.equals("澳门特别行政区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(),
                            R.array.澳门特别行政区, R.layout.item_spinner);
                }
                // Installing a new adapter replaces the city list, so any earlier city choice is
                // lost on each province change.
                spCity.setAdapter(cityadapter);
                //设置下拉列表
                if (dataFlag) {
                    for (int k = 0; k < cityadapter.getCount(); k++) {
                        if (verifyBean.getHpCity().equals(cityadapter.getItem(k).toString())) {
                            spCity.setSelection(k);
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Loads any earlier submission for itemId. Fields are filled only when the returned name is
     * non-empty. The first saved ID image supplies personPicId, so submitCheck passes and the
     * photo is not uploaded again unless the user picks a new one.
     */
    public void setData() {
        Observable<BaseResponse<VerifyBean>> result = apiManager.getVerify(userToken, itemId);
        new ResponseProcess<VerifyBean>(this) {
            @Override
            public void onResult(Object o) {
                verifyBean = (VerifyBean) o;
                if (verifyBean.getToName() != null && !"".equals(verifyBean.getToName())) {
                    dataFlag = true;
                    etName.setText(verifyBean.getToName());
                    etCertificate.setText(verifyBean.getToId());
                    personPicId = verifyBean.getToIdImg().get(0).getImgId();
                    Glide.with(VerifyActivity.this).load(verifyBean.getToIdImg().get(0).getUrl()).fitCenter().into(ivPerson);
                    etDisease.setText(verifyBean.getDisease());
                    etHospital.setText(verifyBean.getHpName());
                    // Selecting the matching province fires the province listener, which swaps in
                    // that province's cities and, because dataFlag is already true, selects the
                    // saved city.
                    for (int j = 0; j < provinceAdapter.getCount(); j++) {
                        if (verifyBean.getHpProvince().equals(provinceAdapter.getItem(j).toString())) {
                            spProvince.setSelection(j);
                        }
                    }

                    // Each saved certificate becomes a MediaBean marked "url" with the server
                    // image id in bucketId, so uploadImages sends the id instead of uploading the
                    // image again. bgurl fills the original and large paths, and url fills the
                    // small thumbnail.
                    for (ImgBean img : verifyBean.getHpCertificate()) {
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.setOriginalPath(img.getBgurl());
                        mediaBean.setThumbnailBigPath(img.getBgurl());
                        mediaBean.setThumbnailSmallPath(img.getUrl());
                        mediaBean.setMimeType("url");
                        mediaBean.setBucketId(img.getImgId());
                        selectedList.add(mediaBean);
                    }
                    // Setting the adapter again makes the grid redraw with the items just added.
                    mGvImg.setAdapter(mAdapter);
                }
            }
        }.processResult(result);
    }


    /**
     * Removes one certificate from the shared list and refreshes the grid. position must be a
     * valid index into selectedList.
     */
    public void removeItem(int position) {
        selectedList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    public void onImageAdded() {
        openAlbum();
    }

    /**
     * Opens the preview screen at the given index and passes the whole current selection as JSON,
     * together with the gallery configuration.
     */
    public void onImageClicked(int positon) {
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(this);
        Configuration mConfigruation = rxGalleryFinal.getConfiguration();
        Intent intent = new Intent(this, PreviewActiivity.class);
        intent.putExtra("configuration", mConfigruation);
        intent.putExtra("position", positon);
        intent.putExtra("listJson", new Gson().toJson(selectedList));
        startActivityForResult(intent, 0);
    }

    /**
     * Passes the current selection so the picker opens with those images already selected, and
     * limits the choice to nine. The result replaces the contents of selectedList in place, so the
     * adapter keeps the same list, and setting the adapter again redraws the grid.
     */
    public void openAlbum() {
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
                        Toast.makeText(getBaseContext(), "已选择" + imageMultipleResultEvent.getResult().size() + "张图片", Toast.LENGTH_SHORT).show();
                        selectedList.clear();
                        selectedList.addAll(imageMultipleResultEvent.getResult());
                        mGvImg.setAdapter(mAdapter);
                        LogUtil.e(selectedList.size() + "");
                    }
                }).openGallery();
    }

    /**
     * One handler serves all six clickable views and tells them apart by view id.
     */
    @OnClick({R.id.ll_back, R.id.btn_submit, R.id.btn_cancel, R.id.iv_person, R.id.tv_id_example, R.id.tv_hp_example})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_person:
                // Opens a picker for a single image. The preview path prefers the small thumbnail,
                // then the large thumbnail, then the original file.
                RxGalleryFinal
                        .with(this)
                        .image()
                        .radio()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                personPic = imageRadioResultEvent.getResult();
                                personPath = personPic.getThumbnailSmallPath();
                                // Clearing the kept server id marks the ID photo as new, so
                                // uploadImages uploads personPic and takes its key as the first
                                // result.
                                personPicId = "";
                                if (TextUtils.isEmpty(personPath)) {
                                    personPath = personPic.getThumbnailBigPath();
                                }
                                if (TextUtils.isEmpty(personPath)) {
                                    personPath = personPic.getOriginalPath();
                                }

                                Glide.with(VerifyActivity.this)
                                        .load(personPath)
                                        .centerCrop()
                                        .into(ivPerson);
                            }
                        })
                        .openGallery();
                break;
            case R.id.btn_submit:
                // The loading dialog is shown before the upload starts and stays up until an
                // upload fails or submit begins.
                if (submitCheck()) {
                    loadingView.show();
                    uploadImages();
                }
                break;
            case R.id.tv_id_example:
                ExampleDialog idExampleDialog = new ExampleDialog(VerifyActivity.this, R.drawable.example_id_img);
                idExampleDialog.show();
                break;
            case R.id.tv_hp_example:
                ExampleDialog hpExampleDialog = new ExampleDialog(VerifyActivity.this, R.drawable.example_hp_certificate);
                hpExampleDialog.show();
                break;
            // Goes to the success screen with the current itemId without sending anything, then
            // closes this screen.
            case R.id.btn_cancel:
                Intent intent = new Intent(VerifyActivity.this, PublishSuccessActivity.class);
                intent.putExtra("type", PublishSuccessActivity.TYPE_SUCCESS);
                intent.putExtra("itemId", itemId);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Copies the trimmed inputs into the fields that submit later sends, so this must run before
     * uploadImages. The checks run in the order of the form. Only the first failing check shows
     * its toast, and the method then returns false. The ID photo counts as present when either a
     * new local path or a kept server id exists.
     */
    public boolean submitCheck() {
        boolean flag = false;
        toName = etName.getText().toString().trim();
        toId = etCertificate.getText().toString().trim();
        disease = etDisease.getText().toString().trim();
        hpName = etHospital.getText().toString().trim();
        hpProvince = spProvince.getSelectedItem().toString().trim();
        hpCity = spCity.getSelectedItem().toString().trim();
        if (toName == null || "".equals(toName)) {
            ShowToast.shortTime("请填写真实姓名");
        } else if (toId == null || "".equals(toId)) {
            ShowToast.shortTime("请填写身份证号/出生证号码");
        } else if ((personPath == null || "".equals(personPath)) && (personPicId == null || "".equals(personPicId))) {
            ShowToast.shortTime("请上传手持身份证照片");
        } else if (disease == null || "".equals(disease)) {
            ShowToast.shortTime("请填写准确的疾病名称");
        } else if (hpName == null || "".equals(hpName)) {
            ShowToast.shortTime("请填写医院名称");
        } else if (hpProvince == null || "".equals(hpProvince) || "选择省份".equals(hpProvince)) {
            ShowToast.shortTime("请选择医院省份");
        } else if (hpCity == null || "".equals(hpCity) || "选择城市".equals(hpCity)) {
            ShowToast.shortTime("请选择医院城市");
        } else if (selectedList.size() == 0) {
            ShowToast.shortTime("请上传医疗诊断证明照片");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Builds the list of images to upload with the ID photo first, moves every server image id
     * into imgsId, and then either uploads what is left or submits at once when nothing needs
     * uploading.
     */
    public void uploadImages() {
        qiniuMultiUpload = new QiniuMultiUpload(this);
        qiniuMultiUpload.setOnUploadFinishedListenner(new QiniuMultiUpload.OnUploadFinishedListenner() {
            @Override
            public void onUploadFinished() {
                // The keys are read in upload-list order. That order decides which key is taken as
                // the ID photo and which keys are certificates.
                List<String> keys = qiniuMultiUpload.getResults();
                // personPicId 为空时，第一个 key 是新上传的手持身份证照片
                if ("".equals(personPicId)) {
                    // For example, a new ID photo plus two new certificates gives an upload list
                    // of size 3 and keys [k0, k1, k2], so the call is submit(k0, "k1,k2"). A size
                    // of 1 means only the ID photo was new.
                    if (upLoadList.size() > 1) {
                        String singleValue = keys.get(0);
                        String keyvalues = keys.get(1);
                        for (int i = 2; i < keys.size(); i++) {
                            keyvalues += "," + keys.get(i);
                        }

                        submit(singleValue, keyvalues);
                    } else {
                        submit(keys.get(0), "");
                    }
                } else {
                    // With a kept ID photo, every key belongs to a certificate. For example, keys
                    // [a, b] become "a,b".
                    String keyvalues = keys.get(0);
                    for (int i = 1; i < keys.size(); i++) {
                        keyvalues += "," + keys.get(i);
                    }
                    submit("", keyvalues);
                }

            }

            @Override
            public void onUploadFailed() {
                loadingView.dismiss();
            }
        });

        // Starts from an empty list and no kept ids, so a submit after a failed one sends each
        // image once. The ID photo is added first so that its key comes first in the results
        // read above.
        upLoadList.clear();
        imgsId = "";
        if (personPic != null) {
            upLoadList.add(personPic);
        }
        upLoadList.addAll(selectedList);
        if (upLoadList.size() > 0) {
            Iterator<MediaBean> it = upLoadList.iterator();
            while (it.hasNext()) {
                MediaBean mediaBean = it.next();
                // Server images are skipped for upload. For example, two kept certificates with
                // ids 7 and 9 give imgsId "7,9". Removing them through the iterator avoids a
                // ConcurrentModificationException.
                if ("url".equals(mediaBean.getMimeType())) {
                    if (imgsId.equals("")) {
                        imgsId = mediaBean.getBucketId();
                    } else {
                        imgsId += "," + mediaBean.getBucketId();
                    }
                    it.remove();
                }
            }
        }
        if (upLoadList.size() > 0) {
            qiniuMultiUpload.compressUpload(upLoadList);
        } else {
            // When every image was already on the server, both key lists are empty and only the
            // kept ids are sent.
            submit("", "");
        }
    }

    /**
     * Sends the kept ids (personPicId and imgsId) together with the new upload keys, so each image
     * reaches the server once, either by id or by key. On success it opens the success screen with
     * the item id from the response and closes this one.
     */
    public void submit(String toIdImgKeys, String hpCertificateKeys) {
        loadingView.dismiss();
        Observable<BaseResponse<ProjectIdBean>> result = apiManager.submitVerify(userToken, itemId, toName, toId, personPicId, toIdImgKeys, disease, hpName, hpProvince, hpCity, imgsId, hpCertificateKeys);
        new ResponseProcess<ProjectIdBean>(this) {
            @Override
            public void onResult(Object o) {
                Intent intent = new Intent(VerifyActivity.this, PublishSuccessActivity.class);
                intent.putExtra("type", PublishSuccessActivity.TYPE_SUCCESS);
                intent.putExtra("itemId", ((ProjectIdBean) o).getItemId());
                startActivity(intent);
                finish();
            }
        }.processResult(result);
    }
}
