/*
 * Lets a merchant edit a used-car listing: plate date, mileage, colour, plate location, emission
 * standard, gearbox, store, optional insurance and inspection dates, up to eight photos and five
 * price plans, then submits it. getExtra reads the login session and intent extras. When an
 * "itemBean" is passed, findView copies its fields into screen state and into five plan entities.
 * init hands any existing photo paths to LoginController, and setListener wires the pickers,
 * popups and save button. Results from the photo picker, store list and plan editor return through
 * onActivityResult, and controller replies arrive on MyHandler keyed by the request codes 802,
 * 902, 111 and 105. selectList, which the grid shows, and the controller's path list must stay
 * aligned index by index.
 */
package com.galrivo.xc.ui.merchants;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.entity.SecondCarPlanEntity;
import com.galrivo.xc.entity.StoreEntity;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.ui.merchants.selectstore.SelectStoreActivity;
import com.galrivo.xc.ui.order.OrderPop;
import com.galrivo.xc.ui.user.FullyGridLayoutManager;
import com.galrivo.xc.ui.user.apply.GridImageAdapter;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.SoftKeyBoardUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen state lives in plain fields shared by the lifecycle methods, the click lambdas,
 * onActivityResult and MyHandler, so a value set in one place is read in another.
 */
public class McSecondCarPlanDetialActivity extends BaseActivity {
    /**
     * Assigned in getExtra; the store-selection click handler uses it as both the launch context
     * and the activity that receives result 601.
     */
    McSecondCarPlanDetialActivity mActivity;
    /**
     * One handler is given to both McController and LoginController, so their replies come back as
     * messages whose what values are the request codes passed to them here.
     */
    MyHandler mHandler = new MyHandler(this);
    /**
     * Read from the "carOldId" extra and sent as "id", only when the screen is not in offer mode.
     */
    String id;
    String skuId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_car_plan_detial;
    }


    @BindView(R.id.et_mileage)
    EditText mEtMileage;
    @BindView(R.id.tv_mc_pailiang)//排量标准
            TextView mTvPailiang;
    @BindView(R.id.tv_mc_biansuxiang)//变速箱类型
            TextView mTvBiansuxiang;
    @BindView(R.id.tv_mc_plan_address)//车牌所在地
            TextView mTvPlanAddress;
    @BindView(R.id.tv_mc_plate_time)//上牌日期
            TextView mTvMcPlateTime;
    @BindView(R.id.et_color)//车辆颜色
            EditText mEtColor;
    @BindView(R.id.tv_merchants_name3)//门店
            TextView mTvName3;
    @BindView(R.id.tv_insureTime1)//强险到期时间
            TextView mTvInsureTime1;
    @BindView(R.id.tv_insureTime2)//商业险到期时间
            TextView mTvInsureTime2;
    @BindView(R.id.tv_annualTime)//年审到期时间
            TextView mTvAnnualTime;
    @BindView(R.id.tv_sc_plan_price)
    TextView mTvPlanPrice;
    @BindView(R.id.tv_mc_plan_periods1)
    TextView mTvPlanPeriods1;
    @BindView(R.id.tv_mc_plan_periods2)
    TextView mTvPlanPeriods2;
    @BindView(R.id.tv_mc_plan_periods3)
    TextView mTvPlanPeriods3;
    @BindView(R.id.tv_mc_plan_periods4)
    TextView mTvPlanPeriods4;
    /**
     * Despite its name, this field is bound to the fifth period label, and that label's visibility
     * follows the 48-period plan (mEntity48).
     */
    @BindView(R.id.tv_mc_plan_periods5)
    TextView mTvPlanPeriods48;

    @BindView(R.id.cb_second_car_time1)
    CheckBox mCbTime1;
    @BindView(R.id.cb_second_car_time2)
    CheckBox mCbTime2;
    @BindView(R.id.cb_second_car_time3)
    CheckBox mCbTime3;
    @BindView(R.id.ll_second_car_time1)
    LinearLayout mLayoutTime1;
    @BindView(R.id.ll_second_car_time2)
    LinearLayout mLayoutTime2;
    @BindView(R.id.rl_second_car_time3)
    RelativeLayout mLayoutTime3;

    /**
     * Each plan stands for one payment term, going by the payload keys built on save: mEntity1
     * uses the suffix 12, mEntity2 24, mEntity3 36 and mEntity48 48, while mEntity4 is the
     * full-payment plan sent as enableFull and amount.
     */
    SecondCarPlanEntity mEntity1, mEntity2, mEntity3, mEntity4, mEntity48;//价格方案

    McNewCarEntity mMcNewCarEntity;

    /**
     * Created in init and used by both the save handler and MyHandler case 802.
     */
    McController mMcController;

    //省市选择
    ProvincesCitiesPop mProvincesCitiesPop;
    //时间选择器
    TimePickerView pvTime1, pvTime2, pvTime3, pvTime4;
    //保存
    @BindView(R.id.tv_saveClick)
    TextView mTvSaveClick;

    //绑定手机号
    String phone;
    //token
    String token;
    /**
     * Copied from the application object in getExtra and sent only in the non-offer payload.
     */
    String businessId;

    /**
     * Starts empty so that save refuses to submit until a store comes from the item bean or from
     * the store list (request 601).
     */
    String storeId = "";

    /**
     * 4种排量标准筛选框弹出
     */
    OrderPop mPialiangPop;
    /**
     * The chosen text itself, not its index, becomes outType and is sent as-is.
     */
    List<String> mPailiangList = Arrays.asList("国III", "国IV", "国V", "国VI");
    /**
     * 变速箱类型筛选框弹出
     */
    OrderPop mBiansuxiangPop;
    /**
     * The index picked here becomes dataType as a string, so index 0 gives "0", which findView
     * shows as the first entry and any other value as the second.
     */
    List<String> mBiansuxiangList = Arrays.asList("自动", "手动");
    /**
     * 过户类型筛选框弹出
     */
    OrderPop mGuohuPop;
    List<String> mGuohuList = Arrays.asList("个人牌", "公司牌");

    //车牌年份，月份
    String registerTimeYear;
    /**
     * Filled from the item bean, then overwritten on save by splitting the plate-date text at "-".
     */
    String registerTimeMonth;
    //行驶里程
    String mileage;
    //车辆颜色
    String color;
    //排放标准
    String outType;
    //变速箱类型(0自动，1手动)
    String dataType;
    //省市
    String city;
    /**
     * province and city hold the ids returned by the location popup; the text view shows the names
     * instead.
     */
    String province;
    //强险到期时间
    String insureTime1;
    //商业险到期时间
    String insureTime2;
    //年审到期时间
    String annualTime;
    private String carId;
    private String biddingOrderId2;
    /**
     * Chooses both the identity fields placed in the payload and which controller call submits it.
     */
    boolean isOffer;

    /**
     * A TreeMap keeps its keys in natural sorted order whatever order they were put in; the same
     * map and its dataSign are read later by MyHandler case 802, so both must be set before the
     * time request is made.
     */
    TreeMap<String, Object> params;
    String dataSign;
    private GridImageAdapter adapter;
    /**
     * Defaults to 1 unless the intent carries the extra; it is added to the payload only in offer
     * mode and is also passed to the plan editor.
     */
    private int buyCarType = 1;//购车包类型
    private int localOrNot = 1; //本地牌 异地牌

    //是否编辑
    boolean isView;

    @BindView(R.id.rv_mcsecond_car_image)
    RecyclerView mRecyclerView;

    //上传图片控制器
    LoginController mLoginController;
    /**
     * selectList feeds the photo grid, while mListPath collects only the prefilled remote paths in
     * the same order, to seed LoginController in init.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    List<String> mListPath = new ArrayList<>();
    /**
     * Written by the delete listener and read by MyHandler case 111, which carries out the removal
     * once the delete request has been answered.
     */
    int position1 = 0;
    //图片地址
    String path1;
    /**
     * The eight path fields are used only in findView, to build the two photo lists from the item
     * bean.
     */
    String path2;
    String path3;
    String path4;
    String path5;
    String path6;
    String path7;
    String path8;

    /**
     * Runs before findView uses any of these values; the session getters are chained directly on
     * the application's user entity.
     */
    @Override
    public void getExtra() {
        mActivity = this;
        phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
        token = MyApplication.getApplication().mUserEntity.getUserToken();
        businessId = MyApplication.getApplication().businessId;
        id = getIntent().getStringExtra("carOldId");
        skuId = getIntent().getStringExtra("skuId");
        isOffer = getIntent().getBooleanExtra("isOffer", false);
        carId = getIntent().getStringExtra("carId");
        biddingOrderId2 = getIntent().getStringExtra("biddingOrderId2");
        // An "itemBean" parcel turns the screen into an edit of an existing listing; without one,
        // every field starts blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMcNewCarEntity = bundle.getParcelable("itemBean");
        }
        // hasExtra keeps the field default of 1 when the caller sends nothing, which also makes
        // the default given to getIntExtra irrelevant.
        if (getIntent().hasExtra("buyCarType")) {
            buyCarType = getIntent().getIntExtra("buyCarType", 1);
        }
        if (getIntent().hasExtra("localOrNot")) {
            localOrNot = getIntent().getIntExtra("localOrNot", 1);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findView() {
        // The title is set here and never changes, whether or not an item bean was passed.
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("编辑购车方案");


        // All five plans are created up front, so they exist for a blank listing too; save and the
        // plan editor read isEnable on each of them without a null check.
        mEntity1 = new SecondCarPlanEntity();
        mEntity2 = new SecondCarPlanEntity();
        mEntity3 = new SecondCarPlanEntity();
        mEntity4 = new SecondCarPlanEntity();
        mEntity48 = new SecondCarPlanEntity();

        // Each picker is built once, and setListener only calls show on it.
        initTimePicker();
        initTimePicker1();
        initTimePicker2();
        initTimePicker3();

        // The three popups must exist before setListener attaches item listeners to them.
        mPialiangPop = new OrderPop(this, mPailiangList, "排放标准");
        mBiansuxiangPop = new OrderPop(this, mBiansuxiangList, "变速箱");
        mGuohuPop = new OrderPop(this, mGuohuList, "过户类型");

        // Built unconditionally; setListener registers its finish callback without a null check.
        mProvincesCitiesPop = new ProvincesCitiesPop(this);

        if (mMcNewCarEntity != null) {

            // Copied into fields first so the eight checks below read local state rather than the
            // bean.
            path1 = mMcNewCarEntity.imagePath1;
            path2 = mMcNewCarEntity.imagePath2;
            path3 = mMcNewCarEntity.imagePath3;
            path4 = mMcNewCarEntity.imagePath4;
            path5 = mMcNewCarEntity.imagePath5;
            path6 = mMcNewCarEntity.imagePath6;
            path7 = mMcNewCarEntity.imagePath7;
            path8 = mMcNewCarEntity.imagePath8;
            // Clearing and then appending only non-empty paths keeps both lists in one compacted
            // order: if path2 is empty and path3 is set, path3 lands at index 1 in both, and on
            // save it goes out as imagePath2.
            mListPath.clear();
            selectList.clear();
            if (!TextUtils.isEmpty(path1)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path1);
                selectList.add(media);
                mListPath.add(path1);
            }
            if (!TextUtils.isEmpty(path2)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path2);
                selectList.add(media);
                mListPath.add(path2);
            }
            if (!TextUtils.isEmpty(path3)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path3);
                selectList.add(media);
                mListPath.add(path3);
            }
            if (!TextUtils.isEmpty(path4)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path4);
                selectList.add(media);
                mListPath.add(path4);
            }
            if (!TextUtils.isEmpty(path5)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path5);
                selectList.add(media);
                mListPath.add(path5);
            }
            if (!TextUtils.isEmpty(path6)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path6);
                selectList.add(media);
                mListPath.add(path6);
            }
            if (!TextUtils.isEmpty(path7)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path7);
                selectList.add(media);
                mListPath.add(path7);
            }
            if (!TextUtils.isEmpty(path8)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path8);
                selectList.add(media);
                mListPath.add(path8);
            }
            city = mMcNewCarEntity.city;
            province = mMcNewCarEntity.province;
            registerTimeYear = mMcNewCarEntity.registerTimeYear;
            registerTimeMonth = mMcNewCarEntity.registerTimeMonth;

            mileage = mMcNewCarEntity.mileage;
            color = mMcNewCarEntity.color;
            outType = mMcNewCarEntity.outType;
            dataType = mMcNewCarEntity.dataType;
            insureTime1 = mMcNewCarEntity.insureTime1;
            insureTime2 = mMcNewCarEntity.insureTime2;
            annualTime = mMcNewCarEntity.annualTime;


            // Shown as "year-month" only when both parts exist, which is the same "-" separated
            // form that save splits into year and month.
            if (!TextUtils.isEmpty(registerTimeYear) && !TextUtils.isEmpty(registerTimeMonth)) {
                mTvMcPlateTime.setText(registerTimeYear + "-" + registerTimeMonth);
            }
            mEtMileage.setText(mileage);
            mEtColor.setText(color);
            // The display text uses the bean's name strings, while province and city keep the
            // bean's values that are sent on save.
            if (!TextUtils.isEmpty(mMcNewCarEntity.provinceStr) && !TextUtils.isEmpty(mMcNewCarEntity.cityStr))
                mTvPlanAddress.setText(mMcNewCarEntity.provinceStr + " " + mMcNewCarEntity.cityStr);


            //排放标准
            mTvPailiang.setText(outType);
            //变速箱
            if (!TextUtils.isEmpty(dataType)) {
                // Only "0" means automatic; any other non-empty value is shown as manual.
                if (dataType.equals("0")) {
                    mTvBiansuxiang.setText("自动");
                } else mTvBiansuxiang.setText("手动");
            }
            //店铺
            if (!TextUtils.isEmpty(mMcNewCarEntity.storeId)) {
                // The bean's store is taken only when it has an id, otherwise storeId stays empty
                // and save will ask for a store.
                storeId = mMcNewCarEntity.storeId;
                mTvName3.setText(mMcNewCarEntity.storeName);
            }
            mTvInsureTime1.setText(insureTime1);
            mTvInsureTime2.setText(insureTime2);
            mTvAnnualTime.setText(annualTime);

            // Each optional date row starts ticked and visible only when the bean has that date;
            // the text views above are filled either way.
            if (!TextUtils.isEmpty(insureTime1)) {
                mCbTime1.setChecked(true);
                mLayoutTime1.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(insureTime2)) {
                mCbTime2.setChecked(true);
                mLayoutTime2.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(annualTime)) {
                mCbTime3.setChecked(true);
                mLayoutTime3.setVisibility(View.VISIBLE);
            }


            // Each flag string maps to true only when it equals "1"; null or any other value gives
            // false. The 12-period plan is filled first.
            mEntity1.downPayment = mMcNewCarEntity.downPayment12;
            mEntity1.monthPayment = mMcNewCarEntity.monthPayment12;
            if (mMcNewCarEntity.finalPayment12 != null)
                mEntity1.isHasWeikuan = mMcNewCarEntity.finalPayment12.equals("1");
            else mEntity1.isHasWeikuan = false;

            if (mMcNewCarEntity.enable12 != null)
                mEntity1.isEnable = mMcNewCarEntity.enable12.equals("1");
            else mEntity1.isEnable = false;

            mEntity1.periods = mMcNewCarEntity.instalmentPeriods12;
            mEntity1.weikuanMonthPayment = mMcNewCarEntity.instalmentPayment12;
            mEntity1.onePayAll = mMcNewCarEntity.fullPayment12;
            // An empty assignedType means the plan has no plate type, and plateType is then left
            // at the entity's default.
            if (TextUtils.isEmpty(mMcNewCarEntity.assignedType12)) {
                mEntity1.isHasPlateType = false;
            } else {
                mEntity1.isHasPlateType = true;
                mEntity1.plateType = mMcNewCarEntity.assignedType12;
            }

            // The 24-period plan follows the same mapping from the fields ending in 24.
            mEntity2.downPayment = mMcNewCarEntity.downPayment24;
            mEntity2.monthPayment = mMcNewCarEntity.monthPayment24;

            if (mMcNewCarEntity.finalPayment24 != null)
                mEntity2.isHasWeikuan = mMcNewCarEntity.finalPayment24.equals("1");

            if (mMcNewCarEntity.enable24 != null)
                mEntity2.isEnable = mMcNewCarEntity.enable24.equals("1");
            else mEntity2.isEnable = false;

            mEntity2.periods = mMcNewCarEntity.instalmentPeriods24;
            mEntity2.weikuanMonthPayment = mMcNewCarEntity.instalmentPayment24;
            mEntity2.onePayAll = mMcNewCarEntity.fullPayment24;

            if (TextUtils.isEmpty(mMcNewCarEntity.assignedType24)) {
                mEntity2.isHasPlateType = false;
            } else {
                mEntity2.isHasPlateType = true;
                mEntity2.plateType = mMcNewCarEntity.assignedType24;
            }

            // The 36-period plan follows the same mapping from the fields ending in 36.
            mEntity3.downPayment = mMcNewCarEntity.downPayment36;
            mEntity3.monthPayment = mMcNewCarEntity.monthPayment36;
            if (mMcNewCarEntity.finalPayment36 != null)
                mEntity3.isHasWeikuan = mMcNewCarEntity.finalPayment36.equals("1");
            else mEntity3.isHasWeikuan = false;
            if (mMcNewCarEntity.enable36 != null)
                mEntity3.isEnable = mMcNewCarEntity.enable36.equals("1");
            else
                mEntity3.isEnable = false;
            mEntity3.periods = mMcNewCarEntity.instalmentPeriods36;
            mEntity3.weikuanMonthPayment = mMcNewCarEntity.instalmentPayment36;
            mEntity3.onePayAll = mMcNewCarEntity.fullPayment36;


            if (TextUtils.isEmpty(mMcNewCarEntity.assignedType36)) {
                mEntity3.isHasPlateType = false;
            } else {
                mEntity3.isHasPlateType = true;
                mEntity3.plateType = mMcNewCarEntity.assignedType36;
            }

            // The 48-period plan is held in mEntity48, not in mEntity4.
            mEntity48.downPayment = mMcNewCarEntity.downPayment48;
            mEntity48.monthPayment = mMcNewCarEntity.monthPayment48;
            if (mMcNewCarEntity.finalPayment48 != null)
                mEntity48.isHasWeikuan = mMcNewCarEntity.finalPayment48.equals("1");
            else mEntity48.isHasWeikuan = false;

            if (mMcNewCarEntity.enable48 != null)
                mEntity48.isEnable = mMcNewCarEntity.enable48.equals("1");
            else mEntity48.isEnable = false;

            mEntity48.periods = mMcNewCarEntity.instalmentPeriods48;
            mEntity48.weikuanMonthPayment = mMcNewCarEntity.instalmentPayment48;
            mEntity48.onePayAll = mMcNewCarEntity.fullPayment48;


            if (TextUtils.isEmpty(mMcNewCarEntity.assignedType48)) {
                mEntity48.isHasPlateType = false;
            } else {
                mEntity48.isHasPlateType = true;
                mEntity48.plateType = mMcNewCarEntity.assignedType48;
            }

            // The full-payment plan carries only a total amount, a plate type and an enable flag,
            // with no down payment or periods.
            mEntity4.allPayPrice = mMcNewCarEntity.amount;
            if (TextUtils.isEmpty(mMcNewCarEntity.assignedTypeFull)) {
                mEntity4.isHasPlateType = false;
            } else {
                mEntity4.isHasPlateType = true;
                mEntity4.plateType = mMcNewCarEntity.assignedTypeFull;
            }
            if (mMcNewCarEntity.enableFull != null)
                mEntity4.isEnable = mMcNewCarEntity.enableFull.equals("1");
            else mEntity4.isEnable = false;

            // Each plan's label is visible exactly when that plan is enabled; onActivityResult
            // repeats this after the plan editor returns.
            mTvPlanPeriods1.setVisibility(mEntity1.isEnable ? View.VISIBLE : View.GONE);
            mTvPlanPeriods2.setVisibility(mEntity2.isEnable ? View.VISIBLE : View.GONE);
            mTvPlanPeriods3.setVisibility(mEntity3.isEnable ? View.VISIBLE : View.GONE);
            mTvPlanPeriods48.setVisibility(mEntity48.isEnable ? View.VISIBLE : View.GONE);
            mTvPlanPeriods4.setVisibility(mEntity4.isEnable ? View.VISIBLE : View.GONE);

        }

        // Three columns, and nested scrolling is turned off so the grid scrolls with the page
        // around it.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The request codes given later to delImage (111) and upLoadImageMore (105) are the ones
        // MyHandler handles for photo removal and upload.
        mLoginController = new LoginController(this, mHandler);
        adapter = new GridImageAdapter(this, mOnAddPicClickListener, mLoginController);
        // The adapter is handed this list object; because onActivityResult assigns a new list to
        // selectList, the adapter is given it again afterwards.
        adapter.setList(selectList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(mOnItemClickListener);

    }

    @Override
    public void init() {
        // Seeds the controller with the prefilled remote paths, so its path list lines up with
        // selectList index by index; save reads photo paths from that list.
        if (mListPath.size() > 0) {
            mLoginController.setPath1(mLoginController.getStringPath(mListPath));
            mLoginController.setStringList1(mListPath);
        }
        // Created here, after findView, and used by the save handler and MyHandler case 802.
        mMcController = new McController(this, mHandler);

        // The save button is hidden while the soft keyboard is open and shown again when it
        // closes.
        SoftKeyBoardUtil.addOnSoftKeyBoardListener(this, new SoftKeyBoardUtil.OnSoftKeyBoardListener() {
            @Override
            public void keyBoardShow() {
                mTvSaveClick.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                mTvSaveClick.setVisibility(View.VISIBLE);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setListener() {
        //删除图片回调
        adapter.setOnItemClickDelListener((position, imgPath) -> {
            // The position is stored before the request so that MyHandler case 111 knows which
            // entry to drop from both lists.
            position1 = position;
            if (selectList == null || position > selectList.size()) {
                return;
            }
            // Nothing is removed locally here; the grid and path list change only when message 111
            // arrives.
            mLoginController.delImage(selectList.get(position).getPath(), 111);
        });
        //是否显示各项到期时间
        mCbTime1.setOnCheckedChangeListener((compoundButton, b) -> mLayoutTime1.setVisibility(b ? View.VISIBLE : View.GONE));
        mCbTime2.setOnCheckedChangeListener((compoundButton, b) -> mLayoutTime2.setVisibility(b ? View.VISIBLE : View.GONE));
        mCbTime3.setOnCheckedChangeListener((compoundButton, b) -> mLayoutTime3.setVisibility(b ? View.VISIBLE : View.GONE));

        //车牌所在地
        mTvPlanAddress.setOnClickListener(view -> {
            if (mProvincesCitiesPop != null) {
                mProvincesCitiesPop.showPopupWindow(McSecondCarPlanDetialActivity.this.getViewInstance(R.id.rl_mc_four),
                        McSecondCarPlanDetialActivity.this.getViewInstance(R.id.root_view));
            }
        });
        // The ids go into the payload fields and the names, joined by two spaces, go to the
        // screen; save only checks that this text is non-empty.
        mProvincesCitiesPop.setFinishClick((pName, cName, pId, cId) -> {
            province = pId;
            city = cId;
            mTvPlanAddress.setText(pName + "  " + cName);

        });
        //跳转设置购车方案
        mTvPlanPrice.setOnClickListener(view -> {
            // All five plans travel to the editor, and under request 801 they come back as
            // replacements.
            Intent intent = new Intent(this, McSecordCarPricePlanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("PlanEntity1", mEntity1);
            bundle.putParcelable("PlanEntity2", mEntity2);
            bundle.putParcelable("PlanEntity3", mEntity3);
            bundle.putParcelable("PlanEntity4", mEntity4);
            bundle.putParcelable("PlanEntity48", mEntity48);

            intent.putExtras(bundle);
            // isAdd is true only when an item bean was passed and its colour is non-empty; a blank
            // listing, or a bean without a colour, sends false.
            if (mMcNewCarEntity == null) {
                intent.putExtra("isAdd", false);
            } else if (!TextUtils.isEmpty(mMcNewCarEntity.color)) {
                intent.putExtra("isAdd", true);
            } else intent.putExtra("isAdd", false);

            // isView stays false until the plan editor has once returned OK.
            intent.putExtra("isView", isView);
            intent.putExtra("buyCarType", buyCarType);
            CommUtil.startActivityForResult(this, intent, 801);
        });
        //上牌时间
        mTvMcPlateTime.setOnClickListener(view -> {
            // pvTime1 offers year and month only, giving the "yyyy-MM" text that save later
            // splits.
            if (pvTime1 != null) {
                pvTime1.show(view);
            }
        });

        // The two insurance dates and the inspection date use day-level pickers and fill their own
        // text views.
        mTvInsureTime1.setOnClickListener(view -> {
            if (pvTime2 != null) {
                pvTime2.show(view);
            }
        });
        mTvInsureTime2.setOnClickListener(view -> {
            if (pvTime3 != null) {
                pvTime3.show(view);
            }
        });

        mTvAnnualTime.setOnClickListener(view -> {
            if (pvTime4 != null) {
                pvTime4.show(view);
            }
        });

        //排放标准
        mTvPailiang.setOnClickListener(view -> {
            mPialiangPop.showPopupWindow(McSecondCarPlanDetialActivity.this.getViewInstance(R.id.rl_mc_four),
                    McSecondCarPlanDetialActivity.this.getViewInstance(R.id.root_view));
        });
        // The text is stored and shown as picked, so outType holds the label text rather than an
        // index.
        mPialiangPop.setItemClick((s, position) -> {
            mTvPailiang.setText(s);
            outType = s;
        });
        //变速箱
        mTvBiansuxiang.setOnClickListener(view -> {
            mBiansuxiangPop.showPopupWindow(McSecondCarPlanDetialActivity.this.getViewInstance(R.id.rl_mc_four),
                    McSecondCarPlanDetialActivity.this.getViewInstance(R.id.root_view));
        });
        // The index, turned into a string, is what gets sent as dataType, so the first entry gives
        // "0".
        mBiansuxiangPop.setItemClick((s, position) -> {
            dataType = position + "";
            mTvBiansuxiang.setText(s);
        });

        //保存点击事件
        mTvSaveClick.setOnClickListener(view -> {
            // Current text is read back into the fields on each tap, so typed and picked values
            // win over anything copied from the bean.
            insureTime1 = mTvInsureTime1.getText().toString();
            insureTime2 = mTvInsureTime2.getText().toString();
            annualTime = mTvAnnualTime.getText().toString();
            mileage = mEtMileage.getText().toString();
            color = mEtColor.getText().toString();

            String time = mTvMcPlateTime.getText().toString();
            String addRess = mTvPlanAddress.getText().toString();

            // Blocks save only when there is no full-payment price and no term plan has both a
            // down and a monthly payment. For example, a 24-period plan with both filled passes
            // even if the full price is empty.
            if (TextUtils.isEmpty(mEntity4.allPayPrice) && !check(new String[]{mEntity1.downPayment, mEntity1.monthPayment}) && !check(new String[]{mEntity2.downPayment, mEntity2.monthPayment})
                    && !check(new String[]{mEntity3.downPayment, mEntity3.monthPayment}) && !check(new String[]{mEntity48.downPayment, mEntity48.monthPayment}))
                showToast("至少选择一项价格方案");
            else if (isCheckString(time, mileage, color, addRess, outType, dataType)) {
                if (mCbTime1.isChecked() && TextUtils.isEmpty(insureTime1)) {
                    showToast("请选择强险到期时间");
                } else if (mCbTime2.isChecked() && TextUtils.isEmpty(insureTime2)) {
                    showToast("请选择商业险到期时间");
                } else if (mCbTime3.isChecked() && TextUtils.isEmpty(annualTime)) {
                    showToast("请选择年审到期时间");
                } else if (TextUtils.isEmpty(storeId)) {
                    showToast("请选择门店");
                } else {
                    // The plate date text has the form "year-month", so the split gives the year
                    // at index 0 and the month at index 1.
                    registerTimeYear = CommUtil.convertStrToList(time, "-").get(0);
                    registerTimeMonth = CommUtil.convertStrToList(time, "-").get(1);

                    params = new TreeMap<>();
                    // Outside offer mode the payload carries the user's phone, token, skuId,
                    // businessId and listing id; in offer mode it carries the bidding order and
                    // car ids instead.
                    if (!isOffer) {
                        params.put("telphone", phone);
                        params.put("token", token);
                        params.put("skuId", skuId);
                        params.put("businessId", businessId);
                        params.put("id", id);
                    } else {
                        params.put("biddingOrderId", biddingOrderId2);
                        params.put("carId", carId);
                    }


                    params.put("registerTimeYear", registerTimeYear);
                    params.put("registerTimeMonth", registerTimeMonth);

                    params.put("mileage", mileage);
                    params.put("color", color);
                    params.put("province", province);
                    params.put("city", city);
                    params.put("outType", outType);
                    params.put("dataType", dataType);

                    // Paths are numbered from 1 in list order, so index 0 goes out as imagePath1,
                    // and at most as many keys are added as the list holds.
                    if (mLoginController.getStringList1().size() > 0) {
                        for (int i = 0; i < mLoginController.getStringList1().size(); i++) {
                            params.put("imagePath" + (i + 1), mLoginController.getStringList1().get(i));
                        }
                    }
                    params.put("storeId", storeId);
                    // This default is replaced by the mEntity48 branch below, because putting the
                    // same key into the map overwrites the earlier value.
                    params.put("enable48", 0);
                    if (mEntity1 != null) {
                        // An enabled plan sends flag 1, each non-empty field and always a 1 or 0
                        // balloon flag; a disabled plan sends only flag 0 and none of its amounts.
                        if (mEntity1.isEnable) {
                            params.put("enable12", 1);
                            if (!TextUtils.isEmpty(mEntity1.downPayment))
                                params.put("downPayment12", mEntity1.downPayment);
                            if (!TextUtils.isEmpty(mEntity1.monthPayment))
                                params.put("monthPayment12", mEntity1.monthPayment);
                            if (!TextUtils.isEmpty(mEntity1.periods))
                                params.put("instalmentPeriods12", mEntity1.periods);
                            if (!TextUtils.isEmpty(mEntity1.weikuanMonthPayment))
                                params.put("instalmentPayment12", mEntity1.weikuanMonthPayment);
                            if (!TextUtils.isEmpty(mEntity1.onePayAll))
                                params.put("fullPayment12", mEntity1.onePayAll);
                            params.put("finalPayment12", mEntity1.isHasWeikuan ? 1 : 0);
                            if (!TextUtils.isEmpty(mEntity1.plateType))
                                params.put("assignedType12", mEntity1.plateType);
                        } else {
                            params.put("enable12", 0);
                        }
                    }
                    if (mEntity2 != null) {
                        if (mEntity2.isEnable) {
                            params.put("enable24", 1);
                            if (!TextUtils.isEmpty(mEntity2.downPayment))
                                params.put("downPayment24", mEntity2.downPayment);
                            if (!TextUtils.isEmpty(mEntity2.monthPayment))
                                params.put("monthPayment24", mEntity2.monthPayment);
                            if (!TextUtils.isEmpty(mEntity2.periods))
                                params.put("instalmentPeriods24", mEntity2.periods);
                            if (!TextUtils.isEmpty(mEntity2.weikuanMonthPayment))
                                params.put("instalmentPayment24", mEntity2.weikuanMonthPayment);
                            if (!TextUtils.isEmpty(mEntity2.onePayAll))
                                params.put("fullPayment24", mEntity2.onePayAll);
                            if (!TextUtils.isEmpty(mEntity2.plateType))
                                params.put("assignedType24", mEntity2.plateType);
                            params.put("finalPayment24", mEntity2.isHasWeikuan ? 1 : 0);
                        } else {
                            params.put("enable24", 0);
                        }
                    }
                    if (mEntity3 != null) {
                        if (mEntity3.isEnable) {
                            params.put("enable36", 1);
                            if (!TextUtils.isEmpty(mEntity3.downPayment))
                                params.put("downPayment36", mEntity3.downPayment);
                            if (!TextUtils.isEmpty(mEntity3.monthPayment))
                                params.put("monthPayment36", mEntity3.monthPayment);
                            if (!TextUtils.isEmpty(mEntity3.periods))
                                params.put("instalmentPeriods36", mEntity3.periods);
                            if (!TextUtils.isEmpty(mEntity3.weikuanMonthPayment))
                                params.put("instalmentPayment36", mEntity3.weikuanMonthPayment);
                            if (!TextUtils.isEmpty(mEntity3.onePayAll))
                                params.put("fullPayment36", mEntity3.onePayAll);
                            if (!TextUtils.isEmpty(mEntity3.plateType))
                                params.put("assignedType36", mEntity3.plateType);
                            params.put("finalPayment36", mEntity3.isHasWeikuan ? 1 : 0);
                        } else {
                            params.put("enable36", 0);
                        }
                    }
                    if (mEntity48 != null) {
                        if (mEntity48.isEnable) {
                            params.put("enable48", 1);
                            if (!TextUtils.isEmpty(mEntity48.downPayment))
                                params.put("downPayment48", mEntity48.downPayment);
                            if (!TextUtils.isEmpty(mEntity48.monthPayment))
                                params.put("monthPayment48", mEntity48.monthPayment);
                            if (!TextUtils.isEmpty(mEntity48.periods))
                                params.put("instalmentPeriods48", mEntity48.periods);
                            if (!TextUtils.isEmpty(mEntity48.weikuanMonthPayment))
                                params.put("instalmentPayment48", mEntity48.weikuanMonthPayment);
                            if (!TextUtils.isEmpty(mEntity48.onePayAll))
                                params.put("fullPayment48", mEntity48.onePayAll);
                            if (!TextUtils.isEmpty(mEntity48.plateType))
                                params.put("assignedType48", mEntity48.plateType);
                            params.put("finalPayment48", mEntity48.isHasWeikuan ? 1 : 0);
                        } else {
                            params.put("enable48", 0);
                        }
                    }
                    // The full-payment plan sends enableFull plus, when present, its plate type
                    // and total amount.
                    if (mEntity4 != null) {
                        if (mEntity4.isEnable) {
                            params.put("enableFull", 1);
                            if (!TextUtils.isEmpty(mEntity4.plateType))
                                params.put("assignedTypeFull", mEntity4.plateType);
                            if (!TextUtils.isEmpty(mEntity4.allPayPrice))
                                params.put("amount", mEntity4.allPayPrice);
                        } else {
                            params.put("enableFull", 0);
                        }
                    }


                    // Blank dates are left out of the payload entirely rather than sent as empty
                    // values.
                    if (!TextUtils.isEmpty(insureTime1))
                        params.put("insureTime1", insureTime1);
                    if (!TextUtils.isEmpty(insureTime2))
                        params.put("insureTime2", insureTime2);
                    if (!TextUtils.isEmpty(annualTime))
                        params.put("annualTime", annualTime);

                    // Enable flags are checked apart from the payment check above: a plan whose
                    // amounts are filled but whose isEnable is false passes that check and is
                    // stopped here.
                    if (!mEntity1.isEnable && !mEntity2.isEnable && !mEntity3.isEnable && !mEntity48.isEnable && !mEntity4.isEnable) {
                        showToast("至少选择一项价格方案");
                    } else {
                        // The signature covers the map as built so far; in offer mode buyCarType
                        // and localOrNot are added afterwards, and that request passes params and
                        // token without dataSign.
                        dataSign = CommUtil.buildSign(params);
                        if (!isOffer) {
                            //先取服务器时间，回调802后提交
                            mMcController.getCurrentTime(802);
                        } else {
                            params.put("buyCarType", buyCarType);
                            params.put("localOrNot", localOrNot);
                            mMcController.secondCarsetSchemes2(params, token);
                        }
                    }
                }

            }

        });

        mTvName3.setOnClickListener(view -> {
            // The "isGone" extra is set to true on every launch, and the chosen store comes back
            // under request 601.
            Intent intent = new Intent(mActivity, SelectStoreActivity.class);
            intent.putExtra("isGone", true);
            CommUtil.startActivityForResult(mActivity, intent, 601);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 105://上传图片回调
                // A cancelled picker changes nothing.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // 图片选择结果回调; only the pictures not shown before are uploaded (the earlier ones
                // already are, and their paths are kept in order by the controller).
                List<String> shown = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    shown.add(media.getPath());
                }
                selectList = PictureSelector.obtainMultipleResult(data);
                List<String> kept = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    kept.add(media.getPath());
                }
                // Walks backwards so that each removal cannot shift an index still to be checked.
                // For example, with shown paths [a, b, c] and kept [a, c], index 1 is removed, and
                // the size guard skips indices the controller list does not have.
                for (int i = shown.size() - 1; i >= 0; i--) {
                    if (!kept.contains(shown.get(i)) && i < mLoginController.getStringList1().size()) {
                        mLoginController.getStringList1().remove(i);
                    }
                }
                // The joined path value is rebuilt after removals so it matches the trimmed list.
                mLoginController.setPath1(mLoginController.getStringPath(mLoginController.getStringList1()));

                List<File> list = new ArrayList<>();
                // Only pictures not shown before are uploaded; a compressed copy is preferred over
                // the original when the picker produced one.
                for (LocalMedia localMedia : selectList) {
                    if (shown.contains(localMedia.getPath())) {
                        continue;
                    }
                    //如果不处理就默认使用原图
                    //是否压缩
                    if (localMedia.isCompressed()) {
                        list.add(new File(localMedia.getCompressPath()));
                        MLog.e("file size:" + new File(localMedia.getCompressPath()).length() / 1024);
                    } else {
                        list.add(new File(localMedia.getPath()));
                        MLog.e("file size:" + new File(localMedia.getPath()).length() / 1024);
                    }
                }
                // With nothing new (only removals), the grid is refreshed right away and no upload
                // request is made.
                if (list.isEmpty()) {
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                }
                // The grid is refreshed for this case in MyHandler case 105, after the upload
                // request has been answered.
                mLoginController.upLoadImageMore(filesToMultipartBodyParts(list), 105);
                break;

            case 601:
                if (resultCode == RESULT_OK) {
                    // A store is applied only when the result is OK and carries a non-null
                    // storeEntity; otherwise the previous store stays.
                    Bundle bundle = data.getExtras();
                    assert bundle != null;
                    StoreEntity storeEntity = bundle.getParcelable("storeEntity");
                    if (storeEntity != null) {
                        mTvName3.setText(storeEntity.storeName);
                        storeId = storeEntity.storeId;
                    }
                }
                break;
            case 801:
                if (resultCode == RESULT_OK && data.getExtras() != null) {
                    // All five plans are replaced by the editor's copies, and the visibility lines
                    // below read isEnable on each of them.
                    mEntity1 = data.getExtras().getParcelable("PlanEntity1");
                    mEntity2 = data.getExtras().getParcelable("PlanEntity2");
                    mEntity3 = data.getExtras().getParcelable("PlanEntity3");
                    mEntity4 = data.getExtras().getParcelable("PlanEntity4");
                    mEntity48 = data.getExtras().getParcelable("PlanEntity48");

                    mTvPlanPeriods1.setVisibility(mEntity1.isEnable ? View.VISIBLE : View.GONE);
                    mTvPlanPeriods2.setVisibility(mEntity2.isEnable ? View.VISIBLE : View.GONE);
                    mTvPlanPeriods3.setVisibility(mEntity3.isEnable ? View.VISIBLE : View.GONE);
                    mTvPlanPeriods48.setVisibility(mEntity48.isEnable ? View.VISIBLE : View.GONE);
                    mTvPlanPeriods4.setVisibility(mEntity4.isEnable ? View.VISIBLE : View.GONE);

                    // Later launches of the plan editor will pass isView as true.
                    isView = true;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 返回MultipartBody.Part
     *
     * @param files mFiles
     * @return List<MultipartBody.Part>
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Each file becomes one part named "file" with its own file name as the filename and
        // multipart/form-data as its type. Parts keep the order of the input list, and an empty
        // list gives an empty result.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }


    /**
     * 添加图片
     */
    GridImageAdapter.onAddPicClickListener mOnAddPicClickListener = () ->
            // 进入相册，多图选择
            PictureSelector.create(McSecondCarPlanDetialActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(8)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选PictureConfig.MULTIPLE：PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(120, 120)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(true)// 是否显示gif图片
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .forResult(105);//结果回调onActivityResult code

    /**
     * An empty list is ignored; otherwise the picture type of the tapped item picks image, video
     * or audio preview, and any other type does nothing.
     */
    GridImageAdapter.OnItemClickListener mOnItemClickListener = (position, v, list) -> {
        if (list.size() > 0) {
            LocalMedia media = list.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(McSecondCarPlanDetialActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, list);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(McSecondCarPlanDetialActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(McSecondCarPlanDetialActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    };


    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //时间选择器
        pvTime1 = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Type 0 formats the choice as year and month, matching the picker's year-month
            // columns.
            mTvMcPlateTime.setText(getTime(date, 0));
        })
                .setTimeSelectChangeListener(date -> MLog.i("pvTime", "onTimeSelectChanged"))
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("选择时间")
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)
                .setContentTextSize(17)//滚轮文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.main_green))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.main_green))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.view_line))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .isDialog(true)//是否显示为对话框样式
                .setDecorView((ViewGroup) getViewInstance(R.id.rl_mc_four))
                .build();

        // In dialog mode the picker's container is stretched to full width at the bottom, and the
        // window slides in from the bottom edge.
        Dialog mDialog = pvTime1.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime1.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * 时间选择器
     */
    private void initTimePicker1() {
        //时间选择器
        pvTime2 = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Type 1 gives a full year-month-day string for the compulsory insurance expiry date.
            mTvInsureTime1.setText(getTime(date, 1));
        })
                .setTimeSelectChangeListener(date -> MLog.i("pvTime", "onTimeSelectChanged"))
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)
                .setContentTextSize(17)//滚轮文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.main_green))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.main_green))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.view_line))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .isDialog(true)//是否显示为对话框样式
                .setDecorView((ViewGroup) getViewInstance(R.id.rl_mc_four))
                .build();

        // Same bottom-sheet layout and animation as the plate-date picker.
        Dialog mDialog = pvTime2.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime2.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * 时间选择器
     */
    private void initTimePicker2() {
        //时间选择器
        pvTime3 = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Fills the commercial insurance expiry date with day precision.
            mTvInsureTime2.setText(getTime(date, 1));
        })
                .setTimeSelectChangeListener(date -> MLog.i("pvTime", "onTimeSelectChanged"))
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)
                .setContentTextSize(17)//滚轮文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.main_green))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.main_green))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.view_line))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .isDialog(true)//是否显示为对话框样式
                .setDecorView((ViewGroup) getViewInstance(R.id.rl_mc_four))
                .build();

        // Same bottom-sheet layout and animation as the other pickers.
        Dialog mDialog = pvTime3.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime3.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * 时间选择器
     */
    private void initTimePicker3() {
        //时间选择器
        pvTime4 = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Fills the annual inspection expiry date with day precision.
            mTvAnnualTime.setText(getTime(date, 1));
        })
                .setTimeSelectChangeListener(date -> MLog.i("pvTime", "onTimeSelectChanged"))
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)
                .setContentTextSize(17)//滚轮文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.main_green))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.main_green))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.view_line))
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .isDialog(true)//是否显示为对话框样式
                .setDecorView((ViewGroup) getViewInstance(R.id.rl_mc_four))
                .build();

        // Same bottom-sheet layout and animation as the other pickers.
        Dialog mDialog = pvTime4.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime4.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date, int type) {//type为0只取年月，否则取年月日
        // A new formatter is created on every call, and it uses the device's default locale and
        // time zone. Type 0 gives the "yyyy-MM" pattern, and any other type gives "yyyy-MM-dd".
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format;
        if (type == 0) {
            format = new SimpleDateFormat("yyyy-MM");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(date);
    }

    /**
     * 校验必填项，缺失时提示
     */
    private boolean isCheckString(String s1, String s2, String s3, String s4, String s6, String s7) {
        // The fields are tested in a fixed order (plate date, mileage, colour, location, emission
        // standard, gearbox), and only the first empty one is reported.
        if (TextUtils.isEmpty(s1)) {
            showToast("请选择上牌时间");
            return false;
        } else if (TextUtils.isEmpty(s2)) {
            showToast("请输入表显里程");
            return false;
        } else if (TextUtils.isEmpty(s3)) {
            showToast("请输入车辆颜色");
            return false;
        } else if (TextUtils.isEmpty(s4)) {
            showToast("请选择车牌所在地");
            return false;
        } else if (TextUtils.isEmpty(s6)) {
            showToast("请选择排放标准");
            return false;
        } else if (TextUtils.isEmpty(s7)) {
            showToast("请选择变速箱类型");
            return false;
        }
        return true;
    }


    /**
     * Returns true only when every entry is non-empty, so one blank value makes it false, while an
     * empty array gives true.
     */
    private boolean check(String[] strings) {
        for (String string : strings) {
            if (TextUtils.isEmpty(string)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Holds the activity through a weak reference, so a message that arrives after the activity
     * has been collected is dropped instead of touching it.
     */
    static class MyHandler extends Handler {

        WeakReference<McSecondCarPlanDetialActivity> mWeakReference;

        public MyHandler(McSecondCarPlanDetialActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final McSecondCarPlanDetialActivity activity = mWeakReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case 802:
                    // Submits using the params and dataSign saved by the save handler, together
                    // with the time the controller now holds.
                    activity.mMcController.secondCarsetSchemes(activity.params, activity.dataSign, activity.mMcController.getTime());
                    break;
                case 902://设置成功
                    activity.showToast("方案设置成功");
                    // Result code 102 is returned to the caller before the screen closes.
                    activity.setResult(102);
                    activity.finish();
                    break;
                case 111:
                    //删除图片回调
                    activity.selectList.remove(activity.position1);
                    activity.adapter.notifyItemRemoved(activity.position1);
                    activity.mLoginController.getStringList1().remove(activity.position1);
                    activity.mLoginController.setPath1(activity.mLoginController.getStringPath(activity.mLoginController.getStringList1()));
                    break;
                case 105:
                    // Hands the adapter the list obtained from the picker in onActivityResult,
                    // since selectList now refers to a different list.
                    activity.adapter.setList(activity.selectList);
                    activity.adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }


}
