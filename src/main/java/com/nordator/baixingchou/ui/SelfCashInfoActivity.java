/*
 * Screen where a user sets the bank account that receives a project's funds, and optionally edits
 * one saved earlier. Intent extras supply the project id, the payee's name and id, and an optional
 * JSON copy of the saved account. When that copy is present, it pre-fills the form. The province
 * spinner's listener swaps in a matching city list and restores the saved city. On confirm, check
 * validates the fields in a fixed order and passes them to submit, which sends them to the server
 * and opens the success screen. Back navigation always goes to CashInfoActivity instead of the
 * previous screen.
 */
package com.nordator.baixingchou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.PayeeBean;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.baixingchou.util.ShowToast;

import rx.Observable;

/**
 * Description：设置自己的收款账户页面
 */
public class SelfCashInfoActivity extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_retry)
    TextView tvRetry;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_identify)
    TextView tvIdentify;
    @Bind(R.id.sp_bank)
    Spinner spBank;
    @Bind(R.id.sp_province)
    Spinner spProvince;
    @Bind(R.id.sp_city)
    Spinner spCity;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_credit_card)
    EditText etCreditCard;
    @Bind(R.id.et_iphone)
    EditText etIphone;
    @Bind(R.id.btn_sure)
    Button btnSure;

    /**
     * Extras read in initView; itemId is sent with the request and passed back on navigation, and
     * toName is the name the account holder must match in check.
     */
    private String itemId = "";
    private String toName = "";
    private String toId = "";
    private String payeeJson = "";

    /**数据加载标志*/
    boolean dataFlag = false;

    /**
     * Kept as fields because setData searches the bank and province lists for the saved values,
     * and the province listener replaces cityadapter on every province change.
     */
    private ArrayAdapter<CharSequence> bankAdapter;
    private ArrayAdapter<CharSequence> provinceAdapter;
    private ArrayAdapter<CharSequence> cityadapter;

    /**
     * Filled by check from the current form state and then read by submit, so check must run
     * before submit.
     */
    private String bankName = "";
    private String bankProvince = "";
    private String bankCity = "";
    private String accountName = "";
    private String cardNum = "";
    private String phone = "";

    private PayeeBean payeeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_cash_info);
        // Views are bound before initView because initView and the spinner setup use the bound
        // fields directly.
        ButterKnife.bind(this);

        initView();
    }


    public void initView() {
        // Each extra is null when the caller did not supply it; only payeeJson is tested before
        // use.
        itemId = getIntent().getStringExtra("itemId");
        toName = getIntent().getStringExtra("toName");
        toId = getIntent().getStringExtra("toId");
        payeeJson = getIntent().getStringExtra("payeeBean");

        tvName.setText(toName);
        tvIdentify.setText(toId);

        // The spinners must have their adapters before setData runs, because setData searches
        // bankAdapter and provinceAdapter to find the positions to select.
        initSpinner();

        //重新设置，读取数据
        if(payeeJson != null && !"".equals(payeeJson)){
            // Parsed only for a non-null, non-empty string. The bean then drives both setData and
            // the city restore in the province listener.
            payeeBean = new Gson().fromJson(payeeJson, PayeeBean.class);
            dataFlag = true;

            setData();
        }




    }


    /**
     * Bank and province lists come from fixed array resources. The city list depends on the
     * province, so it is built inside the province listener rather than here.
     */
    public void initSpinner(){
        //开户银行
        bankAdapter = ArrayAdapter.createFromResource(
                getApplicationContext(),
                R.array.bank,R.layout.item_spinner);
        spBank.setAdapter(bankAdapter);

        //选择省份
        provinceAdapter = ArrayAdapter.createFromResource(
                getApplicationContext(),
                R.array.province,R.layout.item_spinner);
        spProvince.setAdapter(provinceAdapter);
        // Runs whenever the province spinner reports a selection, including one made by setData.
        // It rebuilds the city adapter from scratch, so any city chosen before a province change
        // is discarded.
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String pro=spProvince.getItemAtPosition(position).toString();
                // Default city list used when the province text matches none of the names below. A
                // province entry only gets its own cities if its text equals one of these names
                // exactly.
                cityadapter=ArrayAdapter.createFromResource(
                        getApplicationContext(),
                        R.array.def,
                        R.layout.item_spinner);
                // Each branch maps a province name to the array resource of the same name; for
                // example, selecting "北京市" loads R.array.北京市 into the city spinner.
                if(pro.equals("北京市")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.北京市,
                            R.layout.item_spinner);
                }else if(pro.equals("天津市")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.天津市,
                            R.layout.item_spinner);
                }else if(pro.equals("上海市")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.上海市,
                            R.layout.item_spinner);
                }
                else if(pro.equals("重庆市")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.重庆市,
                            R.layout.item_spinner);
                }
                else if(pro.equals("河北省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.河北省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("山西省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.山西省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("内蒙古自治区")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.内蒙古自治区,
                            R.layout.item_spinner);
                }
                else if(pro.equals("辽宁省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.辽宁省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("吉林省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.吉林省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("黑龙江")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.黑龙江,
                            R.layout.item_spinner);
                }
                else if(pro.equals("江苏省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.江苏省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("浙江省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.浙江省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("安徽省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.安徽省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("福建省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.福建省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("江西省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.江西省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("山东省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.山东省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("河南省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.河南省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("湖北省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.湖北省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("湖南省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.湖南省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("广东省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.广东省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("广西自治区")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.广西自治区,
                            R.layout.item_spinner);
                }
                else if(pro.equals("海南省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.海南省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("四川省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.四川省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("贵州省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.贵州省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("云南省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.云南省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("西藏自治区")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.西藏自治区,
                            R.layout.item_spinner);
                }
                else if(pro.equals("陕西省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.陕西省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("甘肃省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.甘肃省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("青海省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.青海省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("宁夏自治区")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.宁夏自治区,
                            R.layout.item_spinner);
                }
                else if(pro.equals("新疆自治区")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.新疆自治区,
                            R.layout.item_spinner);
                }
                else if(pro.equals("台湾省")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.台湾省,
                            R.layout.item_spinner);
                }
                else if(pro.equals("香港特别行政区")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.香港特别行政区,
                            R.layout.item_spinner);
                }
                else if(pro.equals("澳门特别行政区")){
                    cityadapter=ArrayAdapter.createFromResource(
                            getApplicationContext(),
                            R.array.澳门特别行政区,
                            R.layout.item_spinner);
                }
                // Replacing the adapter resets the city spinner to its own initial selection, so a
                // restore must come after this line.
                spCity.setAdapter(cityadapter);

                //设置历史数据
                if(dataFlag){
                    // Scans the whole list without stopping early, so if the saved city text
                    // appears more than once, the last matching position is selected.
                    for(int k = 0;k < cityadapter.getCount();k ++){
                        if(payeeBean.getBankCity().equals(cityadapter.getItem(k).toString())){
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
     * 设置数据
     */
    public void setData(){
        // Fills the three text fields straight from the saved bean, then finds the saved bank and
        // province by comparing their text with each adapter entry.
        etName.setText(payeeBean.getBankUser());
        etCreditCard.setText(payeeBean.getBankNumber());
        etIphone.setText(payeeBean.getRcPhone());

        for(int i = 0;i < bankAdapter.getCount();i ++){
            if(payeeBean.getBankName().equals(bankAdapter.getItem(i).toString())){
                spBank.setSelection(i);
            }
        }

        for(int j = 0;j < provinceAdapter.getCount();j ++){
            if(payeeBean.getBankProvince().equals(provinceAdapter.getItem(j).toString())){
                // Selecting the province makes the province listener load that province's cities
                // and then select the saved city, so the city is restored indirectly through that
                // listener.
                spProvince.setSelection(j);
            }
        }


    }

    /**
     * The back area and the retry text both lead to back(); only the confirm button starts
     * validation.
     */
    @OnClick({R.id.ll_back, R.id.btn_sure, R.id.tv_retry})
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
        }
    }

    /**
     * 数据校验
     */
    public void check(){
        // All six values are trimmed before the checks, so input made only of spaces counts as
        // empty.
        bankName = spBank.getSelectedItem().toString().trim();
        bankProvince = spProvince.getSelectedItem().toString().trim();
        bankCity = spCity.getSelectedItem().toString().trim();
        accountName = etName.getText().toString().trim();
        cardNum = etCreditCard.getText().toString().trim();
        phone = etIphone.getText().toString().trim();


        // Checks run in form order and stop at the first failure, with one toast per failure. The
        // spinner checks also reject the prompt entries "请选择开户银行", "选择省份" and "选择城市", which are
        // treated as no choice.
        if(bankName == null || "".equals(bankName) || "请选择开户银行".equals(bankName)){
            ShowToast.shortTime("请选择开户银行");

        }else if(bankProvince == null || "".equals(bankProvince) || "选择省份".equals(bankProvince)){
            ShowToast.shortTime("请选择开户银行所在省份");

        }else if(bankCity == null || "".equals(bankCity) || "选择城市".equals(bankCity)){
            ShowToast.shortTime("请选择开户银行所在城市");

        }else if(accountName == null || "".equals(accountName)){
            ShowToast.shortTime("银行开户姓名不能为空");

        }else if(cardNum == null || "".equals(cardNum)){
            ShowToast.shortTime("银行卡号不能为空");

        }else if(phone == null || "".equals(phone)){
            ShowToast.shortTime("收款人联系电话不能为空");

        }else if(!accountName.equals(toName)){
            ShowToast.shortTime("收款人真实姓名与银行开户姓名不一致");

        }else{
            submit();
        }




    }

    /**
     * 提交数据
     */
    public void submit(){

        // Only bank name, province, city, account holder, card number, phone, project id and the
        // literal "self" carry values; every other positional argument is sent as an empty string.
        // userToken and apiManager come from the base activity.
        Observable<BaseResponse<ProjectIdBean>> result = apiManager
                .setPayee(userToken,itemId,"","",phone,"self","","","","","","","","",
                        bankName,bankProvince,bankCity,accountName,cardNum);

        // ResponseProcess handles the request for this activity; onResult runs only when it
        // delivers a result, so a failed request leaves the form open for another try.
        new ResponseProcess<ProjectIdBean>(SelfCashInfoActivity.this) {
            @Override
            public void onResult(Object object) {
                Intent i = new Intent(SelfCashInfoActivity.this,PublishSuccessActivity.class);
                i.putExtra("type",PublishSuccessActivity.TYPE_SET_PAYEE);
                // The item id passed on comes from the server's response, not from the itemId
                // extra this screen received.
                i.putExtra("itemId",((ProjectIdBean)object).getItemId());
                startActivity(i);
                // Finishing here removes this form from the back stack, so the success screen does
                // not return to it.
                finish();
            }

        }.processResult(result);


    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Starts a new CashInfoActivity with the current itemId instead of returning to whatever
     * screen opened this one, then closes this screen.
     */
    public void back(){
        Intent intent = new Intent(this,CashInfoActivity.class);
        intent.putExtra("itemId",itemId);
        startActivity(intent);
        finish();
    }
}
