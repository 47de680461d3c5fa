/*
 * Collects and submits the payee details for an item: recipient name and ID number, three photos,
 * bank, province, city, account name, card number and phone. When the intent carries a payee JSON,
 * initView parses it and setData pre-fills the form, keeping each existing photo's server id.
 * Picking a photo through openGallary stores the chosen MediaBean and clears that slot's id. The
 * confirm button runs check; then upLoadImgs sends only newly picked photos to QiniuMultiUpload,
 * and once they finish, submit posts ids and upload keys through apiManager.setPayee and opens the
 * success screen.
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

public class FamilyCashInfoActivity extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_retry)
    TextView tvRetry;
    @Bind(R.id.et_rc_name)
    EditText etRcName;
    @Bind(R.id.et_identify)
    EditText etIdentify;
    @Bind(R.id.iv_person)
    ImageView ivPerson;
    @Bind(R.id.iv_family_img1)
    ImageView ivFamilyImg1;
    @Bind(R.id.iv_family_img2)
    ImageView ivFamilyImg2;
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
    @Bind(R.id.tv_example)
    TextView tvExample;

    /**
     * Item id from the launching intent, passed back to CashInfoActivity by back() and sent with
     * setPayee. getStringExtra yields null when the extra is absent, which replaces this empty
     * default.
     */
    private String itemId = "";

    /**
     * JSON of an existing payee from the "payeeBean" extra. A null or empty value leaves the form
     * blank and dataFlag false.
     */
    private String payeeJson = "";

    private PayeeBean payeeBean;

    /**
     * Set once payeeBean is parsed. While it is true, every province selection also tries to
     * reselect payeeBean's saved city in the rebuilt city list.
     */
    boolean dataFlag = false;

    boolean isFirst2 = true;
    boolean isFirst3 = true;

    private ArrayAdapter<CharSequence> bankAdapter;
    private ArrayAdapter<CharSequence> provinceAdapter;
    private ArrayAdapter<CharSequence> cityadapter;

    /**
     * Form values captured by check() just before validation. submit() reads them, so they are
     * only current after a check() that reached upLoadImgs.
     */
    private String rcName = "";
    private String rcId = "";
    private String bankName = "";
    private String bankProvince = "";
    private String bankCity = "";
    private String accountName = "";
    private String cardNum = "";
    private String phone = "";

    private MediaBean personPic;//收款人手持身份证图片
    private MediaBean familyPic1;//收款人户口本照片
    private MediaBean familyPic2;//受助人户口本照片

    /**
     * Preview path of a photo picked in this session. check() counts a slot as filled if either
     * this path or the matching server id below is non-empty.
     */
    private String personPicPath;
    private String familyPic1Path;
    private String familyPic2Path;

    /**
     * Server image ids from payeeBean. openGallary clears a slot's id to "" when a new photo
     * replaces it, so submit sends either the old id or the new upload key for each slot, not
     * both.
     */
    private String personPicId;
    private String familyPic1Id;
    private String familyPic2Id;

    /**
     * Shown by upLoadImgs and dismissed either in submit or when the upload fails.
     */
    private LoadingDialog loadingView ;


    /**
     * Slot tags. openGallary uses them to route a picked image to its fields, and upLoadImgs
     * records them in upload order to map result keys back to slots.
     */
    public static final String TYPE_PERSON = "type_person";
    public static final String TYPE_FAMILY_IMG1 = "type_family_img1";
    public static final String TYPE_FAMILY_IMG2 = "type_family_img2";

    private QiniuMultiUpload qiniuMultiUpload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_cash_info);
        // Binding must follow setContentView so that the views exist before initView touches them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Builds the loading dialog, reads the intent extras, and fills the spinners before setData.
     * The order matters because setData searches bankAdapter and provinceAdapter, which
     * initSpinner creates.
     */
    public void initView() {

        loadingView = new LoadingDialog(this);
        loadingView.setCanceledOnTouchOutside(false);

        itemId = getIntent().getStringExtra("itemId");
        payeeJson = getIntent().getStringExtra("payeeBean");

        initSpinner();

        if (payeeJson != null && !"".equals(payeeJson)) {
            payeeBean = new Gson().fromJson(payeeJson, PayeeBean.class);
            dataFlag = true;
            setData();
        }

    }

    /**
     * Copies payeeBean into the form. It expects at least one id image and two family images: the
     * first family image fills the payee slot and the second fills the recipient slot. Photos load
     * by URL with slot-specific placeholders. Their image ids are kept so that an unchanged photo
     * need not be uploaded again.
     */
    public void setData() {

        etRcName.setText(payeeBean.getRcName());
        etIdentify.setText(payeeBean.getRcId());

        Glide.with(this).load(payeeBean.getRcIdImg().get(0).getUrl()).placeholder(R.mipmap.add_photo_id).centerCrop().into(ivPerson);
        Glide.with(this).load(payeeBean.getRcFamilyImg().get(0).getUrl()).placeholder(R.mipmap.add_photo_cashier).centerCrop().into(ivFamilyImg1);
        Glide.with(this).load(payeeBean.getRcFamilyImg().get(1).getUrl()).placeholder(R.mipmap.add_photo_patient).centerCrop().into(ivFamilyImg2);

        personPicId = payeeBean.getRcIdImg().get(0).getImgId();
        familyPic1Id = payeeBean.getRcFamilyImg().get(0).getImgId();
        familyPic2Id = payeeBean.getRcFamilyImg().get(1).getImgId();

        etAccountName.setText(payeeBean.getBankUser());
        etCreditCard.setText(payeeBean.getBankNumber());
        etIphone.setText(payeeBean.getRcPhone());

        // Selects the entry whose text equals the saved bank name. With no match the spinner keeps
        // its current selection; with duplicate entries the last match wins.
        for (int i = 0; i < bankAdapter.getCount(); i++) {
            if (payeeBean.getBankName().equals(bankAdapter.getItem(i).toString())) {
                spBank.setSelection(i);
            }
        }

        // Selecting the saved province triggers the province listener, which rebuilds the city
        // list and, since dataFlag is already true, selects the saved city there. The city cannot
        // be set here because its adapter does not exist yet.
        for (int j = 0; j < provinceAdapter.getCount(); j++) {
            if (payeeBean.getBankProvince().equals(provinceAdapter.getItem(j).toString())) {
                spProvince.setSelection(j);
            }
        }

    }

    /**
     * Bank and province lists come from string-array resources. The city spinner has no fixed list
     * and is refilled by the province listener.
     */
    public void initSpinner() {
        bankAdapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.bank, R.layout.item_spinner);
        spBank.setAdapter(bankAdapter);

        provinceAdapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.province, R.layout.item_spinner);
        spProvince.setAdapter(provinceAdapter);

        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String pro = spProvince.getItemAtPosition(position).toString();
                cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.def, R.layout.item_spinner);
                if (pro.equals("北京市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.北京市, R.layout.item_spinner);
                } else if (pro.equals("天津市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.天津市, R.layout.item_spinner);
                } else if (pro.equals("上海市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.上海市, R.layout.item_spinner);
                } else if (pro.equals("重庆市")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.重庆市, R.layout.item_spinner);
                } else if (pro.equals("河北省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.河北省, R.layout.item_spinner);
                } else if (pro.equals("山西省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.山西省, R.layout.item_spinner);
                } else if (pro.equals("内蒙古自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.内蒙古自治区, R.layout.item_spinner);
                } else if (pro.equals("辽宁省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.辽宁省, R.layout.item_spinner);
                } else if (pro.equals("吉林省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.吉林省, R.layout.item_spinner);
                } else if (pro.equals("黑龙江")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.黑龙江, R.layout.item_spinner);
                } else if (pro.equals("江苏省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.江苏省, R.layout.item_spinner);
                } else if (pro.equals("浙江省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.浙江省, R.layout.item_spinner);
                } else if (pro.equals("安徽省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.安徽省, R.layout.item_spinner);
                } else if (pro.equals("福建省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.福建省, R.layout.item_spinner);
                } else if (pro.equals("江西省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.江西省, R.layout.item_spinner);
                } else if (pro.equals("山东省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.山东省, R.layout.item_spinner);
                } else if (pro.equals("河南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.河南省, R.layout.item_spinner);
                } else if (pro.equals("湖北省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.湖北省, R.layout.item_spinner);
                } else if (pro.equals("湖南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.湖南省, R.layout.item_spinner);
                } else if (pro.equals("广东省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.广东省, R.layout.item_spinner);
                } else if (pro.equals("广西自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.广西自治区, R.layout.item_spinner);
                } else if (pro.equals("海南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.海南省, R.layout.item_spinner);
                } else if (pro.equals("四川省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.四川省, R.layout.item_spinner);
                } else if (pro.equals("贵州省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.贵州省, R.layout.item_spinner);
                } else if (pro.equals("云南省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.云南省, R.layout.item_spinner);
                } else if (pro.equals("西藏自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.西藏自治区, R.layout.item_spinner);
                } else if (pro.equals("陕西省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.陕西省, R.layout.item_spinner);
                } else if (pro.equals("甘肃省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.甘肃省, R.layout.item_spinner);
                } else if (pro.equals("青海省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.青海省, R.layout.item_spinner);
                } else if (pro.equals("宁夏自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.宁夏自治区, R.layout.item_spinner);
                } else if (pro.equals("新疆自治区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.新疆自治区, R.layout.item_spinner);
                } else if (pro.equals("台湾省")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.台湾省, R.layout.item_spinner);
                } else if (pro.equals("香港特别行政区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.香港特别行政区, R.layout.item_spinner);
                } else if (pro.equals("澳门特别行政区")) {
                    cityadapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.澳门特别行政区, R.layout.item_spinner);
                }

                // Replacing the adapter resets the city selection, so a city picked earlier is
                // lost whenever the province changes.
                spCity.setAdapter(cityadapter);

                // Runs on every province change while dataFlag is true. If the saved city is not
                // in the new list, the first entry stays selected.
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
     * Handles the seven clickable views wired by the binder. Back and retry both go to back(), and
     * the example link shows the ID sample image in a dialog. Confirm starts validation, and each
     * photo view opens the picker for its own slot.
     */
    @OnClick({R.id.ll_back, R.id.btn_sure, R.id.tv_retry, R.id.tv_example, R.id.iv_person, R.id.iv_family_img1, R.id.iv_family_img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                back();
                break;
            case R.id.btn_sure://确定按钮
                check();
                break;
            case R.id.tv_retry://重新填写
                back();
                break;
            case R.id.tv_example://示例
                ExampleDialog exampleDialog = new ExampleDialog(this, R.drawable.example_id_img);
                exampleDialog.show();
                break;
            case R.id.iv_person:
                openGallary(ivPerson, TYPE_PERSON);
                break;
            case R.id.iv_family_img1:
                openGallary(ivFamilyImg1, TYPE_FAMILY_IMG1);
                break;
            case R.id.iv_family_img2:
                openGallary(ivFamilyImg2, TYPE_FAMILY_IMG2);
                break;
        }
    }

    /**
     * Returns to CashInfoActivity with the same itemId and finishes this screen, discarding
     * anything entered. The hardware back key and the retry link take the same path.
     */
    public void back() {
        Intent intent = new Intent(this, CashInfoActivity.class);
        intent.putExtra("itemId", itemId);
        startActivity(intent);
        finish();
    }

    /**
     * Opens a single-image picker that loads thumbnails with Glide. The result arrives in onEvent,
     * which previews it in target and records it under the given slot type.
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
                        // Takes the first non-empty path among the small thumbnail, the large
                        // thumbnail and the original file. This path only drives the preview and
                        // check(); the upload uses the MediaBean.
                        String path = mediaBean.getThumbnailSmallPath();
                        if (TextUtils.isEmpty(path)) {
                            path = mediaBean.getThumbnailBigPath();
                        }
                        if (TextUtils.isEmpty(path)) {
                            path = mediaBean.getOriginalPath();
                        }
                        Glide.with(FamilyCashInfoActivity.this).load(path).centerCrop().into(target);

                        if (type.equals(TYPE_PERSON)) {
                            personPic = mediaBean;
                            personPicPath = path;
                            // Clearing the server id makes submit send the new upload key for this
                            // slot instead of the previous image id.
                            personPicId = "";
                        } else if (type.equals(TYPE_FAMILY_IMG1)) {
                            familyPic1 = mediaBean;
                            familyPic1Path = path;
                            familyPic1Id = "";
                        }else if (type.equals(TYPE_FAMILY_IMG2)) {
                            familyPic2 = mediaBean;
                            familyPic2Path = path;
                            familyPic2Id = "";
                        }
                    }
                })
                .openGallery();
    }

    /**
     * Reads every field, then validates in order and stops at the first failure with a toast; only
     * a fully valid form reaches upLoadImgs. All text values are trimmed except the bank name.
     */
    public void check() {
        rcName = etRcName.getText().toString().trim();
        rcId = etIdentify.getText().toString().trim();
        bankName = spBank.getSelectedItem().toString();
        bankProvince = spProvince.getSelectedItem().toString().trim();
        bankCity = spCity.getSelectedItem().toString().trim();
        accountName = etAccountName.getText().toString().trim();
        cardNum = etCreditCard.getText().toString().trim();
        phone = etIphone.getText().toString().trim();

        if (rcName == null || "".equals(rcName)) {
            ShowToast.shortTime("请填写收款人真实姓名");
            return;
        }
        if (rcId == null || "".equals(rcId)) {
            ShowToast.shortTime("请填写收款人身份证号码/出生证号码");
            return;
        }
        // A photo slot is filled when it has a newly picked path or a server id kept from
        // payeeBean. On a fresh form the ids are null, so a pick is required.
        if ((personPicPath == null || "".equals(personPicPath)) && (personPicId == null || "".equals(personPicId))) {
            ShowToast.shortTime("请上传收款人手持身份证照片");
            return;
        }else if((familyPic1Path == null || "".equals(familyPic1Path)) && (familyPic1Id == null || "".equals(familyPic1Id))){
            ShowToast.shortTime("请上传收款人户口本个人页");
            return;
        }else if((familyPic2Path == null || "".equals(familyPic2Path)) && (familyPic2Id == null || "".equals(familyPic2Id))){
            ShowToast.shortTime("请上传受助人户口本个人页");
            return;
        }
        // Each spinner value is rejected when it equals its prompt text, so having that entry
        // selected counts as no selection.
        if (bankName == null || "".equals(bankName) || "请选择开户银行".equals(bankName)) {
            ShowToast.shortTime("请选择开户银行");
            return;
        }
        if (bankProvince == null || "".equals(bankProvince) || "选择省份".equals(bankProvince)) {
            ShowToast.shortTime("请选择开户银行所在省份");
            return;
        }
        if (bankCity == null || "".equals(bankCity) || "选择城市".equals(bankCity)) {
            ShowToast.shortTime("请选择开户银行所在城市");
            return;
        }
        if (accountName == null || "".equals(accountName)) {
            ShowToast.shortTime("银行开户姓名不能为空");
            return;
        }
        if (cardNum == null || "".equals(cardNum)) {
            ShowToast.shortTime("银行卡号不能为空");
            return;
        }
        if (phone == null || "".equals(phone)) {
            ShowToast.shortTime("收款人联系电话不能为空");
            return;
        }
        // Names are compared exactly, with only the ends trimmed. "Li Lei" and "Li Lei " match,
        // while "Li Lei" and "Li  Lei" with two inner spaces do not.
        if (!accountName.equals(rcName)) {
            ShowToast.shortTime("收款人真实姓名与银行开户姓名不一致");
            return;
        }

        //可以提交

        upLoadImgs();

    }

    /**
     * Uploads only photos picked in this session. selectedList records each picked slot's type in
     * the same order its MediaBean joins upLoadList, so result index i belongs to slot
     * selectedList.get(i). With nothing new picked, it submits straight away with empty keys.
     */
    public void upLoadImgs(){
        loadingView.show();
        final List<String> selectedList = new ArrayList<>();
        List<MediaBean> upLoadList = new ArrayList<>();

        if(personPic!=null){
            selectedList.add(TYPE_PERSON);
            upLoadList.add(personPic);
        }
        if(familyPic1!=null){
            selectedList.add(TYPE_FAMILY_IMG1);
            upLoadList.add(familyPic1);
        }
        if(familyPic2!=null){
            selectedList.add(TYPE_FAMILY_IMG2);
            upLoadList.add(familyPic2);
        }
        if (upLoadList.size() > 0) {
            qiniuMultiUpload = new QiniuMultiUpload(this);
            qiniuMultiUpload.setOnUploadFinishedListenner(new QiniuMultiUpload.OnUploadFinishedListenner() {
                @Override
                public void onUploadFinished() {

                    // The mapping needs getResults to list keys in upLoadList order. For example,
                    // if only the second family photo is replaced, selectedList is
                    // [TYPE_FAMILY_IMG2] and keys holds one entry. familyImg2Key becomes
                    // keys.get(0), and the other keys stay empty.
                    List<String> keys = qiniuMultiUpload.getResults();

                    String personKey = "";
                    String familyImg1Key = "";
                    String familyImg2Key = "";

                    for (int i=0;i<selectedList.size();i++) {


                        if (selectedList.get(i).equals(TYPE_PERSON)){
                            personKey = keys.get(i);
                        }else if(selectedList.get(i).equals(TYPE_FAMILY_IMG1)){
                            familyImg1Key = keys.get(i);
                        }else if(selectedList.get(i).equals(TYPE_FAMILY_IMG2)){
                            familyImg2Key = keys.get(i);
                        }
                    }
                    submit(personKey,familyImg1Key,familyImg2Key);
                }

                @Override
                public void onUploadFailed() {
                    // On failure the dialog closes and nothing is submitted. The picked photos
                    // stay set, so confirming again retries the whole upload.
                    loadingView.dismiss();
                }
            });
            qiniuMultiUpload.compressUpload(upLoadList);
        } else {
            submit("","","");
        }
    }
    
    /**
     * Dismisses the dialog before the request starts, then posts the fields check() stored. Kept
     * photos send their id with an empty key; new ones send an empty id with their upload key. The
     * "family" value and the two empty strings are fixed arguments of this form.
     */
    public void submit(String personKey,String familyImg1Key,String familyImg2Key){
        loadingView.dismiss();

        Observable<BaseResponse<ProjectIdBean>> result =  apiManager.setPayee(userToken,itemId,rcName,rcId,phone,"family",personPicId,"",familyPic1Id,familyPic2Id,personKey,"",familyImg1Key,familyImg2Key,bankName,bankProvince,bankCity,accountName,cardNum);
        new ResponseProcess<ProjectIdBean>(this) {
            @Override
            public void onResult(Object response) {
                // On success, opens the publish-success screen in set-payee mode with the item id
                // from the response, not the one passed in, and closes this form.
                Intent intent = new Intent(FamilyCashInfoActivity.this,PublishSuccessActivity.class);
                intent.putExtra("type",PublishSuccessActivity.TYPE_SET_PAYEE);
                intent.putExtra("itemId",((ProjectIdBean)response).getItemId());
                startActivity(intent);
                finish();
            }
        }.processResult(result);
    }

    /**
     * Replaces the default pop with the same navigation to CashInfoActivity that the back link
     * uses.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
