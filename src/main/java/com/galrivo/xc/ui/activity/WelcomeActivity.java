/*
 * Shows a three-page swipeable guide, then opens the main screen. init inflates each guide layout
 * once into its own LinearLayout wrapper and stores it in mContents. GuidanceVpAdapter hands those
 * same views to the ViewPager, adding and removing them as pages come and go. When the last page
 * is instantiated, tv_start gets this activity as its click listener; tapping it starts
 * MainActivity with a slide animation and finishes the welcome screen.
 */
package com.galrivo.xc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.welcome_vp)
    ViewPager viewPager;
    /**
     * Index-aligned with mLayoutIds; each page view is built once and re-added whenever the pager
     * brings the page back.
     */
    private View[] mContents;
    private int[] mLayoutIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    public void getExtra() {
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        hideTitleBar();
    }

    @Override
    public void init() {
        // Page order and count come from this array, and getCount returns its length, so adding a
        // layout here adds a page.
        mLayoutIds = new int[]{R.layout.layout_guidance_1, R.layout.layout_guidance_2, R.layout.layout_guidance_3};
        mContents = new View[mLayoutIds.length];
        for (int i = 0; i < mContents.length; i++) {
            LinearLayout ll = new LinearLayout(this);
            mContents[i] = ll;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            View item = View.inflate(this, mLayoutIds[i], null);
            ll.addView(item, layoutParams);
        }

        viewPager.setAdapter(new GuidanceVpAdapter());

        viewPager.setCurrentItem(0);


    }

    @Override
    public void setListener() {

    }

    private void startPage(Activity activity, Intent intent) {

        activity.startActivity(intent);

        // Must follow startActivity directly for the transition to apply to this launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.alpha_out_left);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                Intent intent = new Intent(this, MainActivity.class);
                startPage(this, intent);
                CommUtil.finishActivity(this);
                break;
            default:
                break;
        }
    }

    public class GuidanceVpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mLayoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // getCount equals the array length, so position is always in range and the modulo maps
            // each position to itself.
            container.removeView(mContents[position % mContents.length]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mContents[position % mContents.length], 0);
            // findViewById searches the activity's hierarchy, so tv_start can only be found once
            // the last page has been attached just above.
            if (position == mContents.length - 1) {
                findViewById(R.id.tv_start).setOnClickListener(WelcomeActivity.this);
            }
            return mContents[position % mContents.length];
        }
    }
}
