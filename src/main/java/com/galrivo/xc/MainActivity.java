package com.galrivo.xc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.DownloadIntentService;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.service.LocationService;
import com.galrivo.xc.ui.activity.AddressActivity;
import com.galrivo.xc.ui.car.CarFragment;
import com.galrivo.xc.ui.car.SecondCarFragment;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.IndexController;
import com.galrivo.xc.ui.home.IndexFragment;
import com.galrivo.xc.ui.home.UpdatePop;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.ui.home.activity.HotActivity;
import com.galrivo.xc.ui.home.activity.SearchActivity;
import com.galrivo.xc.ui.home.entity.UpdateBean;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.qrscan.ScanLoginActivity;
import com.galrivo.xc.ui.user.DownloadResultReceiver;
import com.galrivo.xc.ui.user.UserFragment;
import com.galrivo.xc.ui.user.neworder.MyNewOrderActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.SimpleConfig;
import com.galrivo.xc.util.StatusBarUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.qiyukf.unicorn.api.Unicorn;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    //根据经纬度，获取地理位置
    public static final String CITY_LNG = "cityLng";
    public static final String CITY_LAT = "cityLat";
    //根据经纬度获取的地址编码
    public static final String LOCATION_CITY_CODE = "locationCityCode";
    //根据经纬度获取的地址名称
    public static final String LOCATION_CITY_NAME = "locationCityName";
    //选择地址后城市的code
    public static final String SELECT_CITY_CODE = "selectCityCode";
    private MainActivity mActivity;
    public static final int REQUEST_CODE = 1;
    @BindView(R.id.main_tab_fl)
    FrameLayout mFrameLayout;
    @BindView(R.id.find_rb)
    RadioButton mFindRb;
    @BindView(R.id.find_rb2)
    RadioButton mFindRb2;
    @BindView(R.id.home_rb)
    RadioButton mHomeRb;
    @BindView(R.id.new_rb)
    RadioButton mMyRb;
    @BindView(R.id.tabs)
    RadioGroup mTabs;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.ll_title_bar)
    public LinearLayout mLayoutBar;
    @BindView(R.id.ivTitleRight111)
    public ImageView mIvTitleRight111;
    @BindView(R.id.tvAddress111)
    public TextView mTvAddress111;
    @BindView(R.id.iv_home_line)
    public ImageView mIvHomeLine;
    @BindView(R.id.iv_arrow)
    public ImageView mIvArrow;
    @BindView(R.id.ll_search)
    public LinearLayout mLayoutSearch;
    public RxPermissions mRxPermissions;
    public String phone = "";
    public String token = "";
    public String nickName = "";
    public String hxPwd = "";
    public String carNameKey = "";
    public String cityCode = "";
    boolean closeLocation;
    public boolean isMessage;
    private IndexFragment mIndexFragment;
    private CarFragment mCarFragmentNew;
    private SecondCarFragment mSecondCarFragment;
    private UserFragment mUserFragment;
    private LocationService locationService;
    public String keyWordBrandName, keyWordCarPrice;
    private boolean isNew;
    private IndexController mIndexController;
    private MyHandler mHandler;
    public static final String TAG = "MainActivity";
    private int updateVerson;
    private File apkFile;
    private UpdatePop mUpdatePop;
    private static final int MSG_FINISH = 50;
    private boolean isExit;
    private boolean isMc;
    Subscription mSubIndexFragment = RxBus.getInstance().toObservable(String.class)
            .subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    switch (s) {
                        case "ResultPayActivity":
                            if (mIndexFragment == null) {
                                mIndexFragment = new IndexFragment();
                            }
                            switchContent(mIndexFragment);
                            currentTabIndex = 1;
                            mHomeRb.setChecked(true);
                            break;
                        case "businessId":
                            if (mUserFragment != null && mUserFragment.isAdded()) {
                                mUserFragment.setMerchants();
                            }
                            break;
                        case "NobusinessId":
                            if (isMc) {
                                String html = "https://m.carapp.example/store/join?telphone=";
                                String url = html + phone + "&token=" + token;
                                Intent intent = new Intent(mActivity, CarDateilHtmlActivity.class);
                                intent.putExtra("html", url);
                                CommUtil.startActivity(mActivity, intent);
                            }
                            break;
                        case "SecondCar":
                            if (mSecondCarFragment == null) {
                                mSecondCarFragment = new SecondCarFragment();
                            }
                            switchContent(mSecondCarFragment);
                            currentTabIndex = 3;
                            mFindRb2.setChecked(true);
                            break;
                    }
                }
            });
    Subscription mSubCarfragment = RxBus.getInstance().toObservable(CarEvent.class).subscribe(new Action1<CarEvent>() {
        @Override
        public void call(CarEvent carEvent) {
            //判断是否是从首页订单跳转的
            if (TextUtils.isEmpty(carEvent.getToOrder())) {
                if (mCarFragmentNew == null) {
                    mCarFragmentNew = new CarFragment();
                }
                switchContent(mCarFragmentNew);
                currentTabIndex = 2;
                mFindRb.setChecked(true);
                if (carEvent.getType() == 0) {
                    keyWordBrandName = carEvent.getName();
                } else {
                    keyWordCarPrice = carEvent.getName();
                }
                mCarFragmentNew.clearSelectAdapter();
                switch (carEvent.getType()) {
                    case 0:
                        if (mCarFragmentNew.isAdded()) {
                            //汽车品牌名称
                            mCarFragmentNew.setBrandName(carEvent.getName() + ",");
                            //汽车价格
                            mCarFragmentNew.setCarPrice("0-*");
                            //首付
                            mCarFragmentNew.setCarFist("0-*");
                            //月供
                            mCarFragmentNew.setCarMonth("0-*");
                            //品牌级别
                            mCarFragmentNew.setCarLevel("20");
                            mCarFragmentNew.getDatas();
                        }
                        break;
                    case 1:
                        if (mCarFragmentNew.isAdded()) {
                            mCarFragmentNew.setBrandName("all");
                            //汽车价格
                            String name = carEvent.getName();
                            List<String> list = CommUtil.convertStrToList(name, "-");
                            String startPrice = "*";
                            String endPrice = "*";
                            if (list.size() == 2) {
                                if (!list.get(0).equals("*")) {
                                    startPrice = "" + (Integer.parseInt(list.get(0)) * 10000);
                                }
                                if (!list.get(1).equals("*")) {
                                    endPrice = "" + (Integer.parseInt(list.get(1)) * 10000);
                                }
                            }
                            mCarFragmentNew.setCarPrice(startPrice + "-" + endPrice);
                            //首付
                            mCarFragmentNew.setCarFist("0-*");
                            //月供
                            mCarFragmentNew.setCarMonth("0-*");
                            //品牌级别
                            mCarFragmentNew.setCarLevel("20");
                            mCarFragmentNew.getDatas();
                        }
                        break;
                }
            } else {
                if (carEvent.getToOrder().equals("1")) {
                    mHandler.postDelayed(() -> CommUtil.startActivity(mActivity, new Intent(mActivity, MyNewOrderActivity.class)), 500);
                }
            }
        }
    });
    private int currentTabIndex;
    private Fragment mFragment = new Fragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        setLocation();
        //清除客服缓存
        Unicorn.clearCache();
        apkFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "carapp_2.9.3.apk");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void getExtra() {
        if (isLogin()) {
            phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
            token = MyApplication.getApplication().getUserEntity().getUserToken();
            nickName = MyApplication.getApplication().getUserEntity().getUserVo().getNickname();
            hxPwd = MyApplication.getApplication().getUserEntity().getUserVo().hxPassword;
            XGPushManager.registerPush(this, phone);
            EMOptions options = new EMOptions();
            options.setAutoLogin(true);
            EMClient.getInstance().init(this, options);
        }
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, () -> {
            Intent intent = new Intent(this, HotActivity.class);
            intent.putExtra("isMessage", isMessage);
            CommUtil.startActivityForResult(mActivity, intent, 300);
        });
        mPageHead.hideIvBack(true);
        mPageHead.hideTvAddress(false);
        mPageHead.setTvAddress("全国");
        mPageHead.setTitleText("买车");
        mPageHead.showImgLogo(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(this));
            mViewBar.setLayoutParams(layoutParams);
        }
        hideTitleBar();
    }

    @Override
    public void init() {
        mHandler = new MyHandler(this);
        mLayoutBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        closeLocation = true;
        mIndexController = new IndexController(mActivity, mHandler);
        if (mIndexFragment == null)
            mIndexFragment = new IndexFragment();
        switchContent(mIndexFragment);
        mHomeRb.setChecked(true);
        currentTabIndex = 1;
        StatusBarUtil.setDarkMode(this);
        mIndexController.updateApp();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void setListener() {
        mTabs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.home_rb:
                    mLayoutBar.setVisibility(View.VISIBLE);
                    if (mIndexFragment == null) {
                        mIndexFragment = new IndexFragment();
                    }
                    switchContent(mIndexFragment);
                    currentTabIndex = 1;
                    refreshUIWithMessage(true);
                    break;
                case R.id.find_rb:
                    mLayoutBar.setVisibility(View.VISIBLE);
                    if (mCarFragmentNew == null) {
                        mCarFragmentNew = new CarFragment();
                    }
                    switchContent(mCarFragmentNew);
                    currentTabIndex = 2;
                    setCarStatusBar(this);
                    refreshUIWithMessage(false);
                    break;
                case R.id.find_rb2:
                    mLayoutBar.setVisibility(View.VISIBLE);
                    if (mSecondCarFragment == null) {
                        mSecondCarFragment = new SecondCarFragment();
                    }
                    switchContent(mSecondCarFragment);
                    currentTabIndex = 3;
                    setCarStatusBar(this);
                    refreshUIWithMessage(false);
                    break;
                case R.id.new_rb:
                    mLayoutBar.setVisibility(View.GONE);
                    if (mUserFragment == null) {
                        mUserFragment = new UserFragment();
                    }
                    switchContent(mUserFragment);
                    currentTabIndex = 4;
                    StatusBarUtil.setLightMode(this);
                    break;
                default:
                    break;
            }
        });

        mPageHead.setIAddressOclick(() -> {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("locationCity", mPageHead.getTvAddressText());
            if (currentTabIndex == 1) {
                CommUtil.startActivityForResult(this, intent, 801);
            } else if (currentTabIndex == 2) {
                CommUtil.startActivityForResult(this, intent, 802);
            } else if (currentTabIndex == 3) {
                CommUtil.startActivityForResult(this, intent, 803);
            }
        });
        mTvAddress111.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("locationCity", mPageHead.getTvAddressText());
            if (currentTabIndex == 1) {
                CommUtil.startActivityForResult(this, intent, 801);
            } else if (currentTabIndex == 2) {
                CommUtil.startActivityForResult(this, intent, 802);
            } else if (currentTabIndex == 3) {
                CommUtil.startActivityForResult(this, intent, 803);
            }
        });
        mIvHomeLine.setOnClickListener(view -> {
            CommUtil.connectQiyu(mActivity, isLogin(), phone, nickName);
        });
        mIvTitleRight111.setOnClickListener(view -> {
            Intent intent = new Intent(this, HotActivity.class);
            intent.putExtra("isMessage", isMessage);
            CommUtil.startActivityForResult(mActivity, intent, 300);
        });
        mLayoutSearch.setOnClickListener(view -> {
            Intent intent = new Intent(this, SearchActivity.class);
            if (currentTabIndex == 1) {
                intent.putExtra("title", "新车");
                CommUtil.startActivityForResult(this, intent, 900);
            } else if (currentTabIndex == 2) {
                intent.putExtra("title", "新车");
                CommUtil.startActivityForResult(this, intent, 901);
            } else if (currentTabIndex == 3) {
                intent.putExtra("title", "二手车");
                CommUtil.startActivityForResult(this, intent, 902);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void setLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mRxPermissions == null) {
                mRxPermissions = new RxPermissions(mActivity);
            }
            mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            initBaiduMap();
                        } else {
                            showToast("地理位置需要读取手机位置权限");
                            cityCode = "all";
                            if (mIndexFragment.isAdded()) {
                                mIndexFragment.refreshDatas("all");
                            }
                        }
                    });
        } else {
            initBaiduMap();
        }
    }

    //查询当前地址的位置
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation.getLocType() != 167) {
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    mPageHead.setTvAddress(bdLocation.getCity());
                    mTvAddress111.setText(bdLocation.getCity());
                    SimpleConfig.setParam(mActivity, LOCATION_CITY_NAME, bdLocation.getCity());
                    double lat = bdLocation.getLatitude();
                    double lng = bdLocation.getLongitude();
                    SimpleConfig.setParam(mActivity, CITY_LNG, lng + "");
                    SimpleConfig.setParam(mActivity, CITY_LAT, lat + "");
                    if (!TextUtils.isEmpty(bdLocation.getAdCode())) {
                        mIndexController.getCityCode(bdLocation.getAdCode());
                    }
                    //收到定位信息后停止定位
                    if (locationService != null) {
                        locationService.unregisterListener(mListener); //注销掉监听
                        locationService.stop(); //停止定位服务
                    }
                    mListener = null;
                }
            } else {
                cityCode = "all";
                if (mIndexFragment.isAdded()) {
                    mIndexFragment.refreshDatas("all");
                }
            }
        }
    };

    private void initBaiduMap() {
        // -----------location config ------------
        locationService = ((MyApplication) getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        LocationClientOption mOption = locationService.getDefaultLocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        locationService.setLocationOption(mOption);
        locationService.start();// 定位SDK
    }

    @Override
    protected void onPause() {
        super.onPause();
        //推送注销
        XGPushManager.onActivityStoped(this);
        //移除环信监听
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        if (mUpdatePop != null) {
            mUpdatePop.dismiss();
            mUpdatePop = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubIndexFragment != null) {
            mSubIndexFragment.unsubscribe();
        }
        if (mSubCarfragment != null) {
            mSubCarfragment.unsubscribe();
        }
    }

    /**
     * 替换fragment
     */
    public void switchContent(Fragment to) {
        if (to != null && mFragment != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(mFragment).add(R.id.main_tab_fl, to).commitAllowingStateLoss();
            } else {
                transaction.hide(mFragment).show(to).commitAllowingStateLoss();
            }
            mFragment = to;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                finish();
            } else {
                CommUtil.toastOnThread(this, R.string.click_again_finish);
                isExit = true;
                mHandler.sendEmptyMessageDelayed(MSG_FINISH, 2000);
                ret = false;
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 801://首页地址回传
                if (resultCode == RESULT_OK && data != null) {
                    setAddress(data);
                    if (mCarFragmentNew != null && mCarFragmentNew.isAdded()) {
                        mCarFragmentNew.setBrandName("all");
                        //汽车价格
                        mCarFragmentNew.setCarPrice("0-*");
                        //首付
                        mCarFragmentNew.setCarFist("0-*");
                        //月供
                        mCarFragmentNew.setCarMonth("0-*");
                        //品牌级别
                        mCarFragmentNew.setCarLevel("20");
                        mCarFragmentNew.getDatas();
                    }
                    if (mSecondCarFragment != null && mSecondCarFragment.isAdded()) {
                        mSecondCarFragment.setBrandName("all");
                        //汽车价格
                        mSecondCarFragment.setCarPrice("0-*");
                        //首付
                        mSecondCarFragment.setCarFist("0-*");
                        //月供
                        mSecondCarFragment.setCarMonth("0-*");
                        mSecondCarFragment.getDatas();
                    }
                    if (mIndexFragment != null && mIndexFragment.isAdded()) {
                        mIndexFragment.refreshDatas(cityCode);
                    }
                }
                break;
            case 802://新车地址回传
                if (data != null) {
                    setAddress(data);
                    if (mCarFragmentNew != null && mCarFragmentNew.isAdded()) {
                        mCarFragmentNew.setBrandName("all");
                        //汽车价格
                        mCarFragmentNew.setCarPrice("0-*");
                        //首付
                        mCarFragmentNew.setCarFist("0-*");
                        //月供
                        mCarFragmentNew.setCarMonth("0-*");
                        //品牌级别
                        mCarFragmentNew.setCarLevel("20");
                        mCarFragmentNew.getDatas();
                    }
                }
                break;
            case 803://二手车
                if (data != null) {
                    setAddress(data);
                    if (mSecondCarFragment != null && mSecondCarFragment.isAdded()) {
                        mSecondCarFragment.setBrandName("all");
                        //汽车价格
                        mSecondCarFragment.setCarPrice("0-*");
                        //首付
                        mSecondCarFragment.setCarFist("0-*");
                        //月供
                        mSecondCarFragment.setCarMonth("0-*");
                        mSecondCarFragment.getDatas();
                    }
                }
                break;
            case 101://扫码登录
                if (resultCode == RESULT_OK) {
                    phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
                    token = MyApplication.getApplication().getUserEntity().getUserToken();
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
                    token = MyApplication.getApplication().getUserEntity().getUserToken();
                    isMc = true;
                }
                break;
            case REQUEST_CODE://扫一扫
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            MLog.e(result);
                            if (isLogin()) {//安卓网页扫码登录
                                Intent intent = new Intent(mActivity, ScanLoginActivity.class);
                                intent.putExtra("url", result);
                                CommUtil.startActivity(mActivity, intent);
                            } else {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                CommUtil.startActivityForResult(mActivity, intent, 101);
                            }
                        } else if (bundle.getInt("result_type") == 2) {
                            showToast("解析二维码失败");
                        }
                    }
                }
                break;
            case 900://首页搜索回传
                if (data != null) {
                    carNameKey = data.getStringExtra("BrandId");
                    isNew = data.getBooleanExtra("isNew", true);
                    if (isNew) {
                        if (mCarFragmentNew == null) {
                            mCarFragmentNew = new CarFragment();
                        }
                        switchContent(mCarFragmentNew);
                        currentTabIndex = 2;
                        mFindRb.setChecked(true);
                        if (mCarFragmentNew.isAdded()) {
                            mCarFragmentNew.getSearchDatas();
                        }
                    } else {
                        if (mSecondCarFragment == null) {
                            mSecondCarFragment = new SecondCarFragment();
                        }
                        switchContent(mSecondCarFragment);
                        currentTabIndex = 3;
                        mFindRb2.setChecked(true);
                        carNameKey = data.getStringExtra("BrandId");
                        if (mSecondCarFragment.isAdded()) {
                            mSecondCarFragment.getSearchDatas();
                        }
                    }
                }
                break;
            case 901://新车搜索回传
                if (data != null) {
                    carNameKey = data.getStringExtra("BrandId");
                    isNew = data.getBooleanExtra("isNew", true);
                    if (isNew) {
                        if (mCarFragmentNew == null) {
                            mCarFragmentNew = new CarFragment();
                        }
                        switchContent(mCarFragmentNew);
                        currentTabIndex = 2;
                        mFindRb.setChecked(true);
                        if (mCarFragmentNew.isAdded()) {
                            mCarFragmentNew.getSearchDatas();
                        }
                    } else {
                        if (mSecondCarFragment == null) {
                            mSecondCarFragment = new SecondCarFragment();
                        }
                        switchContent(mSecondCarFragment);
                        currentTabIndex = 3;
                        mFindRb2.setChecked(true);
                        carNameKey = data.getStringExtra("BrandId");
                        if (mSecondCarFragment.isAdded()) {
                            mSecondCarFragment.getSearchDatas();
                        }
                    }
                }
                break;
            case 902://二手车搜索回传
                if (data != null) {
                    carNameKey = data.getStringExtra("BrandId");
                    isNew = data.getBooleanExtra("isNew", false);
                    if (isNew) {
                        if (mCarFragmentNew == null) {
                            mCarFragmentNew = new CarFragment();
                        }
                        switchContent(mCarFragmentNew);
                        currentTabIndex = 2;
                        mFindRb.setChecked(true);
                        if (mCarFragmentNew.isAdded()) {
                            mCarFragmentNew.getSearchDatas();
                        }
                    } else {
                        if (mSecondCarFragment == null) {
                            mSecondCarFragment = new SecondCarFragment();
                        }
                        switchContent(mSecondCarFragment);
                        currentTabIndex = 3;
                        mFindRb2.setChecked(true);
                        carNameKey = data.getStringExtra("BrandId");
                        if (mSecondCarFragment.isAdded()) {
                            mSecondCarFragment.getSearchDatas();
                        }
                    }
                }
                break;
        }
    }

    private void setAddress(Intent data) {
        mTvAddress111.setText(data.getStringExtra("cityName"));
        mPageHead.setTvAddress(data.getStringExtra("cityName"));
        cityCode = data.getStringExtra("cityId");
        SimpleConfig.setParam(mActivity, SELECT_CITY_CODE, cityCode);
    }

    private static void updateApp(MainActivity activity) {
        if (41 < activity.updateVerson) {
            activity.mUpdatePop = new UpdatePop(activity, activity.mIndexController.getUpdateBean());
            activity.mDownloadResultReceiver = new DownloadResultReceiver(activity.mHandler, activity.mUpdatePop);
            activity.mUpdatePop.showPopupWindow(activity.getViewInstance(R.id.main_tab_fl), activity.getViewInstance(R.id.rl_update_mask));
            activity.mUpdatePop.setDownLoanClick(url -> {
                // 已下载的安装包超过30MB且为最新版本时直接交给接收器处理
                PackageInfo apkInfo = activity.apkFile.length() > 30 * 1024 * 1024 ? activity.getPackageManager().getPackageArchiveInfo(activity.apkFile.getPath(), 0) : null;
                if (apkInfo != null && apkInfo.versionCode >= activity.updateVerson) {
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", activity.apkFile.getPath());
                    activity.mDownloadResultReceiver.send(11, bundle);
                } else {
                    Intent startIntent = new Intent(activity, DownloadIntentService.class);
                    startIntent.putExtra("receiver", activity.mDownloadResultReceiver);
                    startIntent.putExtra("url", url);
                    activity.startService(startIntent);
                }
            });
        }

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.close) {
            MyApplication.close = false;
        }
        if (MyApplication.getApplication().mUserEntity != null) {
            if (!MyApplication.getApplication().mUserEntity.getUserVo().getTelphone().equals(phone)) {
                phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
                token = MyApplication.getApplication().mUserEntity.getUserToken();
            }
        }
        updateApp(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        // 停止定位服务
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
        super.onStop();
    }

    //banner控制状态栏颜色
    public void setStatusTextColor(MainActivity activity, boolean is) {
        if (mIndexFragment.isAdded()) {
            if (mIndexFragment.mDistance <= mIndexFragment.bannarHeight / 2) {
                mTvAddress111.setTextColor(Color.WHITE);
                if (is) {
                    mIvTitleRight111.setImageResource(R.drawable.ic_msg_wred);
                } else {
                    mIvTitleRight111.setImageResource(R.drawable.ic_msg_white);
                }
                mIvHomeLine.setImageResource(R.drawable.ic_home_line);
                mIvArrow.setImageResource(R.drawable.icon_arrow_down_white);
                StatusBarUtil.setDarkMode(activity);
            } else if (mIndexFragment.mDistance > mIndexFragment.bannarHeight / 2) {
                mTvAddress111.setTextColor(Color.BLACK);
                if (is) {
                    mIvTitleRight111.setImageResource(R.drawable.ic_msg_bred);
                } else {
                    mIvTitleRight111.setImageResource(R.drawable.ic_msg_black);
                }
                mIvArrow.setImageResource(R.drawable.ic_home_arrow_black);
                mIvHomeLine.setImageResource(R.drawable.ic_home_line_black);
                StatusBarUtil.setLightMode(activity);
            }
            if (mIndexFragment.mDistance >= 0) {
                activity.mLayoutBar.setBackgroundColor(Color.argb(mIndexFragment.alpha, 255, 255, 255));
            }
        }
    }

    //汽车控制状态栏颜色
    public void setCarStatusBar(MainActivity activity) {
        mTvAddress111.setTextColor(Color.BLACK);
        mIvTitleRight111.setImageResource(R.drawable.ic_msg_black);
        mIvArrow.setImageResource(R.drawable.ic_home_arrow_black);
        mIvHomeLine.setImageResource(R.drawable.ic_home_line_black);
        StatusBarUtil.setLightMode(activity);
        activity.mLayoutBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
    }

    /**
     * 刷新ui
     */
    public void refreshUIWithMessage(boolean is) {
        if (getUnreadMsgCountTotal() != 0) {//有聊天未读消息
            isMessage = true;
            if (is) {
                setStatusTextColor(mActivity, true);
            } else {
                mIvTitleRight111.setImageResource(R.drawable.ic_msg_bred);
            }
        } else {
            isMessage = false;
            if (is) {
                setStatusTextColor(mActivity, false);
            } else {
                mIvTitleRight111.setImageResource(R.drawable.ic_msg_black);
            }
        }
    }

    private int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
            }
            refreshUIWithMessage(true);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage(true);
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshUIWithMessage(true);
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };


    DownloadResultReceiver mDownloadResultReceiver;

    static class MyHandler extends Handler {
        WeakReference<MainActivity> mReference;

        public MyHandler(MainActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 3:
                    activity.cityCode = activity.mIndexController.getCityCode();
                    SimpleConfig.setParam(activity, LOCATION_CITY_CODE, activity.mIndexController.getCityCode());
                    SimpleConfig.setParam(activity, SELECT_CITY_CODE, activity.cityCode);
                    if (activity.mIndexFragment.isAdded()) {
                        activity.mIndexFragment.refreshDatas(activity.cityCode);
                    }
                    break;
                case 4:
                    UpdateBean updateBean = activity.mIndexController.getUpdateBean();
                    if (!TextUtils.isEmpty(updateBean.currentVersion)) {
                        activity.updateVerson = Integer.valueOf(updateBean.currentVersionNo);
                        MainActivity.updateApp(activity);
                    }
                    break;
                case MSG_FINISH:
                    activity.isExit = false;
                    break;
            }

        }
    }
}
