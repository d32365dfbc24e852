/*
 * Shows the user's coupons in three pager pages (unused, used, expired) under a tab strip, and
 * writes each page's coupon count into its tab label. getExtra builds the three fragments,
 * findView puts them into the pager and wires the tab strip, and init starts a request chain
 * through CouponsController for a logged-in user. Each controller reply arrives as a message on
 * MyHandler, which either sends the next request or appends a count to one title and refreshes the
 * strip, so the three counts are fetched one after another. The activity also finishes itself on
 * resume when the shared MyApplication.close flag is set.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.ui.home.CouponsController;
import com.galrivo.xc.ui.home.CouponsFragment;
import com.galrivo.xc.widget.CommonNavigator;

import java.lang.ref.WeakReference;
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

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends BaseActivity{

    @BindView(R.id.magric_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;

    public CommonNavigator mCommonNavigator;
    /**
     * This is a fixed-size list from Arrays.asList, so set works and the handler can rewrite
     * labels in place, but add or remove would throw UnsupportedOperationException.
     */
    public List<String> mAppointmentTitle = Arrays.asList("未使用", "已使用", "已过期");

    MyAdapter mAdapter = null;
    List<BaseFragment> mFragmentList = new ArrayList<>();
    CouponsFragment mFragment1;
    CouponsFragment mFragment2;
    CouponsFragment mFragment3;
    public String phone = "";
    public String token = "";
    CouponsController mCouponsController;
    MyHandler mHandler = new MyHandler(this);
    /**
     * Keeps the count chain to at most one run per instance. Counts are appended to the labels, so
     * a second run would add a second suffix, such as "未使用(5)(5)".
     */
    boolean isInt = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons_center;
    }

    @Override
    public void getExtra() {
        // With three pages, a limit of 3 keeps every fragment attached while the user swipes, so
        // off-screen pages are not torn down and rebuilt.
        mViewPager.setOffscreenPageLimit(3);
        // The arguments differ per tab: (0,1), (1,2), (2,3). These fields must be set before
        // findView adds them to the pager list, or null entries would reach the adapter.
        mFragment1 = CouponsFragment.newInstance(0, 1);
        mFragment2 = CouponsFragment.newInstance(1, 2);
        mFragment3 = CouponsFragment.newInstance(2, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(MyApplication.close) {
            // The flag is cleared before finishing so the close request is consumed once.
            // PlanSuccessActivity sets it when the user leaves for the store list.
            MyApplication.close = false;

            finish();
        }
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("我的优惠券");

        initMagicIndicator();

        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        mFragmentList.add(mFragment3);

        // The adapter holds mFragmentList itself, so list order is page order and must match the
        // order of mAppointmentTitle.
        mAdapter = new MyAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);

    }

    @Override
    public void init() {
        // Without a login, no token or phone is read and no controller is created, so the tabs
        // keep their plain labels.
        if(isLogin()) {
            token = MyApplication.getApplication().mUserEntity.getUserToken();
            phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();

            mCouponsController = new CouponsController(this, mHandler);

            if(isInt) {
                isInt = false;
                // Message 902 starts the chain: the time reply triggers the first count request.
                mCouponsController.getCurrentTime(902);
            }
        }
    }

    @Override
    public void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hands out the prebuilt fragment instances by position instead of creating new ones, and the
     * page count follows the list.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> mList;

        public MyAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setScrollPivotX(0.25f);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setLeftPadding(10);
        mCommonNavigator.setRightPadding(10);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, so the tabs line up with the pages only
                // while both lists have three entries.
                return mAppointmentTitle == null ? 0 : mAppointmentTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // The label is read when the title view is built, so a title rebuilt after the
                // handler rewrites an entry carries the count.
                simplePagerTitleView.setText(mAppointmentTitle.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.translucent_black_40));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.translucent_black_20));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next instead of the title
                // width. It sits 3 dp from the edge, converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.main_green));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * The handler is static and holds only a weak reference, so queued controller replies do not
     * keep a closed activity in memory. A reply that arrives after the activity is collected is
     * dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<MyCouponsActivity> mWeakReference;

        public MyHandler(MyCouponsActivity activity) {
            mWeakReference = new WeakReference<MyCouponsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCouponsActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }

            // The what codes form one chain: 902 sends count type 1 with reply 802, which fills
            // label 0. Then 903 sends type 2 with reply 803 for label 1, and 904 sends type 3 with
            // reply 804 for label 2, which ends the chain. Each count request uses the time
            // fetched just before it.
            switch (msg.what) {
                case 902:
                    activity.mCouponsController.couponsSize(activity.phone, activity.token, 1, activity.mCouponsController.getTime(), 802);
                    break;

                case 802:
                    // Appends the count in parentheses, so a size of 5 turns "未使用" into "未使用(5)".
                    // It then refreshes the strip and fetches a fresh time for the next type.
                    activity.mAppointmentTitle.set(0, activity.mAppointmentTitle.get(0) + "(" + activity.mCouponsController.getCouponsSize1() + ")");
                    activity.mCommonNavigator.notifyDataSetChanged();
                    activity.mCouponsController.getCurrentTime(903);
                    break;

                case 903:
                    activity.mCouponsController.couponsSize(activity.phone, activity.token, 2, activity.mCouponsController.getTime(), 803);
                    break;

                case 803:
                    activity.mAppointmentTitle.set(1, activity.mAppointmentTitle.get(1) + "(" + activity.mCouponsController.getCouponsSize2() + ")");
                    activity.mCommonNavigator.notifyDataSetChanged();
                    activity.mCouponsController.getCurrentTime(904);
                    break;

                case 904:
                    activity.mCouponsController.couponsSize(activity.phone, activity.token, 3, activity.mCouponsController.getTime(), 804);
                    break;

                case 804:
                    activity.mAppointmentTitle.set(2, activity.mAppointmentTitle.get(2) + "(" + activity.mCouponsController.getCouponsSize3() + ")");
                    activity.mCommonNavigator.notifyDataSetChanged();
                    break;
            }
        }
    }
}
