/*
 * Edits one car purchase plan: instalment or full payment, an optional final payment, plating,
 * insurance, warranty, a note and the stores that offer it. When opened to view, it asks
 * McController for the time with code 101's sibling 102, then loads the plan; when opened for an
 * offer, it asks BiddingController for the detail. Either way, the handler fills the form through
 * setCarPlanInfos or setCarPlanInfos1. Saving copies the form into fields, validates them and asks
 * for the time with code 101. MyHandler then sends those fields through McController, or through
 * BiddingController when isOffer is set. It finishes on 201 or 204 with result 102.
 */
package com.galrivo.xc.ui.merchants;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.entity.StoreEntity;
import com.galrivo.xc.ui.bidding.BiddingController;
import com.galrivo.xc.ui.bidding.adapter.SelectAdapter;
import com.galrivo.xc.ui.bidding.entity.CheckDetailEntity1;
import com.galrivo.xc.ui.merchants.selectstore.SelectStoreActivity;
import com.galrivo.xc.ui.order.OrderPop;
import com.galrivo.xc.ui.user.apply.NewPeriodsPop;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.SoftKeyBoardUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class McPlanDetialActivity extends BaseActivity {

    @BindView(R.id.tv_mc_plan_detial_carTitle)
    TextView mTvMcPlanDetialCarTitle;

    @BindView(R.id.rlMain)
    RelativeLayout mLayoutMain;
    @BindView(R.id.mask)
    RelativeLayout mLayoutMask;
    /**
     * 价格方案
     */
    @BindView(R.id.tv_fq_periods)
    TextView mTvMcPlanDetialCarPricePlan;
    /**
     * 分期
     */
    @BindView(R.id.ll_price_plan_fenqi)
    LinearLayout mLayoutFenqi;
    /**
     * 首付金额
     */
    @BindView(R.id.tv_fq_downPayment)
    EditText mEtDownPayment;
    /**
     * 月供金额
     */
    @BindView(R.id.tv_fq_monthPayment)
    EditText mEtMonthPayment;
    /**
     * 选择分期数
     */
    @BindView(R.id.tv_fq_wk_periods)
    TextView mTvFenqiPeriods;
    @BindView(R.id.tv_fq_wk_periods_title)
    TextView mTvFenqiPeriodsTitle;
    /**
     * 尾款月供
     */
    @BindView(R.id.et_fq_wk_monthPayment)
    EditText mEtFenqiMonthPayment;
    @BindView(R.id.tv_fq_wk_monthPayment_title)
    TextView mTvFenqiMonthPaymentTitle;
    /**
     * 尾款全额
     */
    @BindView(R.id.et_fq_wk_fullPrice)
    EditText mEtFenqiFullPrice;
    @BindView(R.id.tv_fq_wk_fullPrice_title)
    TextView mTvFenqiFullPriceTitle;
    /**
     * 尾款
     */
    @BindView(R.id.cb_fq_wk)
    CheckBox mCbWeiKuan;

    /**
     * 全款
     */
    @BindView(R.id.ll_price_plan_quankuan)
    LinearLayout mLayoutQuankuan;

    @BindView(R.id.et_quankuan_fullPrice)
    EditText mEtQuankuanFullprice;

    /**
     * 门店信息
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * 是否上牌
     */
    @BindView(R.id.cb_plate)
    CheckBox mCbPlate;
    @BindView(R.id.ll_plate_type)
    LinearLayout mLayoutPlateType;
    @BindView(R.id.tv_plate_type)
    TextView mTvPlateType;
    List<String> mListPlateType = Arrays.asList("个人牌", "公司牌");
    OrderPop mPlateTypePop;
    /**
     * 是否保险
     */
    @BindView(R.id.cb_baoxian)
    CheckBox mCbBaoxian;
    /**
     * 是否保修
     */
    @BindView(R.id.cb_baoxiu)
    CheckBox mCbBaoxiu;
    @BindView(R.id.ll_mc_plan_detial_baoxiu)
    LinearLayout mLayoutBaoxiuInfo;
    @BindView(R.id.et_mc_plan_detial_baoxiuYear)
    EditText mEtBaoxiuYear;
    @BindView(R.id.et_mc_plan_detial_baoxiuGongli)
    EditText mEtBaoxiuGongli;
    /**
     * 商品备注
     */
    @BindView(R.id.et_mc_plan_detial_carNote)
    EditText mEtMcPlanDetialCarNote;
    /**
     * 保存方案
     */
    @BindView(R.id.tv_planSave)
    TextView mTvPlanSave;
    /**
     * Backs the store grid. The last entry is always the "+ 新增门店" add button, so every loop over
     * real stores stops one short of getItemCount().
     */
    ArrayList<StoreEntity> mListStoreName=new ArrayList<>();
    SelectAdapter mSelectAdapter;
    /**
     * Shared by both controllers; every server reply reaches the activity through this handler's
     * message codes.
     */
    MyHandler mMyHandler = new MyHandler(this);
    McController mMcController;
    BiddingController mBiddingController;
    /**
     * Created lazily on first click and dropped in onPause, so a fresh popup is built after the
     * activity resumes.
     */
    private NewPeriodsPop mNewPeriodsPop1;
    private NewPeriodsPop mNewPeriodsPop2;
    String token;
    String phone;
    /**
     * planId is taken from the "newCarSkuId" extra; it identifies the plan to load and is sent
     * back on save.
     */
    String planId = "",businessId;
    String carId;
    String skuId;
    String biddingOrderId;
    boolean isType;
    String insurance = "1";//是否有保险(０代表给客户上过保险,1代表没有)
    String carLicenseState = "0";//是否上牌，0未上，１上牌
    String carLicenseType;//1公司牌，0个人牌
    String warrantyPolicyState = "0";//是否保修，1有保修

    String note;
    String warrantyPolicy;
    //periodsType 1分期0全款-1为无方案
    private String downPayment, monthPayment, fullPayment, instalmentPayment, fullPrice, periods, instalmentPeriods;
    int periodsType = -1;
    /**
     * Comma-joined ids of the chosen stores, each followed by a comma, e.g. "s1,s2,". The handler
     * strips the last character before sending, so it must not be empty when a save is sent.
     */
    String storeIds = "";
    int buyCarType = 1;
    String carTitle;
    /**
     * isOffer sends loading and saving through BiddingController instead of McController; isView
     * triggers a load of an existing plan; isAddPlan makes a successful save also attach the plan
     * to a bidding order.
     */
    boolean isOffer;
    boolean isAddPlan;
    boolean isView;
    /**
     * Sent as-is with the add-to-order request; stays 0 unless the intent carries it.
     */
    int localOrNot;
    private int finalPaymentType = 0;//0无尾款1有尾款

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_plan_detial;
    }

    /**
     * Reads the user's phone and token from the application and the plan context from the intent.
     * It also writes the car title into a bound view, so views must already be bound. The hasExtra
     * checks keep the defaults (buyCarType 1, localOrNot 0) when an extra is absent.
     */
    @Override
    public void getExtra() {
        phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
        token = MyApplication.getApplication().mUserEntity.getUserToken();
        businessId = MyApplication.getApplication().businessId;
        carTitle = getIntent().getStringExtra("carTitle");
        mTvMcPlanDetialCarTitle.setText(carTitle);
        carId = getIntent().getStringExtra("carId");
        skuId = getIntent().getStringExtra("skuId");
        biddingOrderId = getIntent().getStringExtra("biddingOrderId1");
        isView = getIntent().getBooleanExtra("isView", false);
        planId = getIntent().getStringExtra("newCarSkuId");
        isType = getIntent().getBooleanExtra("isType", false);
        isOffer = getIntent().getBooleanExtra("isOffer", false);
        isAddPlan = getIntent().getBooleanExtra("isAddPlan", false);
        if (getIntent().hasExtra("buyCarType")){
            buyCarType=getIntent().getIntExtra("buyCarType",1);
        }
        if (getIntent().hasExtra("localOrNot")){
            localOrNot=getIntent().getIntExtra("localOrNot",0);
        }
    }

    /**
     * Builds the plate-type picker, whose dismissal hides the dim mask, and a two-column store
     * grid that starts holding only the add button.
     */
    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("编辑购车方案");

        mPlateTypePop = new OrderPop(this, mListPlateType, "上牌类型");
        mPlateTypePop.setOnDismissListener(() -> mLayoutMask.setVisibility(View.GONE));
        /**
         * 选择门店的
         */
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Seeds the add-button entry that every later rebuild of the list re-appends as the last
        // item.
        StoreEntity entity = new StoreEntity();
        entity.storeName = "+ 新增门店";
        mListStoreName.add(entity);
        mSelectAdapter = new SelectAdapter(mListStoreName);
        mRecyclerView.setAdapter(mSelectAdapter);
    }

    /**
     * Both controllers post to the same handler. For viewing, only a time request with code 102 is
     * made here, and the plan itself is fetched when case 102 runs. For an offer, the detail is
     * requested directly and arrives as 203.
     */
    @Override
    public void init() {
        mMcController = new McController(this, mMyHandler);
        mBiddingController = new BiddingController(this, mMyHandler);

        if (isView){//查看
            mMcController.getCurrentTime(102);
        }
        if (isOffer){//报价
            mBiddingController.checkDetail1(planId);
        }


        // 监听软键盘状态
        SoftKeyBoardUtil.addOnSoftKeyBoardListener(this, new SoftKeyBoardUtil.OnSoftKeyBoardListener() {
            // Hiding the save button while the keyboard is up keeps it from sitting above the
            // input fields; it returns when the keyboard closes.
            @Override
            public void keyBoardShow() {
                //隐藏底部布局
                mTvPlanSave.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                //显示底部布局
                mTvPlanSave.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Copies a loaded plan into fields and views. Type 1 shows the instalment block and takes down
     * payment, monthly payment, periods and final-payment values. Type 0 shows the full-payment
     * block and takes only fullPrice. Any other value leaves both blocks as they were. Fields not
     * set by the chosen branch keep their earlier values and are still written into the edit texts
     * below.
     */
    @SuppressLint("SetTextI18n")
    private void setCarPlanInfos(McNewCarEntity entity) {
        periodsType = entity.periodsType;
        if (periodsType == 1) {//1分期０全款
            mLayoutFenqi.setVisibility(View.VISIBLE);
            mLayoutQuankuan.setVisibility(View.GONE);

            mTvMcPlanDetialCarPricePlan.setText(entity.periods + "期");

            downPayment = entity.downPayment;
            monthPayment = entity.monthPayment;
            periods = entity.periods;

            finalPaymentType = entity.finalPaymentType;
            instalmentPayment = entity.instalmentPayment;
            instalmentPeriods = entity.instalmentPeriods;
            fullPayment = entity.fullPayment;

            // With a final payment, the final-payment fields use the active colour and become
            // focusable so they can be edited. Without one, they are greyed and made
            // non-focusable, and the periods picker is disabled. This matches what the 尾款 checkbox
            // listener does.
            if (finalPaymentType == 1) {
                mCbWeiKuan.setChecked(true);
                mTvFenqiPeriods.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiPeriodsTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiMonthPaymentTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiFullPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mEtFenqiFullPrice.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiFullPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiMonthPayment.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiMonthPayment.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mEtFenqiMonthPayment.setFocusable(true);
                mEtFenqiMonthPayment.setFocusableInTouchMode(true);
                mEtFenqiFullPrice.setFocusable(true);
                mEtFenqiFullPrice.setFocusableInTouchMode(true);

                mTvFenqiPeriods.setEnabled(true);

            } else {
                mCbWeiKuan.setChecked(false);
                mTvFenqiPeriods.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiPeriodsTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiMonthPaymentTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiFullPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));

                mEtFenqiFullPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiFullPrice.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiMonthPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiMonthPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8));

                mEtFenqiMonthPayment.setFocusable(false);
                mEtFenqiMonthPayment.setFocusableInTouchMode(false);
                mEtFenqiFullPrice.setFocusable(false);
                mEtFenqiFullPrice.setFocusableInTouchMode(false);

                mTvFenqiPeriods.setEnabled(false);
            }

        } else if (periodsType == 0) {//０全款
            mLayoutFenqi.setVisibility(View.GONE);
            mLayoutQuankuan.setVisibility(View.VISIBLE);
            mTvMcPlanDetialCarPricePlan.setText("全款");

            fullPrice = entity.fullPrice;
        }

        mEtDownPayment.setText(downPayment);
        mEtMonthPayment.setText(monthPayment);
        // Only writes the final-payment period label when one is known, so the layout's default
        // text stays otherwise.
        if (!TextUtils.isEmpty(instalmentPeriods)) {
            mTvFenqiPeriods.setText(instalmentPeriods + "期");
        }
        mEtFenqiMonthPayment.setText(instalmentPayment);
        mEtFenqiFullPrice.setText(fullPayment);
        mEtQuankuanFullprice.setText(fullPrice);


        // carLicenseType is read only when the state is "1"; "1" shows 公司牌 and any other value
        // shows 个人牌. Checking the box also runs its change listener if the state changes and that
        // listener is already registered.
        if (!TextUtils.isEmpty(entity.carLicenseState) && entity.carLicenseState.equals("1")) {
            mCbPlate.setChecked(true);
            if (entity.carLicenseType.equals("1")) {
                mTvPlateType.setText("公司牌");
            } else {
                mTvPlateType.setText("个人牌");
            }
        } else {
            mCbPlate.setChecked(false);
        }

        // Insurance uses inverted values: "0" means insured and ticks the box.
        if (!TextUtils.isEmpty(entity.insurance) && entity.insurance.equals("0")) {
            mCbBaoxian.setChecked(true);
        } else {
            mCbBaoxian.setChecked(false);
        }

        if (!TextUtils.isEmpty(entity.warrantyPolicyState) && entity.warrantyPolicyState.equals("1")) {
            mCbBaoxiu.setChecked(true);
            // Every non-digit is replaced by "/", so a stored "3年60000公里" becomes "3/60000//".
            // Splitting on "/" then puts the year count first and the kilometre count second.
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            List<String> list = CommUtil.convertStrToList(p.matcher(entity.warrantyPolicy).replaceAll("/").trim(), "/");
            mEtBaoxiuYear.setText(list.get(0));
            mEtBaoxiuGongli.setText(list.get(1));
        } else {
            mCbBaoxiu.setChecked(false);
        }

        mEtMcPlanDetialCarNote.setText(entity.note);
        note = entity.note;
        warrantyPolicy = entity.warrantyPolicy;

        // Only non-empty values overwrite the defaults, so a missing flag keeps insurance "1",
        // plate state "0" and warranty state "0".
        if (!TextUtils.isEmpty(entity.insurance)) {
            insurance = entity.insurance;
        }
        if (!TextUtils.isEmpty(entity.carLicenseState)) {
            carLicenseState = entity.carLicenseState;
        }
        if (!TextUtils.isEmpty(entity.carLicenseType)) {
            carLicenseType = entity.carLicenseType;
        }
        if (!TextUtils.isEmpty(entity.warrantyPolicyState)) {
            warrantyPolicyState = entity.warrantyPolicyState;
        }

        // Rebuilds the store list from parallel comma-separated strings. storeNames must have at
        // least as many entries as storeIds, since each id index is also used to read a name. The
        // add entry is appended last, and storeIds is then recomputed from every item but that
        // one.
        if (!TextUtils.isEmpty(entity.storeIds)){
            String[] ids = TextUtils.split(entity.storeIds, ",");
            String[] names = TextUtils.split(entity.storeNames, ",");
            mListStoreName.clear();
            for (int i = 0; i < ids.length; i++) {
                StoreEntity entity1 = new StoreEntity();
                entity1.storeName = names[i];
                entity1.storeId = ids[i];
                entity1.isSelect = true;
                mListStoreName.add(entity1);
            }
            StoreEntity en = new StoreEntity();
            en.storeName = "+ 新增门店";
            mListStoreName.add(en);
            mSelectAdapter.setNewData(mListStoreName);
            storeIds = "";
            for (int i = 0; i < mSelectAdapter.getItemCount() - 1; i++) {
                storeIds += mSelectAdapter.getItem(i).storeId + ",";
            }
            MLog.e("storeIds=" + storeIds);
        }

    }
    /**
     * Same filling as setCarPlanInfos, for a bidding-detail entity. It calls equals on
     * carLicenseState, insurance and warrantyPolicyState directly, so it expects all three to be
     * present in the detail.
     */
    @SuppressLint("SetTextI18n")
    private void setCarPlanInfos1(CheckDetailEntity1 entity) {
        periodsType = entity.periodsType;
        if (periodsType == 1) {//1分期０全款
            mLayoutFenqi.setVisibility(View.VISIBLE);
            mLayoutQuankuan.setVisibility(View.GONE);

            mTvMcPlanDetialCarPricePlan.setText(entity.periods + "期");

            downPayment = entity.downPayment;
            monthPayment = entity.monthPayment;
            periods = entity.periods;

            finalPaymentType = entity.finalPaymentType;
            instalmentPayment = entity.instalmentPayment;
            instalmentPeriods = entity.instalmentPeriods;
            fullPayment = entity.fullPayment;

            if (finalPaymentType == 1) {
                mCbWeiKuan.setChecked(true);
                mTvFenqiPeriods.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiPeriodsTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiMonthPaymentTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiFullPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mEtFenqiFullPrice.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiFullPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiMonthPayment.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiMonthPayment.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mEtFenqiMonthPayment.setFocusable(true);
                mEtFenqiMonthPayment.setFocusableInTouchMode(true);
                mEtFenqiFullPrice.setFocusable(true);
                mEtFenqiFullPrice.setFocusableInTouchMode(true);

                mTvFenqiPeriods.setEnabled(true);

            } else {
                mCbWeiKuan.setChecked(false);
                mTvFenqiPeriods.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiPeriodsTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiMonthPaymentTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiFullPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));

                mEtFenqiFullPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiFullPrice.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiMonthPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiMonthPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8));

                mEtFenqiMonthPayment.setFocusable(false);
                mEtFenqiMonthPayment.setFocusableInTouchMode(false);
                mEtFenqiFullPrice.setFocusable(false);
                mEtFenqiFullPrice.setFocusableInTouchMode(false);

                mTvFenqiPeriods.setEnabled(false);
            }

        } else if (periodsType == 0) {//０全款
            mLayoutFenqi.setVisibility(View.GONE);
            mLayoutQuankuan.setVisibility(View.VISIBLE);
            mTvMcPlanDetialCarPricePlan.setText("全款");

            fullPrice = entity.fullPrice;
        }

        mEtDownPayment.setText(downPayment);
        mEtMonthPayment.setText(monthPayment);
        if (!TextUtils.isEmpty(instalmentPeriods)) {
            mTvFenqiPeriods.setText(instalmentPeriods + "期");
        }
        mEtFenqiMonthPayment.setText(instalmentPayment);
        mEtFenqiFullPrice.setText(fullPayment);
        mEtQuankuanFullprice.setText(fullPrice);


        if (entity.carLicenseState.equals("1")) {
            if (entity.carLicenseType.equals("1")) {
                mTvPlateType.setText("公司牌");
            } else {
                mTvPlateType.setText("个人牌");
            }
            mCbPlate.setChecked(true);
        } else {
            mCbPlate.setChecked(false);
        }

        if (entity.insurance.equals("0")) {
            mCbBaoxian.setChecked(true);
        } else {
            mCbBaoxian.setChecked(false);
        }

        if (entity.warrantyPolicyState.equals("1")) {
            mCbBaoxiu.setChecked(true);
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            List<String> list = CommUtil.convertStrToList(p.matcher(entity.warrantyPolicy).replaceAll("/").trim(), "/");
            mEtBaoxiuYear.setText(list.get(0));
            mEtBaoxiuGongli.setText(list.get(1));
        } else {
            mCbBaoxiu.setChecked(false);
        }
        mEtMcPlanDetialCarNote.setText(entity.note);
        note = entity.note;
        warrantyPolicy = entity.warrantyPolicy;

        if (!TextUtils.isEmpty(entity.insurance)) {
            insurance = entity.insurance;
        }
        if (!TextUtils.isEmpty(entity.carLicenseState)) {
            carLicenseState = entity.carLicenseState;
        }
        if (!TextUtils.isEmpty(entity.carLicenseType)) {
            carLicenseType = entity.carLicenseType;
        }
        if (!TextUtils.isEmpty(entity.warrantyPolicyState)) {
            warrantyPolicyState = entity.warrantyPolicyState;
        }

        if (!TextUtils.isEmpty(entity.storeIds)){
            String[] ids = TextUtils.split(entity.storeIds, ",");
            String[] names = TextUtils.split(entity.storeNames, ",");
            mListStoreName.clear();
            for (int i = 0; i < ids.length; i++) {
                StoreEntity entity1 = new StoreEntity();
                entity1.storeName = names[i];
                entity1.storeId = ids[i];
                entity1.isSelect = true;
                mListStoreName.add(entity1);
            }
            StoreEntity en = new StoreEntity();
            en.storeName = "+ 新增门店";
            mListStoreName.add(en);
            mSelectAdapter.setNewData(mListStoreName);
            storeIds = "";
            for (int i = 0; i < mSelectAdapter.getItemCount() - 1; i++) {
                storeIds += mSelectAdapter.getItem(i).storeId + ",";
            }
            MLog.e("storeIds=" + storeIds);
        }

    }

    /**
     * Dismisses and drops both period popups so none stays attached to a paused window; the click
     * handlers recreate them when needed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mNewPeriodsPop1) {
            mNewPeriodsPop1.dismiss();
            mNewPeriodsPop1 = null;
        }
        if (null != mNewPeriodsPop2) {
            mNewPeriodsPop2.dismiss();
            mNewPeriodsPop2 = null;
        }
    }

    /**
     * Wires the pickers, checkboxes, store grid and save button. The plate-type item listener
     * needs mPlateTypePop, so findView must have run first.
     */
    @Override
    public void setListener() {
        // Opens the main period picker preselected on the current periods, or on "全款" when none is
        // set. Choosing "全款" sets periodsType to 0 and shows the full-payment block. Any other
        // choice sets it to 1 and shows the instalment block. The submit callback is set again on
        // each click, which replaces the earlier one.
        mTvMcPlanDetialCarPricePlan.setOnClickListener(view -> {
            if (null == mNewPeriodsPop1) {
                mNewPeriodsPop1 = new NewPeriodsPop(this, false);
                mNewPeriodsPop1.setOnDismissListener(() -> mLayoutMask.setVisibility(View.GONE));
            }
            if (!TextUtils.isEmpty(periods)) {
                mNewPeriodsPop1.setIconPeriods(periods);
            } else {
                mNewPeriodsPop1.setIconPeriods("全款");
            }
            mNewPeriodsPop1.showPopupWindow(mLayoutMain, mLayoutMask);
            mNewPeriodsPop1.setSubmitOnclick((periods, periodsString) -> {
                mTvMcPlanDetialCarPricePlan.setText(periodsString);
                this.periods = periods;
                if (periods.equals("全款")) {
                    periodsType = 0;
                    mLayoutFenqi.setVisibility(View.GONE);
                    mLayoutQuankuan.setVisibility(View.VISIBLE);
                } else {
                    periodsType = 1;
                    mLayoutFenqi.setVisibility(View.VISIBLE);
                    mLayoutQuankuan.setVisibility(View.GONE);
                }
            });
        });

        // Picks the number of final-payment periods. The chosen value is stored in
        // instalmentPeriods, and its display text goes into the label.
        mTvFenqiPeriods.setOnClickListener(view -> {
            if (null == mNewPeriodsPop2) {
                mNewPeriodsPop2 = new NewPeriodsPop(this, true);
                mNewPeriodsPop2.setOnDismissListener(() -> mLayoutMask.setVisibility(View.GONE));
            }
            if (!TextUtils.isEmpty(instalmentPeriods)) {
                mNewPeriodsPop2.setIconPeriods(instalmentPeriods);
            }
            mNewPeriodsPop2.showPopupWindow(mLayoutMain, mLayoutMask);
            mNewPeriodsPop2.setSubmitOnclick((periods, periodsString) -> {
                mTvFenqiPeriods.setText(periodsString);
                this.instalmentPeriods = periods;
            });
        });

        // Toggles the final payment. finalPaymentType becomes 1 or 0, and the final-payment inputs
        // are enabled or greyed and locked the same way as when a plan is loaded.
        mCbWeiKuan.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                finalPaymentType = 1;
                mTvFenqiPeriods.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiPeriodsTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiMonthPaymentTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTvFenqiFullPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mEtFenqiFullPrice.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiFullPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiMonthPayment.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEtFenqiMonthPayment.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mEtFenqiMonthPayment.setFocusable(true);
                mEtFenqiMonthPayment.setFocusableInTouchMode(true);
                mEtFenqiFullPrice.setFocusable(true);
                mEtFenqiFullPrice.setFocusableInTouchMode(true);

                mTvFenqiPeriods.setEnabled(true);

            } else {
                finalPaymentType = 0;
                mTvFenqiPeriods.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiPeriodsTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiMonthPaymentTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTvFenqiFullPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));

                mEtFenqiFullPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiFullPrice.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiMonthPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEtFenqiMonthPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8));

                mEtFenqiMonthPayment.setFocusable(false);
                mEtFenqiMonthPayment.setFocusableInTouchMode(false);
                mEtFenqiFullPrice.setFocusable(false);
                mEtFenqiFullPrice.setFocusableInTouchMode(false);

                mTvFenqiPeriods.setEnabled(false);
            }
        });

        // Tapping the last cell (the add button) opens the store picker with the current ids under
        // request 501. Tapping any other cell removes that store and recomputes storeIds, e.g.
        // removing "s1" from "s1,s2," leaves "s2,".
        mSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == adapter.getItemCount() - 1) {
                Intent intent = new Intent(this, SelectStoreActivity.class);
                intent.putExtra("storeIds", storeIds);
                CommUtil.startActivityForResult(this, intent, 501);
            } else {
                mSelectAdapter.remove(position);
                storeIds = "";
                for (int i = 0; i < mSelectAdapter.getItemCount() - 1; i++) {
                    storeIds += mSelectAdapter.getItem(i).storeId + ",";
                }
                MLog.e("storeIds=" + storeIds);
            }
        });

        // Ticked means insured, stored as "0"; unticked is stored as "1".
        mCbBaoxian.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                insurance = "0";
            } else {
                insurance = "1";
            }
        });

        //保存方案
        mTvPlanSave.setOnClickListener(view -> {
            // Save first copies every amount and the note from the edit texts into fields, because
            // the handler sends those fields rather than reading the views. Then it checks the
            // choices in order, stopping at the first gap with a toast. It checks the price plan,
            // then the amounts for that plan, then the stores, plate type and warranty. Only when
            // all pass does it request the time with code 101.
            downPayment = mEtDownPayment.getText().toString();
            monthPayment = mEtMonthPayment.getText().toString();
            instalmentPayment = mEtFenqiMonthPayment.getText().toString();
            fullPayment = mEtFenqiFullPrice.getText().toString();
            fullPrice = mEtQuankuanFullprice.getText().toString();
            note = mEtMcPlanDetialCarNote.getText().toString();

            // periodsType stays -1 until a plan is loaded or a period is picked, so a new plan
            // cannot be saved before then.
            if (periodsType == -1) {
                showToast("请选择价格方案");
            } else {
                if (periodsType == 1) {
                    if (TextUtils.isEmpty(downPayment)) {
                        showToast("请输入首付金额");
                        return;
                    }
                    if (TextUtils.isEmpty(monthPayment)) {
                        showToast("请输入月供金额");
                        return;
                    }
                    if (finalPaymentType == 1) {//有尾款
                        // This passes when a lump-sum amount is given, or when both instalment
                        // periods and instalment payment are given.
                        if ((TextUtils.isEmpty(instalmentPayment) || TextUtils.isEmpty(instalmentPeriods))
                                && TextUtils.isEmpty(fullPayment)) {
                            showToast("尾款信息不完整");
                            return;
                        }
                    }

                } else {
                    if (TextUtils.isEmpty(fullPrice)) {
                        showToast("请输入全款金额");
                        return;
                    }
                }

                // When a lump-sum final payment is given but only one of the instalment fields is
                // filled, both are cleared. For example, fullPayment "50000" with
                // instalmentPeriods "12" and an empty instalmentPayment sends both as "".
                if (finalPaymentType == 1 && !TextUtils.isEmpty(fullPayment)) {//有尾款并且一次性付尾款
                    if (TextUtils.isEmpty(instalmentPeriods) || TextUtils.isEmpty(instalmentPayment)) {
                        instalmentPeriods = "";
                        instalmentPayment = "";
                    }
                }

                // An empty storeIds means no store is chosen and stops the save. This keeps the
                // handler's trailing-comma trim from running on an empty string.
                if (TextUtils.isEmpty(storeIds.replaceAll(",", " "))) {
                    showToast("门店不能为空");
                    return;
                }
                // If plating is ticked but no type is chosen, only a toast is shown and no request
                // is made. The warranty is saved whether plating is ticked or not.
                if (mCbPlate.isChecked() && TextUtils.isEmpty(mTvPlateType.getText().toString())) {
                        showToast("请选择上牌类型");
                    } else {
                        // With warranty ticked, both year and kilometre are required and joined
                        // as, e.g., "3年60000公里". When unticked, the state is sent as "0" and
                        // warrantyPolicy keeps whatever value it already held.
                        if (mCbBaoxiu.isChecked()) {
                            warrantyPolicyState = "1";
                            if (TextUtils.isEmpty(mEtBaoxiuYear.getText().toString())) {
                                showToast("请输入保修年数");
                                return;
                            }
                            if (TextUtils.isEmpty(mEtBaoxiuGongli.getText().toString())) {
                                showToast("请输入保修公里数");
                                return;
                            }
                            warrantyPolicy = mEtBaoxiuYear.getText().toString() + "年" + mEtBaoxiuGongli.getText().toString() + "公里";
                            mMcController.getCurrentTime(101);

                        } else {
                            warrantyPolicyState = "0";
                            mMcController.getCurrentTime(101);
                        }
                    }
            }
        });

        // Plate state follows the box directly, and the type row is shown only while plating is
        // ticked.
        mCbPlate.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                mLayoutPlateType.setVisibility(View.VISIBLE);
                carLicenseState = "1";
            } else {
                mLayoutPlateType.setVisibility(View.GONE);
                carLicenseState = "0";
            }
        });

        // Only shows or hides the warranty inputs; the warranty state itself is decided when
        // saving.
        mCbBaoxiu.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                mLayoutBaoxiuInfo.setVisibility(View.VISIBLE);
            } else {
                mLayoutBaoxiuInfo.setVisibility(View.GONE);
            }
        });

        mTvPlateType.setOnClickListener(view -> {
            if (null != mPlateTypePop) {
                mPlateTypePop.showPopupWindow(mLayoutMain, mLayoutMask);
            }
        });

        // The list index becomes the type code: position 0 (个人牌) gives "0", and position 1 (公司牌)
        // gives "1".
        mPlateTypePop.setItemClick((s, position) -> {
            mTvPlateType.setText(s);
            carLicenseType = position + "";
        });

    }

    /**
     * The store picker answers request 501 with result code 601 and a parcelable "storeList". The
     * returned list replaces the grid after the add entry is appended, and storeIds is rebuilt
     * from it. Any other result leaves the selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 501:
                if (resultCode == 601) {
                    Bundle bundle = data.getExtras();
                    assert bundle != null;
                    ArrayList<StoreEntity> list = bundle.getParcelableArrayList("storeList");
                    if (null != list) {

                        StoreEntity entity = new StoreEntity();
                        entity.storeName = "+ 新增门店";
                        list.add(entity);
                        mSelectAdapter.setNewData(list);
                        storeIds = "";
                        for (int i = 0; i < mSelectAdapter.getItemCount() - 1; i++) {
                            storeIds += mSelectAdapter.getItem(i).storeId + ",";
                        }
                        MLog.e("storeIds=" + storeIds);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static, and holding the activity only weakly, so queued replies do not keep a finished
     * activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<McPlanDetialActivity> mWeakReference;

        public MyHandler(McPlanDetialActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            McPlanDetialActivity activity = mWeakReference.get();
            // the activity may already be gone when a late response arrives
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 101:
                    // Both branches send the same plan fields with the fetched time. Offers go to
                    // BiddingController.editPlan1; all other saves go to McController.setSchemes.
                    // The substring drops the trailing comma of storeIds, so "s1,s2," is sent as
                    // "s1,s2".
                    if (!activity.isOffer) {
                        activity.mMcController.setSchemes(activity.phone, activity.token, activity.businessId, activity.mMcController.getTime(),
                                activity.skuId, activity.periodsType + "", activity.downPayment, activity.monthPayment, activity.periods,
                                activity.warrantyPolicy, activity.insurance, activity.instalmentPeriods, activity.instalmentPayment,
                                activity.fullPayment, activity.fullPrice, activity.note, activity.carLicenseState,
                                activity.carLicenseType, activity.warrantyPolicyState, activity.planId,
                                activity.storeIds.substring(0, activity.storeIds.length() - 1),activity.finalPaymentType+"");
                    } else {
                        activity.mBiddingController.editPlan1(activity.phone, activity.token, activity.businessId, activity.mMcController.getTime(),
                                activity.skuId, activity.periodsType + "", activity.downPayment, activity.monthPayment, activity.periods,
                                activity.warrantyPolicy, activity.insurance, activity.instalmentPeriods, activity.instalmentPayment,
                                activity.fullPayment, activity.fullPrice, activity.note, activity.carLicenseState,
                                activity.carLicenseType, activity.warrantyPolicyState, activity.planId,
                                activity.storeIds.substring(0, activity.storeIds.length() - 1),activity.finalPaymentType+"");
                    }


                    break;
                case 102:
                    // Runs after the time request from init. It loads the plan with that time, and
                    // the plan later arrives as 202.
                    activity.mMcController.getCarPlanInfos(activity.phone, activity.token, activity.planId, activity.mMcController.getTime());
                    break;
                case 201:
                    // When the plan belongs to a bidding order, the appointment id from
                    // McController is wrapped as a one-element JSON array and sent with the order
                    // id and localOrNot. Otherwise the activity closes with result 102.
                    if (activity.isAddPlan){
                        Map<String, Object> params = new HashMap<>();
                        String[] aId = {activity.mMcController.getAppointmentIds()};
                        params.put("biddingOrderId", activity.biddingOrderId);
                        params.put("appointmentIds", new Gson().toJson(aId));
                        params.put("localOrNot", activity.localOrNot);
                        activity.mBiddingController.addPlan1(params);
                    }else {
                        activity.showToast("新增套餐成功");
                        activity.setResult(102);
                        activity.finish();
                    }
                    break;
                case 202:
                    // Fills the form from the plan McController loaded.
                    activity.setCarPlanInfos(activity.mMcController.getMcNewCarEntity());
                    break;
                case 203:
                    // Fills the form from the bidding detail BiddingController loaded.
                    activity.setCarPlanInfos1(activity.mBiddingController.getCheckDetailEntity1());
                    break;
                case 204:
                    // The plan was added to the bidding order; closes with result 102, the same
                    // result as a plain save.
                    activity.showToast("新增套餐成功");
                    activity.setResult(102);
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
