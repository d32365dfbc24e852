/*
 * Merchant order management screen: six pages in a ViewPager, one fragment per order status, with
 * a tab strip above them that uses the Chinese titles in mAppointmentTitle. The position of a
 * title in that list must match the position of its fragment in mFragments, because both tab
 * clicks and event handling pick pages by index. An RxBus subscription is created when the object
 * is built. When it receives an OrderStatusUpdate, it refreshes every fragment whose flag is
 * nonzero and, for the last four statuses, also switches to that page. onResume closes the screen
 * when MyApplication.close is set, and onDestroy ends the subscription.
 */
package com.galrivo.xc.ui.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.car.CarDetialAdapter;
import com.galrivo.xc.ui.order.fragment.MallOrderFragment;
import com.galrivo.xc.ui.order.fragment.MfinishOrderFragment;
import com.galrivo.xc.ui.order.fragment.MintoCarFragment;
import com.galrivo.xc.ui.order.fragment.MintoOrderFragment;
import com.galrivo.xc.ui.order.fragment.MwaitingIntoOrderFragment;
import com.galrivo.xc.ui.order.fragment.MwaitingOrderFragment;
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

public class MerchantsOrderActivity extends BaseActivity {
        /**
         * Tab labels, shown in this order; index i here must be the same page as mFragments index
         * i in findView.
         */
        List<String> mAppointmentTitle = Arrays.asList("全部订单","待接单","进件","待接货","交车", "完成");                   //头部栏目
        @BindView(R.id.magic_indicator)
        MagicIndicator mMagicIndicator;
        @BindView(R.id.vp_car)
        ViewPager mViewPager;
        /**
         * Filled in findView in title order and handed to the pager adapter.
         */
        ArrayList<Fragment> mFragments = new ArrayList<>();
        CarDetialAdapter mAdapter;
        /**
         * These single instances are shared by the pager and the RxBus subscriber, so a refresh
         * reaches the very fragment that is shown.
         */
        MallOrderFragment mMallOrderFragment = new MallOrderFragment();
        MwaitingOrderFragment mMwaitingOrderFragment = new MwaitingOrderFragment();
        MintoOrderFragment mMintoOrderFragment = new MintoOrderFragment();
        MwaitingIntoOrderFragment mMwaitingIntoOrderFragment = new MwaitingIntoOrderFragment();
        MintoCarFragment mMintoCarFragment = new MintoCarFragment();
        MfinishOrderFragment mMfinishOrderFragment = new MfinishOrderFragment();


    /**
     * Each flag is checked on its own, so one event can refresh several pages, and when several
     * page-switching flags are set, the last check wins. For example, intoOrder=1 with
     * finishOrder=1 moves to page 2 and then to page 5. The all and waiting flags only refresh and
     * never change the page. The isAdded checks skip fragments that are not attached, so
     * getIndexDatas is called only on attached ones.
     */
    Subscription mSubscription = RxBus.getInstance().toObservable(OrderStatusUpdate.class).subscribe(orderStatusUpdate -> {

        if (orderStatusUpdate.allOrder != 0 && mMallOrderFragment.isAdded()) {
            mMallOrderFragment.getIndexDatas();
        }
        if (orderStatusUpdate.waitingOrder != 0 && mMwaitingOrderFragment.isAdded()) {
            mMwaitingOrderFragment.getIndexDatas();
        }
        if (orderStatusUpdate.intoOrder != 0) {
            // Index 2 is the third title, which is the fragment added third in findView.
            mViewPager.setCurrentItem(2);
            if(mMintoOrderFragment.isAdded()) {
                mMintoOrderFragment.getIndexDatas();
            }
        }
        if (orderStatusUpdate.waitintIntoOrder != 0) {
            mViewPager.setCurrentItem(3);
            if(mMwaitingIntoOrderFragment.isAdded()) {
                mMwaitingIntoOrderFragment.getIndexDatas();
            }
        }
        if (orderStatusUpdate.exchageOrder != 0) {
            mViewPager.setCurrentItem(4);
            if(mMintoCarFragment.isAdded()) {
                mMintoCarFragment.getIndexDatas();
            }
        }
        if (orderStatusUpdate.finishOrder != 0) {
            mViewPager.setCurrentItem(5);
            if(mMfinishOrderFragment.isAdded()) {
                mMfinishOrderFragment.getIndexDatas();
            }
        }
    });


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchants_order;
    }

    @Override
    public void getExtra() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked on every return to this screen, not only when it is first created,
        // so the screen closes as soon as the flag is seen on resume.
        if(MyApplication.close){
            finish();
        }
    }

    @Override
    public void findView() {
        // Builds the title bar and sets its text to the heading for merchant order management.
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("商家订单管理");
        mFragments.add(mMallOrderFragment);
        mFragments.add(mMwaitingOrderFragment);
        mFragments.add(mMintoOrderFragment);
        mFragments.add(mMwaitingIntoOrderFragment);
        mFragments.add(mMintoCarFragment);
        mFragments.add(mMfinishOrderFragment);
        mAdapter = new CarDetialAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        initMagicIndicator();
        // With six pages, a limit of 6 keeps every page alive next to the current one, so
        // fragments stay attached and the subscriber's isAdded checks can pass for pages that are
        // not visible.
        mViewPager.setOffscreenPageLimit(6);


    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops handling order-status events once the screen is gone.
        if(mSubscription!=null) mSubscription.unsubscribe();
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(this.getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // With adjust mode off, the titles keep their natural widths and the strip scrolls,
        // instead of the width being split across all six titles.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLeftPadding(10);
        commonNavigator.setRightPadding(10);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs rather than an exception.
                return mAppointmentTitle == null ? 0 : mAppointmentTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mAppointmentTitle.get(index));
                simplePagerTitleView.setNormalColor(MerchantsOrderActivity.this.getResources().getColor(R.color.translucent_black_40));
                simplePagerTitleView.setSelectedColor(MerchantsOrderActivity.this.getResources().getColor(R.color.translucent_black_20));
                simplePagerTitleView.setTextSize(14.0f);
                // The index is captured for each title, so tapping title i jumps to page i; this
                // is the tab-to-pager direction.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width of 60 set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(MerchantsOrderActivity.this.getResources().getColor(R.color.main_green));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Makes pager scrolling and page changes move the indicator, which together with the title
        // clicks keeps the strip and the pager in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


}
