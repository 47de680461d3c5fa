/*
 * Collects payee details for a marriage-based cash claim and sends them to the server: name, ID
 * number, two photos, bank, province, city, account holder, card number and phone. initView reads
 * itemId and optional payee JSON from the intent; when JSON is present, setData prefills every
 * field and keeps the existing image ids. Tapping a photo opens a single-image gallery whose
 * result replaces that photo and clears its old id. The sure button runs check, then upLoadImgs
 * uploads only newly picked photos. submit then posts the kept ids and new upload keys and moves
 * on to the success screen.
 */
package com.nordator.baixingchou.ui;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.PayeeBean;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.QiniuMultiUpload;
import com.nordator.baixingchou.util.ShowToast;
import com.nordator.baixingchou.view.ExampleDialog;
import com.nordator.mylibrary.view.loadingview.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MarryCashInfoActivity extends BaseActivity {

    /**
     * Tags that tell the two photo slots apart in openGallary and match upload results back to a
     * slot in upLoadImgs.
     */
    public static final String TYPE_PERSON = "type_person";//收款人id
    public static final String TYPE_MARRY = "type_marry";//结婚证

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_retry)
    TextView tvRetry;
    @Bind(R.id.et_rc_name)
    EditText etRcName;
    @Bind(R.id.et_identify)
    EditText etIdentify;
    @Bind(R.id.tv_example)
    TextView tvExample;
    @Bind(R.id.iv_person)
    ImageView ivPerson;
    @Bind(R.id.iv_marry_photo)
    ImageView ivMarryPhoto;
    @Bind(R.id.sp_bank)
    Spinner spBank;
    @Bind(R.id.sp_province)
    Spinner spProvince;
    @Bind(R.id.sp_city)
    Spinner spCity;
    @Bind(R.id.et_account_name)
    EditText etAccountName;
    @Bind(R.id.et_credit_card)
    EditText etCreditCard;
    @Bind(R.id.et_iphone)
    EditText etIphone;
    @Bind(R.id.btn_sure)
    Button btnSure;

    /**
     * Project id read from the intent; it is sent with the payee request and passed back when
     * leaving. If the extra is absent, getStringExtra returns null and that replaces this empty
     * default.
     */
    private String itemId = "";

    private PayeeBean payeeBean;
    private String payeeJson = "";
    /**
     * Set once the intent carried payee JSON. While it is true, the province listener tries to
     * re-select the saved city each time it rebuilds the city list; this class never clears it.
     */
    boolean dataFlag = false;

    private ArrayAdapter<CharSequence> bankAdapter, provinceAdapter, cityadapter;

    private String rcName = "";
    private String rcId = "";

    private String bankName = "";
    private String bankProvince = "";
    private String bankCity = "";
    private String accountName = "";
    private String cardNum = "";
    private String phone = "";

    /**
     * Photo state per slot: the MediaBean and path are set only by a gallery pick, while the id
     * comes from saved payee data. A pick clears the id, so at most one of path and id is
     * non-empty, and check accepts either.
     */
    private MediaBean personPic, marryPic;
    private String personPicPath, marryPicPath;
    private String personPicId, marryPicId;
    private LoadingDialog loadingView;
    private QiniuMultiUpload qiniuMultiUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_cash_info);
        // Binding must come before initView, which reads the spinner and text fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        loadingView = new LoadingDialog(this);
        loadingView.setCanceledOnTouchOutside(false);

        itemId = getIntent().getStringExtra("itemId");
        payeeJson = getIntent().getStringExtra("payeeBean");

        // Adapters are created before setData because setData searches bankAdapter and
        // provinceAdapter for the saved entries.
        initSpinner();

        // Only a non-null, non-empty JSON string triggers prefill. Without it the form starts
        // blank and dataFlag stays false.
        if (payeeJson != null && !"".equals(payeeJson)) {
            payeeBean = new Gson().fromJson(payeeJson, PayeeBean.class);
            dataFlag = true;
            setData();
        }
    }

    /**
     * Prefills the form from payeeBean. Only the first element of each image list is used, both
     * for the preview and for the kept image id. Those ids stand in for the photos until the user
     * picks new ones.
     */
    public void setData() {
        etRcName.setText(payeeBean.getRcName());
        etIdentify.setText(payeeBean.getRcId());

        Glide.with(this)
                .load(payeeBean.getRcIdImg().get(0).getUrl())
                .placeholder(R.mipmap.add_photo_id)
                .centerCrop()
                .into(ivPerson);

        Glide.with(this)
                .load(payeeBean.getRcMarryImg().get(0).getUrl())
                .placeholder(R.mipmap.add_photo_marrage)
                .centerCrop()
                .into(ivMarryPhoto);

        personPicId = payeeBean.getRcIdImg().get(0).getImgId();
        marryPicId = payeeBean.getRcMarryImg().get(0).getImgId();

        etAccountName.setText(payeeBean.getBankUser());
        etCreditCard.setText(payeeBean.getBankNumber());
        etIphone.setText(payeeBean.getRcPhone());

        // Matches by exact string equality with the resource entries. With no match the selection
        // is left unchanged; with several matches the last index wins, because the loop does not
        // stop at the first hit.
        for (int i = 0; i < bankAdapter.getCount(); i++) {
            if (payeeBean.getBankName().equals(bankAdapter.getItem(i).toString())) {
                spBank.setSelection(i);
            }
        }

        // Selecting the province makes the spinner report it to the province listener. That
        // listener loads the province's city array and, since dataFlag is already true, selects
        // the saved city. The city is not set here because its adapter is built only by the
        // listener.
        for (int j = 0; j < provinceAdapter.getCount(); j++) {
            if (payeeBean.getBankProvince().equals(provinceAdapter.getItem(j).toString())) {
                spProvince.setSelection(j);
            }
        }

    }

    /**
     * The bank and province spinners get fixed arrays from resources. The city spinner's adapter
     * is replaced on every province selection.
     */
    public void initSpinner() {

        bankAdapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.bank, R.layout.item_spinner);
        spBank.setAdapter(bankAdapter);

        provinceAdapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.province, R.layout.item_spinner);// 创建一个数组适配器
        spProvince.setAdapter(provinceAdapter);

        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection builds a fresh city adapter. It starts from R.array.def and is
                // replaced by the array named after the selected province text, so any text not
                // listed below keeps the default list. For example, choosing 浙江省 loads
                // R.array.浙江省.
                String pro = spProvince.getItemAtPosition(position).toString();

                cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.def, R.layout.item_spinner);

                if (pro.equals("北京市")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.北京市, R.layout.item_spinner);}
                else if (pro.equals("天津市")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.天津市, R.layout.item_spinner);}
                else if (pro.equals("上海市")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.上海市, R.layout.item_spinner);}
                else if (pro.equals("重庆市")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.重庆市, R.layout.item_spinner);}
                else if (pro.equals("河北省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.河北省, R.layout.item_spinner);}
                else if (pro.equals("山西省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.山西省, R.layout.item_spinner);}
                else if (pro.equals("内蒙古自治区")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.内蒙古自治区, R.layout.item_spinner);}
                else if (pro.equals("辽宁省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.辽宁省, R.layout.item_spinner);}
                else if (pro.equals("吉林省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.吉林省, R.layout.item_spinner);}
                else if (pro.equals("黑龙江")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.黑龙江, R.layout.item_spinner);}
                else if (pro.equals("江苏省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.江苏省, R.layout.item_spinner);}
                else if (pro.equals("浙江省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.浙江省, R.layout.item_spinner);}
                else if (pro.equals("安徽省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.安徽省, R.layout.item_spinner);}
                else if (pro.equals("福建省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.福建省, R.layout.item_spinner);}
                else if (pro.equals("江西省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.江西省, R.layout.item_spinner);}
                else if (pro.equals("山东省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.山东省, R.layout.item_spinner);}
                else if (pro.equals("河南省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.河南省, R.layout.item_spinner);}
                else if (pro.equals("湖北省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.湖北省, R.layout.item_spinner);}
                else if (pro.equals("湖南省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.湖南省, R.layout.item_spinner);}
                else if (pro.equals("广东省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.广东省, R.layout.item_spinner);}
                else if (pro.equals("广西自治区")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.广西自治区, R.layout.item_spinner);}
                else if (pro.equals("海南省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.海南省, R.layout.item_spinner);}
                else if (pro.equals("四川省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.四川省, R.layout.item_spinner);}
                else if (pro.equals("贵州省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.贵州省, R.layout.item_spinner);}
                else if (pro.equals("云南省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.云南省, R.layout.item_spinner);}
                else if (pro.equals("西藏自治区")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.西藏自治区, R.layout.item_spinner);}
                else if (pro.equals("陕西省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.陕西省, R.layout.item_spinner);}
                else if (pro.equals("甘肃省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.甘肃省, R.layout.item_spinner);}
                else if (pro.equals("青海省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.青海省, R.layout.item_spinner);}
                else if (pro.equals("宁夏自治区")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.宁夏自治区, R.layout.item_spinner);}
                else if (pro.equals("新疆自治区")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.新疆自治区, R.layout.item_spinner);}
                else if (pro.equals("台湾省")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.台湾省, R.layout.item_spinner);}
                else if (pro.equals("香港特别行政区")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.香港特别行政区, R.layout.item_spinner);}
                else if (pro.equals("澳门特别行政区")){
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.澳门特别行政区, R.layout.item_spinner);
                }

                // A new adapter resets the city choice to its first entry. When dataFlag is true,
                // the saved city is picked again if the new list contains it.
                spCity.setAdapter(cityadapter);

                if (dataFlag) {
                    for (int k = 0; k < cityadapter.getCount(); k++) {
                        if (payeeBean.getBankCity().equals(cityadapter.getItem(k).toString())) {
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
     * Receives all six clickable ids through the generated binder. Back and retry both leave via
     * back(), sure starts validation, example shows a sample image dialog, and each photo opens
     * the gallery for its own slot.
     */
    @OnClick({R.id.ll_back,
            R.id.btn_sure,
            R.id.tv_retry,
            R.id.tv_example,
            R.id.iv_person,
            R.id.iv_marry_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.btn_sure:
                check();
                break;
            case R.id.tv_retry:
                back();
                break;
            case R.id.tv_example:
                ExampleDialog exampleDialog = new ExampleDialog(this, R.drawable.example_id_img);
                exampleDialog.show();
                break;
            case R.id.iv_person:
                openGallary(ivPerson, TYPE_PERSON);
                break;
            case R.id.iv_marry_photo:
                openGallary(ivMarryPhoto, TYPE_MARRY);
                break;
        }
    }

    /**
     * System back goes the same way as the back view, reopening the cash info screen for the same
     * itemId.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * finish removes this form so it is not kept beneath the newly started screen; any input not
     * yet submitted is dropped.
     */
    public void back() {
        Intent intent = new Intent(this, CashInfoActivity.class);
        intent.putExtra("itemId", itemId);
        startActivity(intent);
        finish();
    }

    /**
     * Opens a single-choice image picker that uses Glide for thumbnails; onEvent runs once an
     * image is chosen. target is the preview to fill, and type decides which photo slot receives
     * the result.
     */
    public void openGallary(final ImageView target, final String type) {
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        MediaBean mediaBean = imageRadioResultEvent.getResult();
                        // The preview path falls back from the small thumbnail to the large one
                        // and then to the original file, taking the first that is non-empty.
                        String path = mediaBean.getThumbnailSmallPath();
                        if (TextUtils.isEmpty(path)) {
                            path = mediaBean.getThumbnailBigPath();
                        }
                        if (TextUtils.isEmpty(path)) {
                            path = mediaBean.getOriginalPath();
                        }
                        Glide.with(MarryCashInfoActivity.this)
                                .load(path)
                                .centerCrop()
                                .into(target);
                        // Clearing the saved id makes submit send an empty id for this slot, so
                        // the freshly uploaded key takes its place. The MediaBean is what
                        // upLoadImgs uploads; the path only serves check.
                        if(type.equals(TYPE_PERSON)){
                            personPic=mediaBean;
                            personPicPath = path;
                            personPicId = "";
                        }else if(type.equals(TYPE_MARRY)){
                            marryPic=mediaBean;
                            marryPicPath = path;
                            marryPicId = "";
                        }
                    }
                })
                .openGallery();
    }

    /**
     * Reads every field, trimmed, then tests them in a fixed order and shows a toast for the first
     * problem only. Upload starts only when every test passes.
     */
    public void check(){
        rcName = etRcName.getText().toString().trim();
        rcId = etIdentify.getText().toString().trim();
        bankName = spBank.getSelectedItem().toString().trim();
        bankProvince = spProvince.getSelectedItem().toString().trim();
        bankCity = spCity.getSelectedItem().toString().trim();
        accountName=etAccountName.getText().toString().trim();
        cardNum=etCreditCard.getText().toString().trim();
        phone = etIphone.getText().toString().trim();

        if (rcName == null || "".equals(rcName)) {
            ShowToast.shortTime("请填写收款人真实姓名");
        } else if (rcId == null || "".equals(rcId)) {
            ShowToast.shortTime("请填写收款人身份证号码/出生证号码");
        } else if ((personPicPath == null || "".equals(personPicPath)) &&
                (personPicId == null || "".equals(personPicId))) {
            // Reached when a photo slot has neither a newly picked path nor a kept id. Editing
            // saved data without touching the photos passes, because both ids were set by setData.
            ShowToast.shortTime("请上传收款人手持身份证照片");
        } else if ((marryPicPath == null || "".equals(marryPicPath)) &&
                (marryPicId == null || "".equals(marryPicId))) {
            ShowToast.shortTime("请上传与受助人的结婚证照片");
        }else if(bankName == null || "".equals(bankName) || "请选择开户银行".equals(bankName)){
            // Spinner placeholder texts count as empty, so the bank, province and city must each
            // be chosen from real entries.
            ShowToast.shortTime("请选择开户银行");
        } else if(bankProvince == null || "".equals(bankProvince) || "选择省份".equals(bankProvince)){
            ShowToast.shortTime("请选择开户银行所在省份");
        } else if(bankCity == null || "".equals(bankCity) || "选择城市".equals(bankCity)){
            ShowToast.shortTime("请选择开户银行所在城市");
        } else if(accountName == null || "".equals(accountName)){
            ShowToast.shortTime("银行开户姓名不能为空");
        } else if(cardNum == null || "".equals(cardNum)){
            ShowToast.shortTime("银行卡号不能为空");
        } else if (phone == null || "".equals(phone)) {
            ShowToast.shortTime("收款人联系电话不能为空");
        } else if(!accountName.equals(rcName)){
            // The account holder must equal the payee name exactly. Only leading and trailing
            // spaces are removed before comparing; inner spacing and every other character must
            // match as typed.
            ShowToast.shortTime("收款人真实姓名与银行开户姓名不一致");
        } else {
            upLoadImgs();
        }
    }

    /**
     * Builds two parallel lists holding only newly picked photos: the slot tags and the pictures
     * to upload. For example, if only the marriage photo was replaced, selectedList is
     * [TYPE_MARRY] and upLoadList holds marryPic. keys.get(0) then becomes marryKey, personKey
     * stays empty, and the kept personPicId is sent instead.
     */
    public void upLoadImgs(){
        loadingView.show();
        final List<String> selectedList = new ArrayList<>();
        final List<MediaBean> upLoadList = new ArrayList<>();
        if(personPic!=null){
            selectedList.add(TYPE_PERSON);
            upLoadList.add(personPic);
        }
        if(marryPic!=null){
            selectedList.add(TYPE_MARRY);
            upLoadList.add(marryPic);
        }
        // The loading dialog is already showing, and every path out of this method dismisses it.
        if(upLoadList.size()>0){
            qiniuMultiUpload = new QiniuMultiUpload(this);
            qiniuMultiUpload.setOnUploadFinishedListenner(new QiniuMultiUpload.OnUploadFinishedListenner() {
                @Override
                public void onUploadFinished() {
                    // Keys are matched to slots by position i, so the results must come back in
                    // the same order as upLoadList.
                    List<String> keys = qiniuMultiUpload.getResults();
                    String personKey = "";
                    String marryKey = "";
                    for(int i=0;i<selectedList.size();i++){
                        if(selectedList.get(i).equals(TYPE_PERSON)){
                            personKey=keys.get(i);
                        }else if(selectedList.get(i).equals(TYPE_MARRY)){
                            marryKey=keys.get(i);
                        }
                    }

                    submit(personKey,marryKey);
                }

                @Override
                public void onUploadFailed() {
                    loadingView.dismiss();
                }
            });
            qiniuMultiUpload.compressUpload(upLoadList);
        }else{
            // With nothing newly picked, no upload runs. submit goes out with empty keys and
            // relies on the ids kept from saved data.
            submit("","");
        }
    }

    /**
     * Sends the payee with type "marry". Kept image ids and new upload keys travel in separate
     * parameters, and the remaining image slots are empty strings. For each photo, check has
     * ensured either a kept id or a new pick whose key arrives here.
     */
    public void submit(String personKey,String marryKey){
        loadingView.dismiss();
        Observable<BaseResponse<ProjectIdBean>> result
                = apiManager.setPayee(userToken, itemId, rcName, rcId, phone, "marry",
                personPicId, marryPicId, "", "",
                personKey, marryKey, "", "",
                bankName, bankProvince, bankCity, accountName, cardNum);

        // On success the parsed ProjectIdBean reaches onResult. onResult opens the success screen
        // tagged TYPE_SET_PAYEE with the returned item id and closes this form.
        new ResponseProcess<ProjectIdBean>(this) {
            @Override
            public void onResult(Object obj) {
                Intent intent = new Intent(MarryCashInfoActivity.this, PublishSuccessActivity.class);
                intent.putExtra("type", PublishSuccessActivity.TYPE_SET_PAYEE);
                intent.putExtra("itemId", ((ProjectIdBean)obj).getItemId());
                startActivity(intent);
                finish();
            }
        }.processResult(result);
    }

}
