/*
 * Shows the user's appointments as two swipeable pages in a ViewPager, with two header tabs whose
 * underline and text color mark the current page. Page 0 is DetialAppointmentFragment and page 1
 * is BaseAppointmentFragment, which follows the order of the list in findView. Both a tap on a tab
 * and a swipe change the header: taps go through onViewClicked and swipes through the page
 * listener. init reads the logged-in user's phone and token from MyApplication. onResume finishes
 * the activity whenever the app-wide close flag is set.
 */
package com.galrivo.xc.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.car.CarDetialAdapter;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.user.appointment.BaseAppointmentFragment;
import com.galrivo.xc.ui.user.appointment.DetialAppointmentFragment;
import com.galrivo.xc.util.PageHead;

import java.util.ArrayList;
import java.util.List;

public class AppointmentActivity extends BaseActivity {

    @BindView(R.id.tv_text1)
    TextView mTvText1;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.ll_base_appment)
    LinearLayout mLlBaseAppment;
    @BindView(R.id.tv_text2)
    TextView mTvText2;
    @BindView(R.id.view_line2)
    View mViewLine2;
    @BindView(R.id.ll_detial_appment)
    LinearLayout mLlDetialAppment;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private UserEntity mUserEntity;
    /**
     * These stay as empty strings when no user entity is stored, so they are never null.
     */
    public String phone = "", token = "";
    CarDetialAdapter mAdapterFragment;
    List<Fragment> mFragmentList;
    /**
     * Both fragments are created along with the activity. Their order in mFragmentList decides
     * which page position each one gets.
     */
    DetialAppointmentFragment mDetialAppointmentFragment = new DetialAppointmentFragment();
    BaseAppointmentFragment mBaseAppointmentFragment = new BaseAppointmentFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    public void getExtra() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is not reset here, so once it is set, every later resume of this activity
        // finishes it again.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("我的预约");

        mFragmentList = new ArrayList<>();
        mFragmentList.add(mDetialAppointmentFragment);
        mFragmentList.add(mBaseAppointmentFragment);

        // The pages are hosted by this activity's support fragment manager. The adapter receives
        // the two-item list, so only positions 0 and 1 exist.
        mAdapterFragment = new CarDetialAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapterFragment);
    }

    @Override
    public void init() {
        mUserEntity = MyApplication.getApplication().getUserEntity();
        if (mUserEntity != null) {
            // This assumes getUserVo is non-null whenever a user entity exists.
            phone = mUserEntity.getUserVo().getTelphone();
            token = mUserEntity.getUserToken();
        }
        // Starts on page 0, which is the page tied to the first tab, tv_text1.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same header changes as onViewClicked, so a swipe and a tap leave the
                // header in the same state. Any position other than 0 or 1 changes nothing.
                switch (position) {
                    case 0:
                        mViewLine1.setVisibility(View.VISIBLE);
                        mViewLine2.setVisibility(View.GONE);
                        mTvText1.setTextColor(getResources().getColor(R.color.black));
                        mTvText2.setTextColor(getResources().getColor(R.color.translucent_black_40));
                        break;
                    case 1:
                        mViewLine1.setVisibility(View.GONE);
                        mViewLine2.setVisibility(View.VISIBLE);
                        mTvText1.setTextColor(getResources().getColor(R.color.translucent_black_40));
                        mTvText2.setTextColor(getResources().getColor(R.color.black));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_base_appment, R.id.ll_detial_appment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The ll_base_appment tab selects page 0, which holds DetialAppointmentFragment. The
            // ll_detial_appment tab selects page 1, which holds BaseAppointmentFragment.
            case R.id.ll_base_appment:
                mViewLine1.setVisibility(View.VISIBLE);
                mViewLine2.setVisibility(View.GONE);
                mTvText1.setTextColor(getResources().getColor(R.color.black));
                mTvText2.setTextColor(getResources().getColor(R.color.translucent_black_40));
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same header values a second time.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_detial_appment:
                mViewLine1.setVisibility(View.GONE);
                mViewLine2.setVisibility(View.VISIBLE);
                mTvText1.setTextColor(getResources().getColor(R.color.translucent_black_40));
                mTvText2.setTextColor(getResources().getColor(R.color.black));
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
