/*
 * Runs the first page of a four-page application form, collecting identity, contact, address,
 * bank, housing, car and education details. init fills the form either from a server record stored
 * as JSON in SimpleConfig or from a locally saved ApplyOneTableEntity, and copies those values
 * into plain String fields that hold the request values. The popups, the pickers and MyHandler
 * then update those fields. On "next", onViewClicked reads the text inputs, validates everything
 * with checkString and hands the request map to ApplyTableController; MyHandler case 2 saves a
 * local copy and opens ApplyTableTwoActivity. Bank and housing choices come from dictionary
 * requests answered asynchronously through MyHandler cases 5 and 3, so their popups do not exist
 * until those replies arrive.
 */
package com.galrivo.xc.ui.user.apply;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.AllApplyTableEntity;
import com.galrivo.xc.ui.login.data.AllCityEntity;
import com.galrivo.xc.ui.order.OrderPop;
import com.galrivo.xc.ui.user.apply.data.ApplyOneTableEntity;
import com.galrivo.xc.ui.user.apply.data.FillUserEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form keeps two parallel copies of most choices: a display label in a TextView and a numeric
 * code string in a field. Only the codes are sent in the request. Both are written into the saved
 * ApplyOneTableEntity, so that a later visit can restore them without a lookup.
 */
public class ApplyTableOneActivity extends BaseActivity {
    /**
     * The order of entries in these label lists matters, because each popup listener turns the
     * clicked index into a code. init and setListener must agree on that order.
     */
    List<String> mSexList = new ArrayList<>();
    List<String> mSourceList = new ArrayList<>();
    List<String> mMarruageList = new ArrayList<>();
    List<String> mChildrenList = new ArrayList<>();
    List<String> mCarStatusList = new ArrayList<>();
    List<String> mHomeStatusList = new ArrayList<>();
    List<String> mBankList = new ArrayList<>();
    List<String> mEducationList = new ArrayList<>();
    @BindView(R.id.tv_one_address)
    TextView mTvOneAddress;
    @BindView(R.id.tv_one_bank)
    TextView mTvOneBank;
    @BindView(R.id.et_one_bankNo)
    EditText mEtOneBankNo;
    @BindView(R.id.tv_one_home_status)
    TextView mTvOneHomeStatus;
    @BindView(R.id.tv_one_car_status)
    TextView mTvOneCarStatus;
    @BindView(R.id.tv_one_sex)
    TextView mTvOneSex;
    @BindView(R.id.et_one_month_price)
    EditText mEtOneMonthPrice;
    @BindView(R.id.tv_one_source)
    TextView mTvOneSource;
    @BindView(R.id.et_one_detial_address)
    EditText mEtOneDetialAddress;
    @BindView(R.id.tv_one_marray_status)
    TextView mTvOneMarrayStatus;
    @BindView(R.id.iv_one_warning)
    ImageView mIvWarning;
    @BindView(R.id.tv_one_children)
    TextView mTvOneChildren;
    @BindView(R.id.tv_one_domicile_address)
    TextView mTvDomicileAddress;
    @BindView(R.id.et_one_domicile_detial_address)
    EditText mEtDomicileDetialAddress;
    /**
     * Date-only picker built in initTimePicker. The date it returns is written into
     * mTvOneBirthday, and the age value is later read back from that label.
     */
    TimePickerView pvTime;
    @BindView(R.id.one_title)
    TextView mTvTitle;
    SpannableStringBuilder mStringBuilder;
    /**
     * mHomePop and mBankPop are built only in MyHandler cases 3 and 5, so they stay null until the
     * matching dictionary reply arrives. The other six popups are created in init.
     */
    OrderPop mSexPop, mSourcePop, mMarriagePop, mChildrenPop, mCarPop, mHomePop, mBankPop, mEducationPop;
    @BindView(R.id.ll_one_month_price)
    LinearLayout mLlOneMonthPrice;
    @BindView(R.id.tv_one_birthday)
    TextView mTvOneBirthday;
    @BindView(R.id.et_one_name)
    EditText mEtOneName;
    @BindView(R.id.et_one_IdCardNo)
    EditText mEtOneIdCardNo;
    @BindView(R.id.et_one_phone)
    EditText mEtOnePhone;
    @BindView(R.id.et_one_email)
    EditText mEtOneEmail;
    @BindView(R.id.ll_apply_one_table)
    LinearLayout mLayoutOneTable;
    @BindView(R.id.tv_one_next)
    TextView mTvOneNext;
    @BindView(R.id.et_one_phone_pwd)
    EditText mEtOnePhonePwd;
    @BindView(R.id.tv_one_education)
    TextView mTvEducation;
    ArrayList<AllCityEntity> mAllCity = new ArrayList<>();
    /**
     * Three-level region tree built by initRegionData. The Items lists hold display names and the
     * Values lists hold codes, in the same shape, so an index triple (province, city, district)
     * addresses the same place in both.
     */
    ArrayList<String> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    ArrayList<String> options1Values = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Values = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Values = new ArrayList<>();
    /**
     * Names of the province, city and district last picked in showPickerView, used to build the
     * address label.
     */
    String s1 = "";
    String s2 = "";
    String s3 = "";
    /**
     * Handler handed to ApplyTableController, which receives the dictionary, autofill and submit
     * results on this activity's thread.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * Request map reused on every submit. Each put overwrites the previous value for the same key,
     * so no stale keys are added.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Request values sent under the "userEntryBase." keys. Picker-backed entries hold codes, e.g.
     * sex "1" or "2", not the shown text.
     */
    String username = "";
    String idCard = "";
    String telphone = "";
    String telphoneServicePassword = "";
    String email = "";
    String sex = "";
    String age = "";           //出生日期
    String marriageStatus = "";
    String childNum = "";
    String customerSource = "";
    String province = "";
    String city = "";
    String region = "";
    String address = "";
    String domicile_province = "";//户籍地址省份
    String domicile_city = "";    //户籍地址城市
    String domicile_region = "";  //户籍地址县
    String domicile_address = "";     //户籍地址详细地址
    String bank = "";
    String bankCard = "";
    String houseState = "";
    String houseRent = "";
    String carState = "";
    String education = "";        //文化程度、学历
    String educationId = "";          //文化程度id
    ApplyTableController mApplyTableController;
    ApplyOneTableEntity mApplyOneTableEntity;
    AllApplyTableEntity mAllApplyTableEntity;
    /**
     * View mode read from SimpleConfig key "chakan". A value of 2 disables the inputs in findView.
     * Any value other than 0 or 1 makes "next" skip validation. Any non-zero value makes MyHandler
     * restore the bank and housing labels from mAllApplyTableEntity.
     */
    int isChakan;
    /**
     * When true, leaving the page saves the current input locally, and init ignores the server
     * record so the saved copy is shown instead.
     */
    boolean isApplyLoan;
    /**
     * Set when the housing choice is "租房"; checkString then also requires the rent field.
     */
    boolean isHomePrice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_apply_table_one;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ends this page whenever it comes back to the foreground while the application-wide close
        // flag is set.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    public void getExtra() {
        // Both values come from SimpleConfig, not from Intent extras. findView and onViewClicked
        // depend on them.
        isChakan = (int) SimpleConfig.getParam(this, "chakan", 0);
        isApplyLoan = (boolean) SimpleConfig.getParam(this, "applyloan", false);
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        // Builds the "(1/4)" page title, passing the digit "1" and the main_green colour to
        // CommUtil for styling.
        mStringBuilder = CommUtil.setDifferentText("(1/4)", "1", getResources().getColor(R.color.main_green), 1);
        mTvTitle.setText(mStringBuilder);
        // View-only mode: every input except the phone service password field is disabled, so the
        // values shown cannot be changed here.
        if(isChakan == 2){
            mEtOneName.setEnabled(false);
            mEtOneIdCardNo.setEnabled(false);
            mEtOnePhone.setEnabled(false);
            mEtOneEmail.setEnabled(false);
            mTvOneBirthday.setEnabled(false);
            mTvOneAddress.setEnabled(false);
            mEtOneDetialAddress.setEnabled(false);
            mTvOneMarrayStatus.setEnabled(false);
            mTvOneChildren.setEnabled(false);
            mTvOneSource.setEnabled(false);
            mTvOneBank.setEnabled(false);
            mEtOneBankNo.setEnabled(false);
            mTvOneHomeStatus.setEnabled(false);
            mTvOneCarStatus.setEnabled(false);
            mTvOneSex.setEnabled(false);
            mTvEducation.setEnabled(false);
            mIvWarning.setEnabled(false);
            mEtOneMonthPrice.setEnabled(false);
            mEtDomicileDetialAddress.setEnabled(false);
            mTvDomicileAddress.setEnabled(false);
        }
        mPageHead.setBackClick(new PageHead.IBack() {
            @Override
            public void onPressBack() {
                // With isApplyLoan set, the back arrow first copies the free-text inputs into the
                // request fields and saves everything locally. Picker-backed fields already hold
                // their codes. finish runs in every case.
                if (isApplyLoan) {
                    username = mEtOneName.getText().toString();
                    idCard = mEtOneIdCardNo.getText().toString();
                    // Spaces are stripped from the phone and bank card inputs, so "123 4567" is
                    // stored as "1234567".
                    telphone = mEtOnePhone.getText().toString().replaceAll(" ", "");
                    telphoneServicePassword = mEtOnePhonePwd.getText().toString();
                    email = mEtOneEmail.getText().toString();
                    address = mEtOneDetialAddress.getText().toString();
                    domicile_address = mEtDomicileDetialAddress.getText().toString();
                    bankCard = mEtOneBankNo.getText().toString().replaceAll(" ", "");
                    houseRent = mEtOneMonthPrice.getText().toString();
                    age = mTvOneBirthday.getText().toString();
                    setDataEntity();
                }
                finish();
            }
        });

    }

    @Override
    public void init() {
        // The service password field starts with the fixed text "1234". Both prefill branches
        // below also set telphoneServicePassword to that same value.
        mEtOnePhonePwd.setText("1234");
        // List order fixes the codes used in setListener: index 0 "男" maps to sex "1" and index 1
        // "女" maps to "2".
        mSexList.add("男");
        mSexList.add("女");
        mSexPop = new OrderPop(this, mSexList, "性别");
        mSourceList.add("直销");
        mSourceList.add("渠道");
        mSourcePop = new OrderPop(this, mSourceList, "客户来源");
        // Marriage codes do not follow list order: index 0 maps to "2", index 1 to "1", index 2 to
        // "3" and index 3 to "4".
        mMarruageList.add("未婚");
        mMarruageList.add("已婚");
        mMarruageList.add("离异");
        mMarruageList.add("丧偶");
        mMarriagePop = new OrderPop(this, mMarruageList, "婚姻状况");
        // Children entries map to codes 1, 2 and 3. The server prefill reverses this by
        // subtracting one from the code.
        mChildrenList.add("0");
        mChildrenList.add("1-2");
        mChildrenList.add("3以上");
        mChildrenPop = new OrderPop(this, mChildrenList, "子女数量");
        mCarStatusList.add("无车");
        mCarStatusList.add("按揭购车");
        mCarStatusList.add("全款购车");
        mCarPop = new OrderPop(this, mCarStatusList, "车产情况");
        // Education id is the list index plus one, so "博士" is "1" and "小学" is "7". The prefill
        // below reverses this with id minus one.
        mEducationList.add("博士");
        mEducationList.add("硕士");
        mEducationList.add("本科");
        mEducationList.add("大专");
        mEducationList.add("高中");
        mEducationList.add("初中");
        mEducationList.add("小学");
        mEducationPop = new OrderPop(this, mEducationList, "文化程度");

        // initRegionData must run before the prefill further down, because getStringFori searches
        // the region lists it fills.
        initTimePicker();   //初始化时间控件
        initRegionData();

        mApplyTableController = new ApplyTableController(this, mHandler);
        // Requests the bank (5) and housing (3) dictionaries. Their replies are handled in
        // MyHandler, which builds mBankPop and mHomePop.
        mApplyTableController.getFLDictionaryList(5); //获取银行
        mApplyTableController.getFLDictionaryList(3);  //房产情况
        // Two possible prefill sources: the locally saved page copy and the server record JSON.
        // The server record wins unless isApplyLoan is set.
        mApplyOneTableEntity = (ApplyOneTableEntity) SimpleConfig.getBean(this, "ApplyOneTableEntity");
        String embedEntityStr = (String) SimpleConfig.getParam(this, "AllApplyTableEntity", "");
        mAllApplyTableEntity = new Gson().fromJson(embedEntityStr, AllApplyTableEntity.class);
        if (mAllApplyTableEntity != null&&!isApplyLoan) {
            mEtOneName.setText(mAllApplyTableEntity.getUserEntryBase().getUsername());
            mEtOneIdCardNo.setText(mAllApplyTableEntity.getUserEntryBase().getIdCard());
            mEtOnePhone.setText(mAllApplyTableEntity.getUserEntryBase().getTelphone());
            mEtOneEmail.setText(mAllApplyTableEntity.getUserEntryBase().getEmail());
            mTvOneBirthday.setText(mAllApplyTableEntity.getUserEntryBase().getAge());

            // Stored region codes are turned back into a readable address by searching the region
            // tree.
            String str = getStringFori(mAllApplyTableEntity.getUserEntryBase().getProvince(),
                    mAllApplyTableEntity.getUserEntryBase().getCity(),
                    mAllApplyTableEntity.getUserEntryBase().getRegion());
            mTvOneAddress.setText(str);
            mEtOneDetialAddress.setText(mAllApplyTableEntity.getUserEntryBase().getAddress());
            mTvOneMarrayStatus.setText(CommUtil.getMarriageStatus(mAllApplyTableEntity.getUserEntryBase().getMarriageStatus()));
            // Children codes 1-3 are the picker's entries 0-2.
            String childCode = mAllApplyTableEntity.getUserEntryBase().getChildNum();
            mTvOneChildren.setText(TextUtils.isEmpty(childCode) ? "" : mChildrenList.get(Integer.parseInt(childCode) - 1));
            // Customer source code 1 or 2 is shifted to list index 0 or 1, e.g. code 2 shows "渠道".
            mTvOneSource.setText(mSourceList.get(mAllApplyTableEntity.getUserEntryBase().getCustomerSource() - 1));
            mTvOneBank.setText(mAllApplyTableEntity.getUserEntryBase().getBank());
            mEtOneBankNo.setText(mAllApplyTableEntity.getUserEntryBase().getBankCard());
            // Car state codes 1 to 3 map to list indexes 0 to 2 in the same way.
            mTvOneCarStatus.setText(mCarStatusList.get(mAllApplyTableEntity.getUserEntryBase().getCarState() - 1));
            mTvOneSex.setText(CommUtil.getSexString(mAllApplyTableEntity.getUserEntryBase().getSex()));
            // With no education stored, the label stays empty, so education is read as "" below
            // and checkString asks the user to choose one.
            if (TextUtils.isEmpty(mAllApplyTableEntity.getUserEntryBase().getEducation())) {
                //编辑时如果没有选择文化程度
            } else {
                // The stored education id is turned into a label, e.g. "3" becomes index 2, "本科".
                mTvEducation.setText(mEducationList.get(Integer.parseInt(mAllApplyTableEntity.getUserEntryBase().getEducation()) - 1));
            }

            // The warning icon marks a missing rent. A present rent is parsed as a double and
            // formatted through label_price, e.g. "1500" is passed as 1500.0.
            if (TextUtils.isEmpty(mAllApplyTableEntity.getUserEntryBase().houseRent)) {//带出来没有填租金
                mIvWarning.setVisibility(View.VISIBLE);
            } else {
                String price = String.format(getString(R.string.label_price), Double.parseDouble(mAllApplyTableEntity.getUserEntryBase().houseRent));
                mIvWarning.setVisibility(View.GONE);
                mEtOneMonthPrice.setText(price);
            }

            mEtDomicileDetialAddress.setText(mAllApplyTableEntity.getUserEntryBase().getHouseholdAddress());
            String homeStr = getStringFori(mAllApplyTableEntity.getUserEntryBase().getHouseholdProvince(),
                    mAllApplyTableEntity.getUserEntryBase().getHouseholdCity(),
                    mAllApplyTableEntity.getUserEntryBase().getHouseholdRegion());
            mTvDomicileAddress.setText(homeStr);
            // Household region codes are copied into the request fields, because only the label
            // above was set from them.
            domicile_province = mAllApplyTableEntity.getUserEntryBase().getHouseholdProvince();
            domicile_city = mAllApplyTableEntity.getUserEntryBase().getHouseholdCity();
            domicile_region = mAllApplyTableEntity.getUserEntryBase().getHouseholdRegion();
            //给所有请求参数赋值
            username = mAllApplyTableEntity.getUserEntryBase().getUsername();
            idCard = mAllApplyTableEntity.getUserEntryBase().getIdCard();
            telphone = mAllApplyTableEntity.getUserEntryBase().getTelphone();
            // The server record is not used for the service password; the fixed value matches the
            // field text set at the start of init.
            telphoneServicePassword = "1234";
            email = mAllApplyTableEntity.getUserEntryBase().getEmail();
            // Numeric codes from the server record become strings by concatenation, e.g. sex 2
            // becomes "2".
            sex = mAllApplyTableEntity.getUserEntryBase().getSex() + "";
            age = mAllApplyTableEntity.getUserEntryBase().getAge();
            marriageStatus = mAllApplyTableEntity.getUserEntryBase().getMarriageStatus() + "";
            childNum = mAllApplyTableEntity.getUserEntryBase().getChildNum();
            customerSource = mAllApplyTableEntity.getUserEntryBase().getCustomerSource() + "";
            province = mAllApplyTableEntity.getUserEntryBase().getProvince();
            city = mAllApplyTableEntity.getUserEntryBase().getCity();
            region = mAllApplyTableEntity.getUserEntryBase().getRegion();
            address = mAllApplyTableEntity.getUserEntryBase().getAddress();
            bank = mAllApplyTableEntity.getUserEntryBase().getBank();
            bankCard = mAllApplyTableEntity.getUserEntryBase().getBankCard();
            houseState = mAllApplyTableEntity.getUserEntryBase().getHouseState() + "";
            houseRent = mAllApplyTableEntity.getUserEntryBase().houseRent;
            carState = mAllApplyTableEntity.getUserEntryBase().getCarState() + "";
            // Education is read back from the label just set, so it is the display text while
            // educationId keeps the numeric id.
            education = mTvEducation.getText().toString();
            educationId = mAllApplyTableEntity.getUserEntryBase().getEducation();
        } else if (mApplyOneTableEntity != null) {
            mEtOneName.setText(mApplyOneTableEntity.getUsername());
            mEtOneIdCardNo.setText(mApplyOneTableEntity.getIdCard());
            mEtOnePhone.setText(mApplyOneTableEntity.getTelphone());
            mEtOneEmail.setText(mApplyOneTableEntity.getEmail());
            mTvOneBirthday.setText(mApplyOneTableEntity.getAge());
            mTvOneAddress.setText(mApplyOneTableEntity.getSaddress());
            mEtOneDetialAddress.setText(mApplyOneTableEntity.getAddress());
            mTvOneMarrayStatus.setText(mApplyOneTableEntity.getSmarriageStuatus());
            mTvOneChildren.setText(mApplyOneTableEntity.getSchildNum());
            mTvOneSource.setText(mApplyOneTableEntity.getScustomerSoruce());
            mTvOneBank.setText(mApplyOneTableEntity.getBankNameCN());
            mEtOneBankNo.setText(mApplyOneTableEntity.getBankCard());
            mTvOneHomeStatus.setText(mApplyOneTableEntity.getShouseState());
            mTvOneCarStatus.setText(mApplyOneTableEntity.getScarState());
            mTvOneSex.setText(mApplyOneTableEntity.getSsex());
            mTvEducation.setText(mApplyOneTableEntity.getEducation());
            if (TextUtils.isEmpty(mApplyOneTableEntity.getHouseRent())) {
                mIvWarning.setVisibility(View.VISIBLE);
            } else {
                String price = String.format(getString(R.string.label_price), Double.parseDouble(mApplyOneTableEntity.getHouseRent()));
                mIvWarning.setVisibility(View.GONE);
                mEtOneMonthPrice.setText(price);
            }
            mEtDomicileDetialAddress.setText(mApplyOneTableEntity.getDdetialaddress());
            // The household address label is restored as saved text; its province, city and
            // district codes follow separately.
            mTvDomicileAddress.setText(mApplyOneTableEntity.getDdetialaddresstext());
            domicile_province = mApplyOneTableEntity.getDpid();
            domicile_city = mApplyOneTableEntity.getDcid();
            domicile_region = mApplyOneTableEntity.getDrid();
            //给所有请求参数赋值
            username = mApplyOneTableEntity.getUsername();
            idCard = mApplyOneTableEntity.getIdCard();
            telphone = mApplyOneTableEntity.getTelphone();
            telphoneServicePassword = "1234";
            email = mApplyOneTableEntity.getEmail();
            sex = mApplyOneTableEntity.getSex();
            age = mApplyOneTableEntity.getAge();
            marriageStatus = mApplyOneTableEntity.getMarriageStatus();
            childNum = mApplyOneTableEntity.getChildNum();
            customerSource = mApplyOneTableEntity.getCustomerSource() + "";
            province = mApplyOneTableEntity.getProvince();
            city = mApplyOneTableEntity.getCity();
            region = mApplyOneTableEntity.getRegion();
            address = mApplyOneTableEntity.getAddress();
            bank = mApplyOneTableEntity.getBank();
            bankCard = mApplyOneTableEntity.getBankCard();
            houseState = mApplyOneTableEntity.getHouseState() + "";
            houseRent = mApplyOneTableEntity.getHouseRent();
            carState = mApplyOneTableEntity.getCarState() + "";
            // As in the server branch, education takes the label text just set, and educationId
            // comes from the stored id.
            education = mTvEducation.getText().toString();
            educationId = mApplyOneTableEntity.getEducationId();
        }
    }
    
    /**
     * Turns province, city and district codes into one display string. Each level is matched
     * against every entry at that level across the whole tree, not only under the matched parent,
     * and a later match overwrites an earlier one. The result is null when the province code is
     * not found.
     */
    private String getStringFori(String str1, String str2, String str3) {
        String strH = null;
        //循环得到汉字地址
        String locationP = null;
        String locationC = null;
        String locationR = null;
        for (int i = 0; i < options1Values.size(); i++) {
            if (options1Values.get(i).equals(str1)) {  //获取到某P的键值
                locationP = options1Items.get(i);
            }
            // Depends on initRegionData having added one city list per province and one district
            // list per city, so the three levels have the same shape.
            for (int j = 0; j < options2Values.get(i).size(); j++) {
                if (options2Values.get(i).get(j).equals(str2)) {  //某P下的某C的键值
                    locationC = options2Items.get(i).get(j);
                }
                for (int k = 0; k < options3Values.get(i).get(j).size(); k++) {
                    if (options3Values.get(i).get(j).get(k).equals(str3)) {  //某P下的某C下的某R的键值
                        locationR = options3Items.get(i).get(j).get(k);
                    }
                }
            }
        }
        // Same naming rule as showPickerView. If the city is "市辖区" or "县", the result is province
        // plus district. Otherwise it is province plus city when the district is "市辖区", else all
        // three names. Example: province "A", city "市辖区", district "X" gives "AX".
        if (!TextUtils.isEmpty(locationP)) {
            if (locationC.equals("市辖区")) {
                strH = locationP + locationR;
            } else if (locationC.equals("县")) {
                strH = locationP + locationR;
            } else {
                if (locationR.equals("市辖区")) {
                    strH = locationP + locationC;
                } else {
                    strH = locationP + locationC + locationR;
                }
            }
        }
        return strH;
    }

    @Override
    public void setListener() {
        // Each popup listener updates the shown label and the code field together. An index
        // outside the cases leaves the code unchanged.
        mSexPop.setItemClick((s, i) -> {
            mTvOneSex.setText(s);
            switch (i) {
                case 0:
                    sex = "1";
                    break;
                case 1:
                    sex = "2";
                    break;
            }
        });
        mSourcePop.setItemClick((s, i) -> {
            mTvOneSource.setText(s);
            switch (i) {
                case 0:
                    customerSource = "1";
                    break;
                case 1:
                    customerSource = "2";
                    break;
            }
        });
        mMarriagePop.setItemClick((s, i) -> {
            mTvOneMarrayStatus.setText(s);
            // The swapped order here is deliberate to this mapping: the first entry "未婚" sends "2"
            // and "已婚" sends "1".
            switch (i) {
                case 0:
                    marriageStatus = "2";
                    break;
                case 1:
                    marriageStatus = "1";
                    break;
                case 2:
                    marriageStatus = "3";
                    break;
                case 3:
                    marriageStatus = "4";
                    break;
            }
        });
        mChildrenPop.setItemClick((s, i) -> {
            mTvOneChildren.setText(s);
            switch (i) {
                case 0:
                    childNum = "1";
                    break;
                case 1:
                    childNum = "2";
                    break;
                case 2:
                    childNum = "3";
                    break;
            }
        });
        mCarPop.setItemClick((s, i) -> {
            mTvOneCarStatus.setText(s);
            switch (i) {
                case 0:
                    carState = "1";
                    break;
                case 1:
                    carState = "2";
                    break;
                case 2:
                    carState = "3";
                    break;
            }
        });

        // The rent watcher only toggles the warning icon. The rent value itself is read from the
        // field at submit time.
        mEtOneMonthPrice.addTextChangedListener(watcher);
        // Education keeps both the label, used by checkString, and the id, which is index plus one
        // and is the value sent.
        mEducationPop.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String s, int num) {
                mTvEducation.setText(s);
                education = s;
                educationId = (num + 1) + "";
            }
        });
    }

    private void initTimePicker() {
        // The type flags keep year, month and day and hide hour, minute and second. A confirmed
        // date is formatted by getTime into the birthday label.
        pvTime = new TimePickerBuilder(this, (date, v) -> mTvOneBirthday.setText(getTime(date)))
                .setTimeSelectChangeListener(date -> MLog.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // In dialog mode the picker is moved to the bottom of the screen at full width and given
        // the slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    private void initRegionData() {
        // Parses the bundled AllCity.json into the province, city and district tree, then flattens
        // it into the six parallel lists.
        String jsonCity = CommUtil.getJson(this, "AllCity.json");//获取json文件数据
        mAllCity = new Gson().fromJson(jsonCity, new TypeToken<List<AllCityEntity>>() {
        }.getType());
        for (int i = 0; i < mAllCity.size(); i++) {
            ArrayList<String> cithOptions = new ArrayList<>();//该省份的所有城市列表
            ArrayList<String> cithOptions_values = new ArrayList<>();//该省份的所有城市编号列表
            ArrayList<ArrayList<String>> testOptions2 = new ArrayList<>();//该省份的所有地区列表
            ArrayList<ArrayList<String>> citiesOptions_values = new ArrayList<>();
            options1Items.add(mAllCity.get(i).getText());
            options1Values.add(mAllCity.get(i).getValue());
            for (int j = 0; j < mAllCity.get(i).getChildren().size(); j++) {
                String cityName = mAllCity.get(i).getChildren().get(j).getText();
                String cityNo = mAllCity.get(i).getChildren().get(j).getValue();
                cithOptions.add(cityName);
                cithOptions_values.add(cityNo);
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> cityAreaValues = new ArrayList<>();//该城市的所有地区编号列表
                // A city with no districts gets one empty name and code. This keeps the third
                // picker column non-empty, so the index lookups in showPickerView still find an
                // entry.
                if (mAllCity.get(i).getChildren().get(j).getChildren() == null || mAllCity.get(i).getChildren().get(j).getChildren().size() == 0) {
                    cityAreaList.add("");
                    cityAreaValues.add("");
                } else {
                    for (int k = 0; k < mAllCity.get(i).getChildren().get(j).getChildren().size(); k++) {
                        cityAreaList.add(mAllCity.get(i).getChildren().get(j).getChildren().get(k).getText());
                        cityAreaValues.add(mAllCity.get(i).getChildren().get(j).getChildren().get(k).getValue());
                    }
                }
                testOptions2.add(cityAreaList);
                citiesOptions_values.add(cityAreaValues);
            }
            options2Items.add(cithOptions);
            options2Values.add(cithOptions_values);
            options3Items.add(testOptions2);
            options3Values.add(citiesOptions_values);
        }
    }

    /**
     * 三级选择
     * isDomicile true表示户籍地址
     */
    private void showPickerView(boolean isDomicile) {
        // The callback receives the selected index at each level. Province and city codes are read
        // from mAllCity and the district code from options3Values; these agree because
        // initRegionData built the lists in mAllCity order.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            s1 = options1Items.get(options1);
            s2 = options2Items.get(options1).get(option2);
            s3 = options3Items.get(options1).get(option2).get(options3);
            String p_id = mAllCity.get(options1).getValue();
            String c_id = mAllCity.get(options1).getChildren().get(option2).getValue();
            MLog.e("p_id", p_id);
            MLog.e("c_id", c_id);
            // The same picker serves both addresses: isDomicile chooses between the household
            // fields and the current residence fields.
            if (isDomicile) {
                domicile_province = p_id;
                domicile_city = c_id;
                domicile_region = options3Values.get(options1).get(option2).get(options3);
                if (!TextUtils.isEmpty(s1)) {
                    // A city named "市辖区" or "县" is left out, so the label becomes province plus
                    // district.
                    if (s2.equals("市辖区")) {//第二个是市辖区选第三个
                        mTvDomicileAddress.setText(s1 + s3);
                    } else if (s2.equals("县")) {//第二个是县选第三个
                        mTvDomicileAddress.setText(s1 + s3);
                    } else {//第三个是市辖区选第二个
                        // A district named "市辖区" is left out, giving province plus city.
                        if (s3.equals("市辖区")) {
                            mTvDomicileAddress.setText(s1 + s2);
                        } else {
                            mTvDomicileAddress.setText(s1 + s2 + s3);
                        }
                    }
                }
            } else {
                province = p_id;
                city = c_id;
                region = options3Values.get(options1).get(option2).get(options3);
                if (!TextUtils.isEmpty(s1)) {
                    if (s2.equals("市辖区")) {//第二个是市辖区选第三个
                        mTvOneAddress.setText(s1 + s3);
                    } else if (s2.equals("县")) {//第二个是县选第三个
                        mTvOneAddress.setText(s1 + s3);
                    } else {//第三个是市辖区选第二个
                        if (s3.equals("市辖区")) {
                            mTvOneAddress.setText(s1 + s2);
                        } else {
                            mTvOneAddress.setText(s1 + s2 + s3);
                        }
                    }
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // A new picker is built and filled on every tap, so it always opens on the first entries.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Formats the picked date as year-month-day, e.g. 5 March 1990 becomes "1990-03-05", using the
     * default time zone.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.tv_one_birthday, R.id.tv_one_sex, R.id.tv_one_car_status, R.id.tv_one_source, R.id.tv_one_education,
            R.id.tv_one_marray_status, R.id.tv_one_bank, R.id.tv_one_children, R.id.tv_one_address, R.id.tv_one_home_status,
            R.id.tv_one_next, R.id.tv_one_domicile_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one_birthday:
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.tv_one_sex:
                // Each choice popup is shown against rl_one, with rlMask passed as the dim layer.
                mSexPop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_one_education:
                mEducationPop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_one_car_status:
                mCarPop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_one_children:
                mChildrenPop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_one_marray_status:
                mMarriagePop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_one_source:
                mSourcePop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_one_home_status:
                // Before the housing dictionary reply arrives mHomePop is null, so a tap does
                // nothing; the bank case below works the same way.
                if (mHomePop != null) {
                    mHomePop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                }
                break;
            case R.id.tv_one_bank:
                if (mBankPop != null) {
                    mBankPop.showPopupWindow(getViewInstance(R.id.rl_one), getViewInstance(R.id.rlMask));
                }
                break;
            case R.id.tv_one_address:
                showPickerView(false);
                break;
            case R.id.tv_one_domicile_address:
                showPickerView(true);
                break;
            case R.id.tv_one_next:
                // Any mode other than 0 or 1, such as the view-only 2, goes straight to page two
                // with only the marriage status, without validating, sending or saving.
                if(isChakan != 0 && isChakan != 1){
                    Intent intent = new Intent(this, ApplyTableTwoActivity.class);
                    intent.putExtra("marriageStatus", marriageStatus);
                    CommUtil.startActivity(this, intent);
                }else{
                    // Free-text inputs are read only at submit. Picker-backed fields were already
                    // set by their listeners or by the prefill.
                    username = mEtOneName.getText().toString();
                    idCard = mEtOneIdCardNo.getText().toString();
                    telphone = mEtOnePhone.getText().toString().replaceAll(" ", "");
                    telphoneServicePassword = mEtOnePhonePwd.getText().toString();
                    email = mEtOneEmail.getText().toString();
                    address = mEtOneDetialAddress.getText().toString();
                    domicile_address = mEtDomicileDetialAddress.getText().toString();
                    bankCard = mEtOneBankNo.getText().toString().replaceAll(" ", "");
                    houseRent = mEtOneMonthPrice.getText().toString();
                    age = mTvOneBirthday.getText().toString();
                    // Only the province codes are checked among the region values. City, district
                    // and household city and district are sent as they are, possibly empty.
                    if (checkString(username, idCard, telphone, telphoneServicePassword, email, sex, age, marriageStatus, childNum, customerSource, province, address, bank, bankCard, houseState, houseRent, carState, education, domicile_province, domicile_address)) {
                        params.put("userEntryBase.username", username);
                        params.put("userEntryBase.idCard", idCard);
                        params.put("userEntryBase.telphone", telphone);
                        params.put("userEntryBase.telphoneServicePassword", telphoneServicePassword);
                        params.put("userEntryBase.email", email);
                        params.put("userEntryBase.sex", sex);
                        params.put("userEntryBase.age", age);
                        params.put("userEntryBase.marriageStatus", marriageStatus);
                        params.put("userEntryBase.childNum", childNum);
                        params.put("userEntryBase.customerSource", customerSource);
                        params.put("userEntryBase.province", province);
                        params.put("userEntryBase.city", city);
                        params.put("userEntryBase.region", region);
                        params.put("userEntryBase.address", address);
                        params.put("userEntryBase.bank", bank);
                        params.put("userEntryBase.bankCard", bankCard);
                        params.put("userEntryBase.houseState", houseState);
                        params.put("userEntryBase.houseRent", houseRent);
                        params.put("userEntryBase.carState", carState);
                        params.put("userEntryBase.householdProvince", domicile_province);
                        params.put("userEntryBase.householdCity", domicile_city);
                        params.put("userEntryBase.householdRegion", domicile_region);
                        params.put("userEntryBase.householdAddress", domicile_address);
                        // The education id is sent, while checkString was given the label text.
                        params.put("userEntryBase.education", educationId);
                        // Login name and token come from the logged-in user held by MyApplication.
                        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
                        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
                        // Saving locally and opening page two happen in MyHandler case 2, not
                        // here.
                        mApplyTableController.checkUserEntryBase(params);
                    }
                }
                break;
            default:
                break;
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
            // The warning icon is hidden while the rent field has text and shown again when it is
            // emptied.
            if (!TextUtils.isEmpty(s)) {
                mIvWarning.setVisibility(View.GONE);
            } else {
                mIvWarning.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
        }
    };

    private boolean checkString(String username, String idCard, String telphone, String telphonePwd, String email,
                                String sex, String age, String maritalStatus, String childNum, String customerSource, String province,
                                String address, String bank, String bankCard, String houseState, String houseRent, String carState,
                                String education, String domicile_province, String domicile_address) {
        // Checks run in a fixed order and show a toast only for the first failure. Email is tested
        // by CommUtil.isEmail rather than for emptiness.
        boolean flag = false;
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(telphone)) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(telphonePwd)) {
            Toast.makeText(this, "手机服务密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!CommUtil.isEmail(email)) {
            Toast.makeText(this, "Email格式有误", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(sex)) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(age)) {
            Toast.makeText(this, "请选择出生年月", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(domicile_province)) {
            Toast.makeText(this, "请选择户籍地", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(domicile_address)) {
            Toast.makeText(this, "请选择户籍地详细地址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(education)) {
            Toast.makeText(this, "请选择文化程度", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(maritalStatus)) {
            Toast.makeText(this, "请选择婚姻状况", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(childNum)) {
            Toast.makeText(this, "请选择子女数量", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(customerSource)) {
            Toast.makeText(this, "请选择客户来源", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(province)) {
            Toast.makeText(this, "请选择现居住地", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(bank)) {
            Toast.makeText(this, "开户行不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(bankCard)) {
            Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(houseState)) {
            Toast.makeText(this, "请选择房产情况", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(carState)) {
            Toast.makeText(this, "请选择车产情况", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }

        // The rent check runs after the chain. With both the name and the rent empty on a rented
        // home, two toasts appear and the result is false.
        if (isHomePrice) {
            if (TextUtils.isEmpty(houseRent)) {
                Toast.makeText(this, "租金不能为空", Toast.LENGTH_SHORT).show();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Snapshots the request fields and the current label texts into a new ApplyOneTableEntity,
     * stored under the key that init reads in its second prefill branch. Labels are read from the
     * views, so they must already show the current choices.
     */
    private void setDataEntity() {
        ApplyOneTableEntity mTableEntity = new ApplyOneTableEntity();
        mTableEntity.setUsername(username);
        mTableEntity.setIdCard(idCard);
        mTableEntity.setTelphone(telphone);
        mTableEntity.setTelphoneServicePassword(telphoneServicePassword);
        mTableEntity.setEmail(email);
        mTableEntity.setSex(sex);
        mTableEntity.setAge(age);
        mTableEntity.setMarriageStatus(marriageStatus);
        mTableEntity.setCustomerSource(customerSource);
        mTableEntity.setProvince(province);
        mTableEntity.setCity(city);
        mTableEntity.setRegion(region);
        mTableEntity.setAddress(address);
        mTableEntity.setBank(bank);
        mTableEntity.setBankCard(bankCard);
        mTableEntity.setHouseState(houseState);
        mTableEntity.setHouseRent(houseRent);
        mTableEntity.setCarState(carState);
        mTableEntity.setChildNum(childNum);

        // The S-prefixed values are the display texts, kept so the labels can be restored without
        // mapping codes back.
        mTableEntity.setSchildNum(mTvOneChildren.getText().toString());
        mTableEntity.setEducation(education);
        mTableEntity.setEducationId(educationId);
        mTableEntity.setSsex(mTvOneSex.getText().toString());
        mTableEntity.setScarState(mTvOneCarStatus.getText().toString());
        mTableEntity.setScustomerSoruce(mTvOneSource.getText().toString());
        mTableEntity.setShouseState(mTvOneHomeStatus.getText().toString());
        mTableEntity.setSmarriageStuatus(mTvOneMarrayStatus.getText().toString());
        mTableEntity.setSaddress(mTvOneAddress.getText().toString());
        mTableEntity.setBankNameCN(mTvOneBank.getText().toString());

        // The household label text is saved together with its codes and detail address.
        mTableEntity.setDdetialaddresstext(mTvDomicileAddress.getText().toString());
        mTableEntity.setDdetialaddress(domicile_address);
        mTableEntity.setDpid(domicile_province);
        mTableEntity.setDcid(domicile_city);
        mTableEntity.setDrid(domicile_region);

        SimpleConfig.setBean(this, "ApplyOneTableEntity", mTableEntity);
    }

    @Override
    public void onBackPressed() {
        // The save below runs after super.onBackPressed; it still reads the views, which keep
        // their text.
        super.onBackPressed();
        if (isApplyLoan) {
            username = mEtOneName.getText().toString();
            idCard = mEtOneIdCardNo.getText().toString();
            telphone = mEtOnePhone.getText().toString().replaceAll(" ", "");
            telphoneServicePassword = mEtOnePhonePwd.getText().toString();
            email = mEtOneEmail.getText().toString();
            address = mEtOneDetialAddress.getText().toString();
            domicile_address = mEtDomicileDetialAddress.getText().toString();
            bankCard = mEtOneBankNo.getText().toString().replaceAll(" ", "");
            houseRent = mEtOneMonthPrice.getText().toString();
            age = mTvOneBirthday.getText().toString();
            setDataEntity();
        }
    }

    /**
     * Static handler holding the activity only through a WeakReference, so a pending message does
     * not keep a closed page alive. A message arriving after the activity is collected is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<ApplyTableOneActivity> mWeakReference;

        public MyHandler(ApplyTableOneActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ApplyTableOneActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Message codes: 3 is the housing dictionary, 5 the bank dictionary, 7 autofill of
            // user data, and 2 a passed submit.
            switch (msg.what) {
                case 3:
                    // The list is cleared before refilling, so a repeated reply does not duplicate
                    // entries.
                    if (activity.mHomeStatusList.size() != 0) {
                        activity.mHomeStatusList.clear();
                    }
                    for (int i = 0; i < activity.mApplyTableController.getBankEntityList3().size(); i++) {
                        String name = activity.mApplyTableController.getBankEntityList3().get(i).getDictionaries_name();
                        activity.mHomeStatusList.add(name);
                    }
                    // A new popup replaces any earlier one and captures the freshly filled list.
                    activity.mHomePop = new OrderPop(activity, activity.mHomeStatusList, "房产情况");
                    activity.mHomePop.setItemClick((s, position) -> {
                        if (activity.mApplyTableController.getBankEntityList3() != null) {
                            // The chosen position indexes the same dictionary list the labels came
                            // from, so the label and the dictionary number stay paired.
                            activity.houseState = activity.mApplyTableController.getBankEntityList3().get(position).getDictionaries_no();
                            activity.mTvOneHomeStatus.setText(s);
                        }
                        // Choosing "租房" shows the rent row and makes rent required in checkString;
                        // any other choice hides the row and drops that requirement.
                        if (s.equals("租房")) {
                            activity.isHomePrice = true;
                            activity.mLlOneMonthPrice.setVisibility(View.VISIBLE);
                        } else {
                            activity.isHomePrice = false;
                            activity.mLlOneMonthPrice.setVisibility(View.GONE);
                        }
                    });
                    if (activity.isChakan != 0) {
                        for (int i = 0; i < activity.mApplyTableController.getBankEntityList3().size(); i++) {
                            // In a non-zero view mode, the label is restored by matching the
                            // server record's house state against each dictionary number.
                            if (String.valueOf(activity.mAllApplyTableEntity.getUserEntryBase().getHouseState())//服务器返回中房产状态
                                    .equals(activity.mApplyTableController.getBankEntityList3().get(i).getDictionaries_no())) {
                                activity.mTvOneHomeStatus.setText
                                        (activity.mApplyTableController.getBankEntityList3().get(i).getDictionaries_name());
                            }
                        }
                        // The rent-row rule is applied to the restored label as well.
                        if (activity.mTvOneHomeStatus.getText().equals("租房")) {
                            activity.isHomePrice = true;
                            activity.mLlOneMonthPrice.setVisibility(View.VISIBLE);
                        } else {
                            activity.isHomePrice = false;
                            activity.mLlOneMonthPrice.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 5:
                    if (activity.mBankList.size() != 0) {
                        activity.mBankList.clear();
                    }
                    for (int i = 0; i < activity.mApplyTableController.getBankEntityList().size(); i++) {
                        String name = activity.mApplyTableController.getBankEntityList().get(i).getDictionaries_name();
                        activity.mBankList.add(name);
                    }
                    activity.mBankPop = new OrderPop(activity, activity.mBankList, "选择银行");
                    activity.mBankPop.setItemClick((s, position) -> {
                        if (activity.mApplyTableController.getBankEntityList() != null) {
                            activity.bank = activity.mApplyTableController.getBankEntityList().get(position).getDictionaries_no();
                            activity.mTvOneBank.setText(s);
                        }
                    });
                    // The bank label is restored the same way, by matching the server record's
                    // bank code against the dictionary numbers.
                    if (activity.isChakan != 0) {
                        for (int i = 0; i < activity.mApplyTableController.getBankEntityList().size(); i++) {
                            if (String.valueOf(activity.mAllApplyTableEntity.getUserEntryBase().getBank())
                                    .equals(activity.mApplyTableController.getBankEntityList().get(i).getDictionaries_no())) {
                                activity.mTvOneBank.setText
                                        (activity.mApplyTableController.getBankEntityList().get(i).getDictionaries_name());
                            }
                        }
                    }

                    break;
                case 7:
                    // Autofill sets name, phone, email and birthday. Sex 1 gives "男" and "1", and
                    // any other value gives "女" and "2". Customer source 1 gives "直销" and "1", and
                    // any other value gives "渠道" and "2".
                    FillUserEntity mFillUserEntity = activity.mApplyTableController.getFillUserEntity();//用户信息自动填充
                    activity.mEtOneName.setText(mFillUserEntity.getUsername());
                    activity.mEtOnePhone.setText(mFillUserEntity.getTelphone());
                    activity.mEtOneEmail.setText(mFillUserEntity.getEmail());
                    activity.mTvOneBirthday.setText(mFillUserEntity.getAge());
                    if (mFillUserEntity.getSex() == 1) {
                        activity.mTvOneSex.setText("男");
                        activity.sex = "1";
                    } else {
                        activity.mTvOneSex.setText("女");
                        activity.sex = "2";
                    }
                    if (mFillUserEntity.getCustomerSource() == 1) {
                        activity.mTvOneSource.setText("直销");
                        activity.customerSource = "1";
                    } else {
                        activity.mTvOneSource.setText("渠道");
                        activity.customerSource = "2";
                    }
                    break;
                case 2: //保存数据并进入下一页
                    // The page is saved locally before leaving, so a later visit restores these
                    // values; page two receives the marriage code.
                    activity.setDataEntity();
                    Intent intent = new Intent(activity, ApplyTableTwoActivity.class);
                    intent.putExtra("marriageStatus", activity.marriageStatus);
                    CommUtil.startActivity(activity, intent);
                    break;
            }
        }
    }
}
