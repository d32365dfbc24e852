/*
 * Shows the user's orders as five swipeable tabs (all, unpaid, awaiting shipment, awaiting
 * receipt, after-sales), each a fragment in a ViewPager, with a scrolling title strip bound to the
 * pager. The starting tab comes from the launching intent, so init must run after getExtra has
 * read it and after findView has installed the adapter. Results from screens started for request
 * codes 300 and 200 update or reload the lists. OrderStatusUpdate events on RxBus reload the
 * matching tabs. Both of these paths touch only fragments that are currently added.
 */
package com.galrivo.xc.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.car.CarDetialAdapter;
import com.galrivo.xc.ui.order.fragment.AllOrderFragment;
import com.galrivo.xc.ui.order.fragment.FinishOrderFragment;
import com.galrivo.xc.ui.order.fragment.NoPayOrderFragment;
import com.galrivo.xc.ui.order.fragment.NoSendOrderFragment;
import com.galrivo.xc.ui.order.fragment.PayOrderFragment;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.widget.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.functions.Action1;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;


    /**
     * 16dp converted to pixels for this device in getExtra.
     */
    public int margin;
    /**
     * Coupon amount from the last request-300 result; it is only used inside onActivityResult.
     */
    double price;
    int itemPosition;
    /**
     * Intent extra key for the tab to open on, an index into the titles below.
     */
    public static final String CURRENT_INT = "CURRENT_INT";
    CarDetialAdapter mAdapter;
    /**
     * Tab titles by page index, so their order must match the order in which findView adds the
     * fragments; tapping title i selects page i.
     */
    List<String> mAppointmentTitle = Arrays.asList("全部订单", "待付款", "待发货", "待收货", "售后");
    ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the tab to open on; it stays 0 (all orders) when the extra is absent.
     */
    int currentInt = 0;
    /**
     * The fragments are created with the activity itself, so the RxBus callback and
     * onActivityResult can refer to them before the pager has attached them.
     */
    AllOrderFragment mAllOrderFragment = new AllOrderFragment();
    NoPayOrderFragment mNoPayOrderFragment = new NoPayOrderFragment();
    /**
     * Page 2, the 待发货 tab.
     */
    NoSendOrderFragment mCancelOrderFragment = new NoSendOrderFragment();
    PayOrderFragment mPayOrderFragment = new PayOrderFragment();
    FinishOrderFragment mFinishOrderFragment = new FinishOrderFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }


    @Override
    public void getExtra() {
        margin = CommUtil.dip2px(this, 16);
        if (getIntent() != null) {
            // ViewPager clamps an index outside 0–4 to the nearest page.
            currentInt = getIntent().getIntExtra(CURRENT_INT, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApplication.close is a process-wide flag; while it is set, this screen closes itself
        // every time it comes back to the foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("我的订单");
        mFragments.add(mAllOrderFragment);
        mFragments.add(mNoPayOrderFragment);
        mFragments.add(mCancelOrderFragment);
        mFragments.add(mPayOrderFragment);
        mFragments.add(mFinishOrderFragment);
        // Pages appear in the order the fragments were added, which is the order of
        // mAppointmentTitle.
        mAdapter = new CarDetialAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        initMagicIndicator();
        // A limit of 5 covers all four other pages, so every fragment keeps its view and loaded
        // list while the user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void init() {
        mViewPager.setCurrentItem(currentInt);
    }


    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // With adjust mode off, the titles keep their natural widths and the strip scrolls instead
        // of squeezing them to fit.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLeftPadding(10);
        commonNavigator.setRightPadding(10);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mAppointmentTitle == null ? 0 : mAppointmentTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mAppointmentTitle.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.translucent_black_40));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.translucent_black_20));
                simplePagerTitleView.setTextSize(14);
                // A tap only moves the pager; the strip follows through the binding made in
                // initMagicIndicator.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 60px width, whatever the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60f);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.main_green));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the strip's selection and scroll position in step with the pager's swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 300 writes coupon results into the row they were picked for. Request 200
        // reloads the all-orders and unpaid lists.
        switch (requestCode) {
            case 300:
                if (resultCode == RESULT_OK) {
                    price = data.getDoubleExtra("COUPON_PRICE", 0);
                    // The picker returns the adapter position of the row it was opened from, in the
                    // list of the tab showing (all orders, or unpaid orders below their header).
                    itemPosition = data.getIntExtra("itemPosition", 0);
                    // Tab 1 is the unpaid list; every other tab falls back to the all-orders
                    // adapter.
                    OrderAdapter adapter = mViewPager.getCurrentItem() == 1 ? mNoPayOrderFragment.mAdapter : mAllOrderFragment.mAdapter;
                    // The row is only updated while the fragment has its view; otherwise the
                    // coupon result is dropped.
                    if (adapter != null) {
                        // Converts the position to an index in the data list, e.g. with one
                        // header, returned position 3 becomes item 2.
                        itemPosition -= adapter.getHeaderLayoutCount();
                        ((ZycOrderEntity) adapter.getItem(itemPosition)).couponPrice = price;
                        ((ZycOrderEntity) adapter.getItem(itemPosition)).couponVoList = data.getParcelableArrayListExtra("Select_lll");
                        ((ZycOrderEntity) adapter.getItem(itemPosition)).couponIds = data.getStringExtra("couponId");
                        ((ZycOrderEntity) adapter.getItem(itemPosition)).couponTotal = data.getIntExtra("couponSize", 0);
                        // Redraws the rows so the new coupon values appear.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    // A fragment not yet added has no list to refresh, so it is skipped.
                    if (mAllOrderFragment.isAdded()) {
                        mAllOrderFragment.getIndexDatas();
                    }
                    if (mNoPayOrderFragment.isAdded()) {
                        mNoPayOrderFragment.getIndexDatas();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This is a field initializer, so the subscription starts when the activity object is
     * constructed and runs until onDestroy. Each non-zero flag reloads one tab: allOrder reloads
     * all orders, waitingOrder unpaid, finishOrder FinishOrderFragment, and payOrder
     * PayOrderFragment. Other flags are not read here.
     */
    Subscription mSubscription = RxBus.getInstance().toObservable(OrderStatusUpdate.class)
            .subscribe(new Action1<OrderStatusUpdate>() {
                @Override
                public void call(OrderStatusUpdate orderStatusUpdate) {
                    if (orderStatusUpdate.getAllOrder() != 0) {
                        if (mAllOrderFragment.isAdded()) {
                            mAllOrderFragment.getIndexDatas();
                        }
                    }
                    if (orderStatusUpdate.getWaitingOrder() != 0) {
                        if (mNoPayOrderFragment.isAdded()) {
                            mNoPayOrderFragment.getIndexDatas();
                        }
                    }
                    if (orderStatusUpdate.getFinishOrder() != 0) {
                        if (mFinishOrderFragment.isAdded()) {
                            mFinishOrderFragment.getIndexDatas();
                        }
                    }
                    if (orderStatusUpdate.getPayOrder() != 0) {
                        if (mPayOrderFragment.isAdded()) {
                            mPayOrderFragment.getIndexDatas();
                        }
                    }
                }
            });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events reaching fragments of a destroyed activity.
        if (mSubscription != null)
            mSubscription.unsubscribe();
    }
}
