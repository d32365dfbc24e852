/*
 * Hosts two swipeable pages of merchant car listings, a McNewCarFragment and a
 * McSecondCarFragment, under a two-title MagicIndicator bound to the same ViewPager. The current
 * page index decides which request code a search or add tap uses. onActivityResult maps each code
 * back to the fragment that should take a keyword or reload. Page 0 is the new-car fragment and
 * page 1 the second-car fragment because mFragments and mTitles are filled in the same order, and
 * all click and result routing depends on that match.
 */
package com.galrivo.xc.ui.merchants;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.car.CarDetialAdapter;
import com.galrivo.xc.ui.home.activity.SearchActivity;
import com.galrivo.xc.ui.merchants.fragment.McNewCarFragment;
import com.galrivo.xc.ui.merchants.fragment.McSecondCarFragment;
import com.galrivo.xc.util.CommUtil;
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

public class McManagementActivity extends BaseActivity {
    CarDetialAdapter mAdapter;
    /**
     * Page list handed to CarDetialAdapter; its indices must line up with mTitles and with the
     * getCurrentItem checks in onViewClicked.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.iv_mv_new_car_search)
    ImageView mIvMvNewCarSearch;
    @BindView(R.id.iv_mv_new_car_plus)
    ImageView mIvMvNewCarPlus;

    /**
     * Tab captions in page order; getCount reads this list's size, so the indicator shows exactly
     * two titles.
     */
    private List<String> mTitles = Arrays.asList("新车", "二手车");
    McNewCarFragment mMcNewCarFragment;
    McSecondCarFragment mMcSecondCarFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_management;
    }


    @Override
    public void getExtra() {
        // Hides the base title bar; this screen uses its own back, search and add views, handled
        // in onViewClicked.
        hideTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While MyApplication.close is set, this screen finishes every time it returns to the
        // foreground, not only when it is first shown.
        if (MyApplication.close) {
            finish();
        }
    }


    @Override
    public void findView() {
        mMcNewCarFragment = new McNewCarFragment();
        mMcSecondCarFragment = new McSecondCarFragment();
        mFragments.add(mMcNewCarFragment);
        mFragments.add(mMcSecondCarFragment);
        // The adapter is attached before initMagicIndicator runs, so ViewPagerHelper.bind links
        // the indicator to a pager that already holds both pages.
        mAdapter = new CarDetialAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        initMagicIndicator();
    }


    @Override
    public void init() {
    }


    @Override
    public void setListener() {

    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles across the indicator width, and the padding of 10 on each
        // side keeps them off the edges.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(10);
        commonNavigator.setRightPadding(10);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard would give zero tabs; with the fixed list the count is 2.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.translucent_black_40));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.translucent_black_20));
                simplePagerTitleView.setTextSize(14);
                // index is final, so each title keeps its own page; tapping title 1 shows the
                // second-car page.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width of 60 set next, not at the title
                // width, and the y offset lifts it by 3dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(60);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.green1));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events, so swiping moves the line and
        // recolors the titles.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    @OnClick({R.id.iv_mc_back, R.id.iv_mv_new_car_search, R.id.iv_mv_new_car_plus, R.id.tv_mc_new_car_plus, R.id.tv_mc_new_car_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mc_back:
                CommUtil.finishActivity(this);
                break;
            case R.id.iv_mv_new_car_plus:
            case R.id.tv_mc_new_car_plus:
                Intent intent_add = new Intent(this, AddNewCarActivity.class);
                // Add request: page 0 uses code 103 and any other page uses 104, so the result
                // reloads the page that was visible. For example, from page 1 the add screen
                // returns to case 104 and mMcSecondCarFragment reloads.
                if (mViewPager.getCurrentItem() == 0) {
                    CommUtil.startActivityForResult(this, intent_add, 103);
                } else {
                    CommUtil.startActivityForResult(this, intent_add, 104);
                }
                break;
            case R.id.tv_mc_new_car_search:
            case R.id.iv_mv_new_car_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("isNewCar", true);
                // Search request: page 0 uses 99 and page 1 uses 100; no other index exists
                // because the adapter holds two pages.
                if (mViewPager.getCurrentItem() == 0) {
                    CommUtil.startActivityForResult(this, intent, 99);
                } else if (mViewPager.getCurrentItem() == 1) {
                    CommUtil.startActivityForResult(this, intent, 100);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99:
                // Only a RESULT_OK search copies the "BrandId" extra into the fragment's keyword
                // and reruns its search; a cancelled search leaves the list as it was.
                if (resultCode == RESULT_OK) {
                    // isAdded skips the call when the fragment is not attached to this activity.
                    if (mMcNewCarFragment.isAdded()) {
                        mMcNewCarFragment.setKeyWord(data.getStringExtra("BrandId"));
                        mMcNewCarFragment.refreshSeachDatas();
                    }
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    if (mMcSecondCarFragment.isAdded()) {
                        mMcSecondCarFragment.setKeyWord(data.getStringExtra("BrandId"));
                        mMcSecondCarFragment.refreshSeachDatas();
                    }
                }
                break;
            // Codes 101 and 102 reload only on result code 102, the value McPlanActivity passes to
            // setResult after its plan list changes.
            case 101:
                if (resultCode == 102) {
                    if (mMcSecondCarFragment.isAdded()) {
                        mMcSecondCarFragment.refreshDatas();
                    }
                }
                break;
            case 102:
                if (resultCode == 102) {
                    if (mMcNewCarFragment.isAdded()) {
                        mMcNewCarFragment.refreshDatas();
                    }
                }
                break;
            // Add results reload the matching page whatever the result code, so backing out of the
            // add screen also triggers a reload.
            case 103:
                if (mMcNewCarFragment != null && mMcNewCarFragment.isAdded()) {
                    mMcNewCarFragment.refreshDatas();
                }
                break;
            case 104:
                if (mMcSecondCarFragment != null && mMcSecondCarFragment.isAdded()) {
                    mMcSecondCarFragment.refreshDatas();
                }
                break;
        }
    }
}
