/*
 * Drives the third of four pages of an application form: car details, six insurance check boxes
 * and payment figures, leading on to ApplyTableFourActivity. init creates an ApplyTableController
 * bound to MyHandler, and MyHandler turns the controller's message codes into brand, model, plate
 * and package popups, where each pick asks the controller for the next step. Widget values are
 * copied into the string fields further down, which setDataEntity saves through SimpleConfig so
 * that init can restore them later. The next button either validates those fields and sends them
 * as params to checkUserEntryCar, or, when isChakan is neither 0 nor 1, only opens page four.
 */
package com.galrivo.xc.ui.user.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.AllApplyTableEntity;
import com.galrivo.xc.ui.order.OrderPop;
import com.galrivo.xc.ui.user.apply.data.ApplyThreeTableEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.ScreenUtils;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 申请表第三页
 */
public class ApplyTableThreeActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from activity_apply_table_three; the text views below double as
     * the form's values, since every snapshot reads their text rather than keeping separate state.
     */
    @BindView(R.id.three_title)
    TextView mTvTitle;
    @BindView(R.id.tv_three_next)
    TextView mTvThreeNext;
    @BindView(R.id.tv_three_car_peizhi)
    TextView mTvThreeCarPeizhi;
    @BindView(R.id.et_three_brand_name)
    TextView mTvThreeBrandName;
    @BindView(R.id.tv_three_car_type)
    TextView mTvThreeCarType;
    @BindView(R.id.tv_three_car_idno)
    TextView mTvThreeCarIdno;
    @BindView(R.id.tv_three_car_color)
    TextView mTvThreeCarColor;
    @BindView(R.id.tv_three_car_pailiang)
    TextView mTvThreeCarPailiang;
    @BindView(R.id.et_cheshangrenyuan)
    EditText mEtCheshangrenyuan;
    @BindView(R.id.tv_three_per_zhibiao)
    TextView mTvThreePerZhibiao;
    @BindView(R.id.et_contact_one_name)
    TextView mEtContactOneName;
    @BindView(R.id.tv_three_taocan_type)
    TextView mTvThreeTaocanType;
    @BindView(R.id.et_three_id_address)
    TextView mTtThreeIdAddress;
    @BindView(R.id.et_three_baozhengjin)
    TextView mEtBaozhengjin;
    @BindView(R.id.et_three_perprice)
    TextView mEtThreePerprice;
    @BindView(R.id.tv_contact_one)
    TextView mTvContactOne;
    @BindView(R.id.tv_contact_two)
    TextView mTvContactTwo;
    @BindView(R.id.tv_contact_three)
    TextView mTvContactThree;
    @BindView(R.id.tv_contact_four)
    TextView mTvContactFour;
    @BindView(R.id.cb_three_one)
    CheckBox mCbThreeOne;
    @BindView(R.id.cb_three_two)
    CheckBox mCbThreeTwo;
    @BindView(R.id.cb_three_three)
    CheckBox mCbThreeThree;
    @BindView(R.id.cb_three_four)
    CheckBox mCbThreeFour;
    @BindView(R.id.cb_three_five)
    CheckBox mCbThreeFive;
    @BindView(R.id.cb_three_six)
    CheckBox mCbThreeSix;
    @BindView(R.id.et_disanxian)
    EditText mEtDisanxian;
    @BindView(R.id.ll_disanxian)
    LinearLayout mLayoutDisanxian;
    @BindView(R.id.ll_cheshangrenyuan)
    LinearLayout mLayoutCheshangrenyuan;
    @BindView(R.id.et_three_baoxian_year)
    EditText mEtThreeBaoxianYear;
    @BindView(R.id.et_three_monthprice)
    TextView mEtThreeMonthprice;
    @BindView(R.id.et_three_yongtu)
    EditText mEtThreeYongtu;
    @BindView(R.id.et_three_qudaoshang_name)
    EditText mEtThreeQudaoshangName;
    @BindView(R.id.tv_three_qishu)
    TextView mTvThreeQishu;
    @BindView(R.id.rl_three)
    RelativeLayout mRlThree;

    /**
     * Each popup is built from the list of the same stem, so a popup position indexes straight
     * into its list and into the controller list that list was copied from.
     */
    OrderPop mBrandPop, mCarTypePop, mPlatePop, mPaiLiangPop, mZhibiaoPop, mPeizhiPop, mPakeagePop;
    List<String> mBrandList = new ArrayList<>();
    List<String> mCarTypeList = new ArrayList<>();
    List<String> mPlateList = new ArrayList<>();
    List<String> mPaiLiangList = new ArrayList<>();
    List<String> mZhibiaoList = new ArrayList<>();
    List<String> mPeizhiList = new ArrayList<>();
    List<String> mPakeageList = new ArrayList<>();
    /**
     * Holds the "(3/4)" page title with the "3" coloured, built once in findView.
     */
    SpannableStringBuilder mStringBuilder;
    /**
     * Created with the activity itself and handed to the controller in init, so controller results
     * arrive here on the main thread.
     */
    MyHandler mHandler = new MyHandler(this);
    ApplyTableController mApplyTableController;
    ApplyThreeTableEntity mApplyThreeTableEntity;
    /**
     * Page mode read from SimpleConfig key "chakan": 2 disables every input in findView, 1 blocks
     * only the brand popup, and 0 or 1 make the next button validate and submit.
     */
    int isChakan;
    AllApplyTableEntity mAllApplyTableEntity;
    /**
     * Set while building insuranceType to record whether boxes four and five, the two with typed
     * amounts, are checked; the next-button check reads them straight after.
     */
    boolean isSelected1,isSelected2;
    /**
     * When true, leaving the page through the back arrow or the back key saves the form first, and
     * init skips restoring from AllApplyTableEntity.
     */
    boolean isApplyLoan;
    String marriageStatus;

    /**
     * Static nested handler holding only a WeakReference, so a queued message does not keep a
     * finished activity alive; messages that arrive after the activity is collected are dropped.
     */
    static class MyHandler extends Handler{

        WeakReference<ApplyTableThreeActivity> mWeakReference;

        public MyHandler(ApplyTableThreeActivity activity){
            mWeakReference = new WeakReference<ApplyTableThreeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ApplyTableThreeActivity activity = mWeakReference.get();
            if (activity == null)
                return;
            // Each case reads the matching list or value from mApplyTableController and writes
            // into the activity's fields, so the controller must have stored that data before it
            // sends the code.
            switch (msg.what){
                case 5:
                    activity.mTvThreeBrandName.setEnabled(true);
                    // Brand names are appended to mBrandList without clearing it first, in the
                    // same order as getCarBrandList, which keeps popup positions aligned with the
                    // brand entries.
                    for (int i=0;i<activity.mApplyTableController.getCarBrandList().size();i++){
                        activity.mBrandList.add(activity.mApplyTableController.getCarBrandList().get(i).getBrandName());
                    }
                    // The brand popup is the only one given an explicit height, half the screen
                    // height from ScreenUtils.
                    activity.mBrandPop = new OrderPop(activity, activity.mBrandList, "车辆品牌", ScreenUtils.getScreenHeight(activity)/2);
                    activity.mBrandPop.setItemClick(new OrderPop.ItemClick() {
                        @Override
                        public void itemOnClick(String text, int position) {
                            activity.mTvThreeBrandName.setText(text);
                            // position indexes the controller's brand list because mBrandList was
                            // filled from it in order; a non-empty brand id then asks the
                            // controller for that brand's models.
                            activity.brandId = activity.mApplyTableController.getCarBrandList().get(position).getBrandId();
                            if (!TextUtils.isEmpty(activity.brandId))
                                activity.mApplyTableController.getCarModelList(activity.brandId);
                        }
                    });
                    break;
                // A new model list means the old model, plate, car info, package and prices no
                // longer fit, so every field that depends on them is reset before the list is
                // rebuilt.
                case 6:
                    activity.mTvThreeCarType.setText("");
                    activity.mTvThreeCarIdno.setText("");
                    activity.mTvThreeCarPailiang.setText("");
                    activity.mTvThreeCarColor.setText("");
                    activity.mTtThreeIdAddress.setText("");
                    activity.mTvThreeCarPeizhi.setText("");
                    activity.mTvThreeTaocanType.setText("请选择");
                    activity.mEtBaozhengjin.setText("");
                    activity.mEtThreePerprice.setText("");
                    activity.mEtThreeMonthprice.setText("");
                    // The model view starts disabled in findView and is enabled only once a model
                    // list (or the case 16 placeholder) has arrived.
                    activity.mTvThreeCarType.setEnabled(true);
                    activity.mCarTypeList.clear();
                    for (int i=0;i<activity.mApplyTableController.getCarTypeList().size();i++){
                        activity.mCarTypeList.add(activity.mApplyTableController.getCarTypeList().get(i).getVehicle_models_name());
                    }
                    activity.mCarTypePop = new OrderPop(activity, activity.mCarTypeList, "车辆型号");
                    activity.mCarTypePop.setItemClick(new OrderPop.ItemClick() {
                        @Override
                        public void itemOnClick(String text, int position) {
                            activity.mTvThreeCarType.setText(text);
                            // Picking a model requests both the plates for the brand and model
                            // pair and the packages for the model; results return as codes 21 and
                            // 23.
                            activity.modelId = activity.mApplyTableController.getCarTypeList().get(position).getVehicle_models();
                            activity.mApplyTableController.getCarplate(activity.brandId,activity.modelId);
                            activity.mApplyTableController.getCarPageage(activity.modelId);

                        }
                    });
                    break;
                case 4:
                    // setDataEntity runs first so page three's values are saved before page four
                    // opens; it uses the fields filled by the last next-button click.
                    activity.setDataEntity();
                    Intent intent = new Intent(activity,ApplyTableFourActivity.class);
                    intent.putExtra("marriageStatus",activity.marriageStatus);
                    CommUtil.startActivity(activity,intent);
                    break;
                case 21:
                    // The plate list is cleared and refilled each time so positions keep matching
                    // getPlateList after a new model is picked.
                    if (activity.mPlateList.size()>0)
                        activity.mPlateList.clear();
                    for (int i=0;i<activity.mApplyTableController.getPlateList().size();i++){
                        activity.mPlateList.add(activity.mApplyTableController.getPlateList().get(i).getVehicle_license());
                    }
                    activity.mPlatePop = new OrderPop(activity, activity.mPlateList, "车牌号");
                    activity.mPlatePop.setItemClick(new OrderPop.ItemClick() {
                        @Override
                        public void itemOnClick(String text, int position) {
                            activity.mTvThreeCarIdno.setText(text);
                            // The plate id is turned into a String and kept in plateId, which is
                            // later used for package pricing and sent as "plateNum".
                            activity.plateId = activity.mApplyTableController.getPlateList().get(position).getId()+"";
                            activity.mApplyTableController.getCarInfo(activity.plateId);
                        }
                    });
                    break;
                // Sets placeholder text in the model and plate views and enables the model view so
                // another pick can be tried.
                case 16:
                    activity.mTvThreeCarType.setText("暂无车型");
                    activity.mTvThreeCarIdno.setText("无车牌号");
                    activity.mTvThreeCarType.setEnabled(true);
                    break;
                // Fills displacement, colour and plate area from the car info the controller
                // fetched for the chosen plate.
                case 22:
                    activity.mTvThreeCarPailiang.setText(activity.mApplyTableController.getVehicle_emissions());
                    activity.mTvThreeCarColor.setText(activity.mApplyTableController.getCar_color_name());
                    activity.mTtThreeIdAddress.setText(activity.mApplyTableController.getLicense_plate_area());
                    break;
                case 23:
                    // Package names are rebuilt in the order of getPakeageList so a popup position
                    // maps to the same package id.
                    if (activity.mPakeageList.size()>0)
                        activity.mPakeageList.clear();
                    for (int i = 0; i< activity.mApplyTableController.getPakeageList().size(); i++){
                        activity.mPakeageList.add(activity.mApplyTableController.getPakeageList().get(i).getProgram_name());
                    }
                    activity.mPakeagePop = new OrderPop(activity, activity.mPakeageList, "套餐");
                    activity.mPakeagePop.setItemClick(new OrderPop.ItemClick() {
                        @Override
                        public void itemOnClick(String text, int position) {
                            // The picked package name is only stored here; it reaches
                            // mTvThreeTaocanType in case 24, after the price request for this
                            // plate and package id comes back.
                            activity.pakaAgeType = text;
                            activity.mApplyTableController.getPakeagePrice(activity.plateId, activity.mApplyTableController.getPakeageList().get(position).getId()+"");
                        }
                    });
                    break;
                case 24:
                    // Keeps the package id from the controller's price answer and shows the name
                    // stored on pick together with the deposit, down payment and monthly amounts.
                    activity.pakeAgeId = activity.mApplyTableController.getPakeageTypeId();
                    activity.mTvThreeTaocanType.setText(activity.pakaAgeType);
                    activity.mEtBaozhengjin.setText(activity.mApplyTableController.getEarnest_money());
                    activity.mEtThreePerprice.setText(activity.mApplyTableController.getThreeyear_down_payment());
                    activity.mEtThreeMonthprice.setText(activity.mApplyTableController.getThreeyear_monthmoney());
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_table_three;
    }

    /**
     * One map for the activity's life: findView puts the login name and token, and each submission
     * overwrites the form keys before handing the same map to checkUserEntryCar.
     */
    Map<String, Object> params = new HashMap<>();
    @Override
    protected void onResume() {
        super.onResume();
        // MyApplication.close is a shared static flag; when set, this page closes itself every
        // time it comes back to the foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    public void getExtra() {
        // Both flags are read from SimpleConfig with defaults of 0 and false when no value was
        // saved.
        isChakan = (Integer) SimpleConfig.getParam(this,"chakan",0);
        isApplyLoan = (Boolean) SimpleConfig.getParam(this,"applyloan",false);
        // marriageStatus is not used on this page; it is passed on unchanged to
        // ApplyTableFourActivity by both paths that open it.
        marriageStatus = getIntent().getStringExtra("marriageStatus");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mStringBuilder = CommUtil.setDifferentText("(3/4)", "3", getResources().getColor(R.color.main_green), 1);
        mTvTitle.setText(mStringBuilder);
        // Brand and model views stay disabled until MyHandler receives their lists (codes 5 and
        // 6), so an empty popup cannot be opened.
        mTvThreeBrandName.setEnabled(false);
        mTvThreeCarType.setEnabled(false);

        // Displacement, indicator and configuration choices are fixed lists; for configuration and
        // indicator the popup position plus one becomes the stored code (see setListener).
        mPaiLiangList.add("1.5L");
        mPaiLiangList.add("2.5L");
        mPaiLiangPop = new OrderPop(this, mPaiLiangList, "车辆排量");

        mZhibiaoList.add("有");
        mZhibiaoList.add("无");
        mZhibiaoPop = new OrderPop(this, mZhibiaoList, "指标");

        mPeizhiList.add("豪华版");
        mPeizhiList.add("舒适版");
        mPeizhiList.add("其他");
        mPeizhiPop = new OrderPop(this, mPeizhiList, "车辆配置");

        // Login name and token come from the current user entity, so a user must be logged in
        // before this page starts.
        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
        mPageHead.setBackClick(() -> {
            // With isApplyLoan set, the back arrow captures the form into the fields and saves it
            // before closing; otherwise it only closes.
            if (isApplyLoan){
                if (mCbThreeOne.isChecked()){
                    cb1 = "1";
                }else {
                    cb1 = "-1";
                }
                if (mCbThreeTwo.isChecked()){
                    cb2 = "1";
                }else {
                    cb2 = "-1";
                }
                if (mCbThreeThree.isChecked()){
                    cb3 = "1";
                }else {
                    cb3 = "-1";
                }
                if (mCbThreeFour.isChecked()){
                    isSelected1 = true;
                    cb4 = mEtDisanxian.getText().toString();
                }else {
                    isSelected1 = false;
                    cb4 = "-1";
                }
                if (mCbThreeFive.isChecked()){
                    isSelected2 = true;
                    cb5 = mEtCheshangrenyuan.getText().toString();
                }else {
                    isSelected2 = false;
                    cb5 = "-1";
                }
                if (mCbThreeSix.isChecked()){
                    cb6 = "1";
                }else {
                    cb6 = "-1";
                }
                // Six comma-separated slots: slots 1, 2, 3 and 6 hold "1" or "-1", slots 4 and 5
                // hold the typed amount or "-1". For example, boxes one and four checked with 500
                // typed gives "1,-1,-1,500,-1,-1".
                insuranceType = cb1+","+cb2+","+cb3+","+cb4+","+cb5+","+cb6;
                carBrand = mTvThreeBrandName.getText().toString();
                carDisplacement = mTvThreeCarPailiang.getText().toString();
                carModel = mTvThreeCarType.getText().toString();
                carColor = mTvThreeCarColor.getText().toString();
                plateNum = mTvThreeCarIdno.getText().toString();
                cardAddress = mTtThreeIdAddress.getText().toString();
                carConfigure = mTvThreeCarPeizhi.getText().toString();
                insuranceTime = mEtThreeBaoxianYear.getText().toString();
                serviceModel = mEtContactOneName.getText().toString();
                setMenu = mTvThreeTaocanType.getText().toString();
                depositMoney = mEtBaozhengjin.getText().toString();
                downPayment = mEtThreePerprice.getText().toString();
                monthPayment = mEtThreeMonthprice.getText().toString();
                carUse = mEtThreeYongtu.getText().toString();
                // The period count is always written as "36" when the form is captured, whatever
                // was restored.
                periods = "36";
                channelName = mEtThreeQudaoshangName.getText().toString();

                setDataEntity();
            }
            finish();
        });
        // Mode 2 only disables inputs; the next button still works and in this mode just opens
        // page four.
        if (isChakan==2){
            mTvThreeBrandName.setEnabled(false);
            mTvThreeCarType.setEnabled(false);
            mTvThreeCarIdno.setEnabled(false);
            mTvThreeCarPailiang.setEnabled(false);
            mTvThreeCarColor.setEnabled(false);
            mTtThreeIdAddress.setEnabled(false);
            mTvThreeCarPeizhi.setEnabled(false);
            mTvThreeTaocanType.setEnabled(false);
            mEtBaozhengjin.setEnabled(false);
            mEtThreePerprice.setEnabled(false);
            mEtThreeMonthprice.setEnabled(false);
            mEtThreeBaoxianYear.setEnabled(false);
            mEtThreeYongtu.setEnabled(false);
            mEtThreeQudaoshangName.setEnabled(false);
            mCbThreeOne.setEnabled(false);
            mCbThreeTwo.setEnabled(false);
            mCbThreeThree.setEnabled(false);
            mCbThreeFour.setEnabled(false);
            mCbThreeFive.setEnabled(false);
            mCbThreeSix.setEnabled(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        // The controller must exist before anything else uses it, because MyHandler reads its
        // lists and init asks it for the brand list straight away.
        mApplyTableController = new ApplyTableController(this,mHandler);
        mApplyTableController.getBrandList();
        mApplyThreeTableEntity = (ApplyThreeTableEntity) SimpleConfig.getBean(this, "ApplyThreeTableEntity");
        // Two restore sources: the AllApplyTableEntity JSON saved under that key, used when it
        // parses to an object and the page is not in apply-loan mode, otherwise the
        // ApplyThreeTableEntity bean that setDataEntity saved.
        String str = (String) SimpleConfig.getParam(this, "AllApplyTableEntity", "");
        mAllApplyTableEntity = new Gson().fromJson(str, AllApplyTableEntity.class);
        if (mAllApplyTableEntity!=null&&!isApplyLoan){
            mTvThreeBrandName.setText(mAllApplyTableEntity.getUserEntryCar().getCarBrand());
            mTvThreeCarType.setText(mAllApplyTableEntity.getUserEntryCar().getCarModel());
            mTvThreeCarIdno.setText(mAllApplyTableEntity.getUserEntryCar().getPlateNum());
            mTvThreeCarPailiang.setText(mAllApplyTableEntity.getUserEntryCar().getCarDisplacement());
            mTvThreeCarColor.setText(mAllApplyTableEntity.getUserEntryCar().getCarColor());
            mTtThreeIdAddress.setText(mAllApplyTableEntity.getUserEntryCar().getCardAddress());
            // The stored configuration is a 1-based index into mPeizhiList, matching carVersion =
            // position + 1 in setListener; "2" shows the second entry, so the value must be
            // between 1 and 3.
            mTvThreeCarPeizhi.setText(mPeizhiList.get(Integer.parseInt(mAllApplyTableEntity.getUserEntryCar().getCarConfigure())-1));
            mTvThreeTaocanType.setText(mAllApplyTableEntity.getUserEntryCar().getSetMenu());
            mEtBaozhengjin.setText(mAllApplyTableEntity.getUserEntryCar().getDepositMoney());
            // The stored down payment is multiplied by 10000 before display; "1.5" becomes
            // 15000.0, shown as "15000.0" because of double-to-String concatenation.
            mEtThreePerprice.setText(Double.parseDouble(mAllApplyTableEntity.getUserEntryCar().getDownPayment())*10000+"");
            mEtThreeMonthprice.setText(mAllApplyTableEntity.getUserEntryCar().getMonthPayment());
            mEtThreeBaoxianYear.setText(mAllApplyTableEntity.getUserEntryCar().getInsuranceTime());
            mEtThreeYongtu.setText(mAllApplyTableEntity.getUserEntryCar().getCarUse());
            mEtThreeQudaoshangName.setText(mAllApplyTableEntity.getUserEntryCar().getChannelName());
            // convertStrToArray2 must yield at least six entries, one for each insurance slot
            // written by the next button, or the indexing below fails.
            String[] ss = CommUtil.convertStrToArray2(mAllApplyTableEntity.getUserEntryCar().getInsuranceType());
            // Any slot other than "-1" counts as checked; for slots 4 and 5 the slot text is also
            // the amount put back into the matching field, and its row is made visible.
            if (ss[0].equals("-1")){
                mCbThreeOne.setChecked(false);
            }else {mCbThreeOne.setChecked(true);}
            if (ss[1].equals("-1")){
                mCbThreeTwo.setChecked(false);
            }else {mCbThreeTwo.setChecked(true);}
            if (ss[2].equals("-1")){
                mCbThreeThree.setChecked(false);
            }else {mCbThreeThree.setChecked(true);}
            if (ss[3].equals("-1")){
                mLayoutDisanxian.setVisibility(View.GONE);
                mCbThreeFour.setChecked(false);
            }else {
                mCbThreeFour.setChecked(true);
                mLayoutDisanxian.setVisibility(View.VISIBLE);
                mEtDisanxian.setText(ss[3]);
            }
            if (ss[4].equals("-1")){
                mLayoutCheshangrenyuan.setVisibility(View.GONE);
                mCbThreeFive.setChecked(false);
            }else {
                mLayoutCheshangrenyuan.setVisibility(View.VISIBLE);
                mCbThreeFive.setChecked(true);
                mEtCheshangrenyuan.setText(ss[4]);
            }
            if (ss[5].equals("-1")){
                mCbThreeSix.setChecked(false);
            }else {mCbThreeSix.setChecked(true);}
            // Restoring also refills the snapshot fields, so a back press or save without further
            // edits keeps the restored values rather than the empty defaults.
            carBrand = mAllApplyTableEntity.getUserEntryCar().getCarBrand();
            carDisplacement = mAllApplyTableEntity.getUserEntryCar().getCarDisplacement();
            carModel = mAllApplyTableEntity.getUserEntryCar().getCarModel();
            carColor = mAllApplyTableEntity.getUserEntryCar().getCarColor();
            // The indicator status is concatenated to a String here; from this source it is not
            // read from any widget.
            limitCardStatus = mAllApplyTableEntity.getUserEntryCar().getLimitCardStatus()+"";
            cardAddress = mAllApplyTableEntity.getUserEntryCar().getCardAddress();
            // carConfigure takes the display text just set above, while carVersion keeps the
            // numeric code.
            carConfigure = mTvThreeCarPeizhi.getText().toString();
            insuranceTime = mAllApplyTableEntity.getUserEntryCar().getInsuranceTime();
            insuranceType = mAllApplyTableEntity.getUserEntryCar().getInsuranceType();
            serviceModel = mAllApplyTableEntity.getUserEntryCar().getServiceModel();
            setMenu = mAllApplyTableEntity.getUserEntryCar().getSetMenu();
            depositMoney = mAllApplyTableEntity.getUserEntryCar().getDepositMoney();
            downPayment = mAllApplyTableEntity.getUserEntryCar().getDownPayment();
            monthPayment = mAllApplyTableEntity.getUserEntryCar().getMonthPayment();
            carUse = mAllApplyTableEntity.getUserEntryCar().getCarUse();
            periods = mAllApplyTableEntity.getUserEntryCar().getPeriods();
            channelName = mAllApplyTableEntity.getUserEntryCar().getChannelName();
            plateNum = mAllApplyTableEntity.getUserEntryCar().getPlateNum();
            // The ERP numbers from the saved application become the ids sent as carModel,
            // carBrand, plateNum and setMenu on submission.
            modelId = mAllApplyTableEntity.getUserEntryCar().getModelErpNo();
            brandId = mAllApplyTableEntity.getUserEntryCar().getBrandErpNo();
            plateId = mAllApplyTableEntity.getUserEntryCar().getPlateErpNo();
            carVersion = mAllApplyTableEntity.getUserEntryCar().getCarConfigure();
            pakeAgeId = mAllApplyTableEntity.getUserEntryCar().getSetMenuErpNo();
        }else if(mApplyThreeTableEntity!=null){
            mTvThreeBrandName.setText(mApplyThreeTableEntity.getCarBrand());
            mTvThreeCarType.setText(mApplyThreeTableEntity.getCarModel());
            mTvThreeCarIdno.setText(mApplyThreeTableEntity.getPlateNum());
            mTvThreeCarPailiang.setText(mApplyThreeTableEntity.getCarDisplacement());
            mTvThreeCarColor.setText(mApplyThreeTableEntity.getCarColor());
            mTtThreeIdAddress.setText(mApplyThreeTableEntity.getCardAddress());
            mTvThreeCarPeizhi.setText(mApplyThreeTableEntity.getCarConfigure());
            mTvThreeTaocanType.setText(mApplyThreeTableEntity.getSetMenu());
            mEtBaozhengjin.setText(mApplyThreeTableEntity.getDepositMoney());
            mEtThreePerprice.setText(mApplyThreeTableEntity.getDownPayment());
            mEtThreeMonthprice.setText(mApplyThreeTableEntity.getMonthPayment());
            mEtThreeBaoxianYear.setText(mApplyThreeTableEntity.getInsuranceTime());
            mEtThreeYongtu.setText(mApplyThreeTableEntity.getCarUse());
            mEtThreeQudaoshangName.setText(mApplyThreeTableEntity.getChannelName());
            // Same six-slot parsing as above, so the saved insuranceType must follow the six-slot
            // format.
            String[] ss = CommUtil.convertStrToArray2(mApplyThreeTableEntity.getInsuranceType());
            if (ss[0].equals("-1")){
                mCbThreeOne.setChecked(false);
            }else {mCbThreeOne.setChecked(true);}
            if (ss[1].equals("-1")){
                mCbThreeTwo.setChecked(false);
            }else {mCbThreeTwo.setChecked(true);}
            if (ss[2].equals("-1")){
                mCbThreeThree.setChecked(false);
            }else {mCbThreeThree.setChecked(true);}
            if (ss[3].equals("-1")){
                mLayoutDisanxian.setVisibility(View.GONE);
                mCbThreeFour.setChecked(false);
            }else {
                mCbThreeFour.setChecked(true);
                mLayoutDisanxian.setVisibility(View.VISIBLE);
                mEtDisanxian.setText(ss[3]);
            }
            if (ss[4].equals("-1")){
                mLayoutCheshangrenyuan.setVisibility(View.GONE);
                mCbThreeFive.setChecked(false);
            }else {
                mLayoutCheshangrenyuan.setVisibility(View.VISIBLE);
                mCbThreeFive.setChecked(true);mEtCheshangrenyuan.setText(ss[4]);
            }
            if (ss[5].equals("-1")){
                mCbThreeSix.setChecked(false);
            }else {mCbThreeSix.setChecked(true);}
            carBrand = mApplyThreeTableEntity.getCarBrand();
            carDisplacement = mApplyThreeTableEntity.getCarDisplacement();
            carModel = mApplyThreeTableEntity.getCarModel();
            carColor = mApplyThreeTableEntity.getCarColor();
            limitCardStatus = mApplyThreeTableEntity.getLimitCardStatus();
            cardAddress = mApplyThreeTableEntity.getCardAddress();
            carConfigure = mTvThreeCarPeizhi.getText().toString();
            insuranceTime = mApplyThreeTableEntity.getInsuranceTime();
            insuranceType = mApplyThreeTableEntity.getInsuranceType();
            serviceModel = mApplyThreeTableEntity.getServiceModel();
            setMenu = mApplyThreeTableEntity.getSetMenu();
            depositMoney = mApplyThreeTableEntity.getDepositMoney();
            downPayment = mApplyThreeTableEntity.getDownPayment();
            monthPayment = mApplyThreeTableEntity.getMonthPayment();
            carUse = mApplyThreeTableEntity.getCarUse();
            periods = mApplyThreeTableEntity.getPeriods();
            channelName = mApplyThreeTableEntity.getChannelName();
            plateNum = mApplyThreeTableEntity.getPlateNum();
            modelId = mApplyThreeTableEntity.getModelId();
            brandId = mApplyThreeTableEntity.getBrandId();
            plateId = mApplyThreeTableEntity.getPlateId();
            carVersion = mApplyThreeTableEntity.getCarVersion();
            pakeAgeId = mApplyThreeTableEntity.getPakeageId();
            // Only the package list is requested again; plate and model popups are not rebuilt
            // from the restored ids until a new brand or model is picked.
            if (!TextUtils.isEmpty(modelId))
                mApplyTableController.getCarPageage(modelId);
        }
    }

    @Override
    public void setListener() {
        // Boxes four and five each show or hide the row holding their amount field, so an amount
        // can only be typed while its box is checked.
        mCbThreeFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mLayoutDisanxian.setVisibility(View.VISIBLE);
                }else {
                    mLayoutDisanxian.setVisibility(View.GONE);
                }
            }
        });
        mCbThreeFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mLayoutCheshangrenyuan.setVisibility(View.VISIBLE);
                }else {
                    mLayoutCheshangrenyuan.setVisibility(View.GONE);
                }
            }
        });
        mPaiLiangPop.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String text, int position) {
                mTvThreeCarPailiang.setText(text);
            }
        });
        // The indicator code is position + 1: the first entry gives "1", the second "2". It starts
        // as "1" in the field defaults and is sent as an Integer.
        mZhibiaoPop.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String text, int position) {
                mTvThreePerZhibiao.setText(text);
                limitCardStatus = (position+1)+"";
            }
        });
        // carVersion keeps the 1-based configuration code, which is sent as "carConfigure"; the
        // view keeps the text.
        mPeizhiPop.setItemClick(new OrderPop.ItemClick() {
            @Override
            public void itemOnClick(String text, int position) {
                mTvThreeCarPeizhi.setText(text);
                carVersion = (position+1)+"";
            }
        });
    }
    /**
     * Ids and codes chosen through the popups or restored in init; an empty string means nothing
     * chosen yet.
     */
    String brandId = "",plateId = "",modelId = "",pakaAgeType = "",pakeAgeId = "",carVersion = "";
    @OnClick({R.id.et_three_brand_name, R.id.tv_three_next, R.id.tv_three_car_type, R.id.tv_three_car_peizhi, R.id.tv_three_car_idno, R.id.tv_three_car_pailiang, R.id.tv_three_per_zhibiao, R.id.tv_three_taocan_type, R.id.tv_three_car_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_three_brand_name:
                // Beyond needing the list to have loaded, the brand popup is also blocked when
                // isChakan is 1.
                if (mBrandPop!=null&&isChakan!=1)
                    mBrandPop.showPopupWindow(getViewInstance(R.id.rl_three),getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_three_next:
                // Modes 0 and 1 validate and submit; any other mode skips validation and goes
                // straight to page four.
                if (isChakan==0||isChakan==1){
                    if (mCbThreeOne.isChecked()){
                        cb1 = "1";
                    }else {
                        cb1 = "-1";
                    }
                    if (mCbThreeTwo.isChecked()){
                        cb2 = "1";
                    }else {
                        cb2 = "-1";
                    }
                    if (mCbThreeThree.isChecked()){
                        cb3 = "1";
                    }else {
                        cb3 = "-1";
                    }
                    if (mCbThreeFour.isChecked()){
                        isSelected1 = true;
                        cb4 = mEtDisanxian.getText().toString();
                    }else {
                        isSelected1 = false;
                        cb4 = "-1";
                    }
                    if (mCbThreeFive.isChecked()){
                        isSelected2 = true;
                        cb5 = mEtCheshangrenyuan.getText().toString();
                    }else {
                        isSelected2 = false;
                        cb5 = "-1";
                    }
                    if (mCbThreeSix.isChecked()){
                        cb6 = "1";
                    }else {
                        cb6 = "-1";
                    }
                    // Built before the amount check so that cb4 and cb5 hold the current amount
                    // text being tested.
                    insuranceType = cb1+","+cb2+","+cb3+","+cb4+","+cb5+","+cb6;
                    // A box left unchecked has already put "-1" in its slot, so only a checked
                    // amount box with an empty field can stop the submission. When every checked
                    // amount box is filled, the code goes on to the required-field check.
                    if (isSelected1||isSelected2){
                        if ((!isSelected1||!TextUtils.isEmpty(cb4))&&(!isSelected2||!TextUtils.isEmpty(cb5))){
                        }else if (isSelected1&&isSelected2&&TextUtils.isEmpty(cb4)&&TextUtils.isEmpty(cb5)){
                            // With both amount boxes checked and both empty, check shows the same
                            // toast through its first branch; the break ends the click without
                            // submitting.
                            check(cb4,cb5);
                            break;
                        }else {
                            Toast.makeText(this,"请输入保险金额",Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                    // Snapshot of every form value into the fields, which checkString then tests
                    // in a fixed order.
                    carBrand = mTvThreeBrandName.getText().toString();
                    carDisplacement = mTvThreeCarPailiang.getText().toString();
                    carModel = mTvThreeCarType.getText().toString();
                    carColor = mTvThreeCarColor.getText().toString();
                    plateNum = mTvThreeCarIdno.getText().toString();
                    cardAddress = mTtThreeIdAddress.getText().toString();
                    carConfigure = mTvThreeCarPeizhi.getText().toString();
                    insuranceTime = mEtThreeBaoxianYear.getText().toString();
                    serviceModel = mEtContactOneName.getText().toString();
                    setMenu = mTvThreeTaocanType.getText().toString();
                    depositMoney = mEtBaozhengjin.getText().toString();
                    downPayment = mEtThreePerprice.getText().toString();
                    monthPayment = mEtThreeMonthprice.getText().toString();
                    carUse = mEtThreeYongtu.getText().toString();
                    periods = "36";
                    channelName = mEtThreeQudaoshangName.getText().toString();
                    // checkString shows a toast for the first empty required value and returns
                    // false, and the break then stops the submission.
                    if (!checkString(carBrand,carDisplacement,carModel,carColor,limitCardStatus,plateNum,cardAddress,carConfigure,insuranceTime,insuranceType,serviceModel,
                    setMenu,depositMoney,downPayment,monthPayment,carUse,periods,channelName))
                        break;
                    // The widgets are read again into the same fields, and the params map below is
                    // filled from these values.
                    if (mCbThreeOne.isChecked()){
                        cb1 = "1";
                    }else {
                        cb1 = "-1";
                    }
                    if (mCbThreeTwo.isChecked()){
                        cb2 = "1";
                    }else {
                        cb2 = "-1";
                    }
                    if (mCbThreeThree.isChecked()){
                        cb3 = "1";
                    }else {
                        cb3 = "-1";
                    }
                    if (mCbThreeFour.isChecked()){
                        isSelected1 = true;
                        cb4 = mEtDisanxian.getText().toString();
                    }else {
                        isSelected1 = false;
                        cb4 = "-1";
                    }
                    if (mCbThreeFive.isChecked()){
                        isSelected2 = true;
                        cb5 = mEtCheshangrenyuan.getText().toString();
                    }else {
                        isSelected2 = false;
                        cb5 = "-1";
                    }
                    if (mCbThreeSix.isChecked()){
                        cb6 = "1";
                    }else {
                        cb6 = "-1";
                    }
                    insuranceType = cb1+","+cb2+","+cb3+","+cb4+","+cb5+","+cb6;
                    carBrand = mTvThreeBrandName.getText().toString();
                    carDisplacement = mTvThreeCarPailiang.getText().toString();
                    carModel = mTvThreeCarType.getText().toString();
                    carColor = mTvThreeCarColor.getText().toString();
                    plateNum = mTvThreeCarIdno.getText().toString();
                    cardAddress = mTtThreeIdAddress.getText().toString();
                    carConfigure = mTvThreeCarPeizhi.getText().toString();
                    insuranceTime = mEtThreeBaoxianYear.getText().toString();
                    serviceModel = mEtContactOneName.getText().toString();
                    setMenu = mTvThreeTaocanType.getText().toString();
                    depositMoney = mEtBaozhengjin.getText().toString();
                    downPayment = mEtThreePerprice.getText().toString();
                    monthPayment = mEtThreeMonthprice.getText().toString();
                    carUse = mEtThreeYongtu.getText().toString();
                    periods = "36";
                    channelName = mEtThreeQudaoshangName.getText().toString();
                    // Display texts go under the *Name keys and brand, model, plate and package
                    // ids under carBrand, carModel, plateNum and setMenu.
                    params.put("brandName",carBrand);
                    params.put("modelName",carModel);
                    params.put("plateName",plateNum);
                    params.put("carDisplacement",carDisplacement);
                    params.put("carColor",carColor);
                    // limitCardStatus is sent as an Integer; it is "1" by default and is otherwise
                    // written from position + 1 or from the restored record.
                    params.put("limitCardStatus",Integer.parseInt(limitCardStatus));
                    params.put("cardAddress",cardAddress);
                    // carConfigure is sent as the 1-based configuration code kept in carVersion,
                    // not the text in mTvThreeCarPeizhi.
                    params.put("carConfigure",carVersion);
                    params.put("insuranceTime",insuranceTime);
                    params.put("insuranceType",insuranceType);
                    params.put("serviceModel",serviceModel);
                    params.put("depositMoney",depositMoney);
                    params.put("downPayment",downPayment);
                    params.put("monthPayment",monthPayment);
                    params.put("carUse",carUse);
                    params.put("periods",periods);
                    params.put("channelName",channelName);
                    params.put("carBrand",brandId);
                    params.put("carModel",modelId);
                    params.put("plateNum",plateId);
                    params.put("setMenuName",setMenu);
                    params.put("setMenu",pakeAgeId);
                    // The result comes back through MyHandler; code 4 saves the page and opens
                    // page four.
                    mApplyTableController.checkUserEntryCar(params);
                }else {
                    // In read-only modes the next button only moves on, passing marriageStatus as
                    // in the code 4 path.
                    Intent intent = new Intent(this,ApplyTableFourActivity.class);
                    intent.putExtra("marriageStatus",marriageStatus);
                    CommUtil.startActivity(this,intent);
                }
                break;
            case R.id.tv_three_car_type:
                // Model, configuration, plate, displacement, indicator and package popups open
                // only once their popup exists; all share rl_three as anchor and rlMask as mask.
                if (mCarTypePop!=null)
                    mCarTypePop.showPopupWindow(getViewInstance(R.id.rl_three),getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_three_car_peizhi:
                if (mPeizhiPop!=null)
                    mPeizhiPop.showPopupWindow(getViewInstance(R.id.rl_three),getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_three_car_idno:
                if (mPlatePop!=null)
                    mPlatePop.showPopupWindow(getViewInstance(R.id.rl_three),getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_three_car_pailiang:
                if (mPaiLiangPop!=null)
                    mPaiLiangPop.showPopupWindow(getViewInstance(R.id.rl_three),getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_three_per_zhibiao:
                if (mZhibiaoPop!=null)
                    mZhibiaoPop.showPopupWindow(getViewInstance(R.id.rl_three),getViewInstance(R.id.rlMask));
                break;
            case R.id.tv_three_taocan_type:
                if (mPakeagePop!=null)
                    mPakeagePop.showPopupWindow(getViewInstance(R.id.rl_three),getViewInstance(R.id.rlMask));
                break;
        }
    }

    /**
     * Tests a chosen subset in this order: s1, s3, s2, s5, s4, s6, s7, s8, s10, s16, s18. The
     * first empty one shows its toast and returns false; s9, s11 to s15 and s17 are not tested.
     */
    private boolean checkString(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
        String s9, String s10, String s11, String s12, String s13, String s14, String s15, String s16, String s17,
        String s18) {
        boolean flag = false;
        if (TextUtils.isEmpty(s1)) {
            Toast.makeText(this, "车辆品牌不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s3)) {
            Toast.makeText(this, "型号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s2)) {
            Toast.makeText(this, "车辆排量不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s5)) {
            Toast.makeText(this, "个人指标不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s4)) {
            Toast.makeText(this, "车辆颜色不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s6)) {
            Toast.makeText(this, "车辆号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s7)) {
            Toast.makeText(this, "上牌地点不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s8)) {
            Toast.makeText(this, "车辆配置不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s10)) {
            Toast.makeText(this, "请勾选保险类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s16)) {
            Toast.makeText(this, "请填写购车用途", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s18)) {
            Toast.makeText(this, "请填写渠道商名称", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns true only when both amounts are non-empty; an empty first or second amount shows the
     * same toast and returns false.
     */
    private boolean check(String s1, String s2) {
        boolean flag = false;
        if (TextUtils.isEmpty(s1)) {
            Toast.makeText(this, "请输入保险金额", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s2)) {
            Toast.makeText(this, "请输入保险金额", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }
    /**
     * Form snapshot shared by the next button, the back handlers and setDataEntity; all start
     * empty except limitCardStatus, which starts as "1".
     */
    String carBrand = "",carDisplacement = "",carModel = "",carColor = "",limitCardStatus = "1",plateNum = "",
            cardAddress = "",carConfigure = "",insuranceTime = "",insuranceType = "",serviceModel = "",setMenu = "",
            depositMoney = "",downPayment = "",monthPayment = "",carUse = "",periods = "",channelName = "";
    /**
     * Per-slot pieces of insuranceType, rebuilt from the six check boxes each time the form is
     * captured.
     */
    String cb1 = "",cb2 = "",cb3 = "",cb4 = "",cb5 = "",cb6 = "";
    /**
     * Saves a bean under the key "ApplyThreeTableEntity", the same key init reads back. Text
     * values come from the snapshot fields, so callers must capture the widgets first; check
     * states and amount texts are read from the widgets directly.
     */
    private void setDataEntity(){
        ApplyThreeTableEntity bean = new ApplyThreeTableEntity();
        bean.setCarBrand(carBrand);
        bean.setCarDisplacement(carDisplacement);
        bean.setCarModel(carModel);
        bean.setCarColor(carColor);
        bean.setLimitCardStatus(limitCardStatus);
        bean.setCardAddress(cardAddress);
        bean.setCarConfigure(carConfigure);
        bean.setInsuranceTime(insuranceTime);
        bean.setInsuranceType(insuranceType);
        bean.setServiceModel(serviceModel);
        bean.setSetMenu(setMenu);
        bean.setDepositMoney(depositMoney);
        bean.setDownPayment(downPayment);
        bean.setMonthPayment(monthPayment);
        bean.setCarUse(carUse);
        bean.setPeriods(periods);
        bean.setChannelName(channelName);
        bean.setPlateNum(plateNum);
        bean.setModelId(modelId);
        bean.setPlateId(plateId);
        bean.setBrandId(brandId);
        bean.setPakeageId(pakeAgeId);
        bean.setCarVersion(carVersion);

        if (mCbThreeOne.isChecked()){
            bean.setOne(true);
        }else {
            bean.setOne(false);
        }
        if (mCbThreeTwo.isChecked()){
            bean.setTwo(true);
        }else {
            bean.setTwo(false);
        }
        if (mCbThreeThree.isChecked()){
            bean.setThree(true);
        }else {
            bean.setThree(false);
        }
        if (mCbThreeFour.isChecked()){
            bean.setFour(true);
        }else {
            bean.setFour(false);
        }
        if (mCbThreeFive.isChecked()){
            bean.setFive(true);
        }else {
            bean.setFive(false);
        }
        if (mCbThreeSix.isChecked()){
            bean.setSix(true);
        }else {
            bean.setSix(false);
        }
        // The amount texts are saved even when their boxes are unchecked, while the slot values in
        // insuranceType are "-1" in that case.
        bean.setDisanxian(mEtDisanxian.getText().toString());
        bean.setCheshangrenyuanxian(mEtCheshangrenyuan.getText().toString());
        SimpleConfig.setBean(this, "ApplyThreeTableEntity", bean);
    }

    /**
     * With isApplyLoan set, the back key saves the form the same way the back arrow does in
     * findView.
     */
    @Override
    public void onBackPressed() {
        // The base back handling runs first, and the fields and bean are written after it.
        super.onBackPressed();
        if (isApplyLoan){
            if (mCbThreeOne.isChecked()){
                cb1 = "1";
            }else {
                cb1 = "-1";
            }
            if (mCbThreeTwo.isChecked()){
                cb2 = "1";
            }else {
                cb2 = "-1";
            }
            if (mCbThreeThree.isChecked()){
                cb3 = "1";
            }else {
                cb3 = "-1";
            }
            if (mCbThreeFour.isChecked()){
                isSelected1 = true;
                cb4 = mEtDisanxian.getText().toString();
            }else {
                isSelected1 = false;
                cb4 = "-1";
            }
            if (mCbThreeFive.isChecked()){
                isSelected2 = true;
                cb5 = mEtCheshangrenyuan.getText().toString();
            }else {
                isSelected2 = false;
                cb5 = "-1";
            }
            if (mCbThreeSix.isChecked()){
                cb6 = "1";
            }else {
                cb6 = "-1";
            }
            insuranceType = cb1+","+cb2+","+cb3+","+cb4+","+cb5+","+cb6;
            carBrand = mTvThreeBrandName.getText().toString();
            carDisplacement = mTvThreeCarPailiang.getText().toString();
            carModel = mTvThreeCarType.getText().toString();
            carColor = mTvThreeCarColor.getText().toString();
            plateNum = mTvThreeCarIdno.getText().toString();
            cardAddress = mTtThreeIdAddress.getText().toString();
            carConfigure = mTvThreeCarPeizhi.getText().toString();
            insuranceTime = mEtThreeBaoxianYear.getText().toString();
            serviceModel = mEtContactOneName.getText().toString();
            setMenu = mTvThreeTaocanType.getText().toString();
            depositMoney = mEtBaozhengjin.getText().toString();
            downPayment = mEtThreePerprice.getText().toString();
            monthPayment = mEtThreeMonthprice.getText().toString();
            carUse = mEtThreeYongtu.getText().toString();
            periods = "36";
            channelName = mEtThreeQudaoshangName.getText().toString();

            setDataEntity();
        }
    }
}
