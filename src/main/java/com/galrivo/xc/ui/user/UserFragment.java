/*
 * Runs the user tab of MainActivity. It shows a logged-in or logged-out header, and its menu
 * entries open the app's user screens. onCreateView binds the views and caches the host as
 * MainActivity. onResume refreshes the header and the merchant label from the user data in
 * MyApplication each time the tab comes back, so a finished login shows up at once. Most entries
 * first check isLogin(). When the user is logged out, they open LoginActivity for a result instead
 * of the target screen. Camera access for scanning is requested at runtime through an
 * RxPermissions object that is kept on the host activity.
 */
package com.galrivo.xc.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galrivo.xc.MainActivity;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.ui.home.activity.MyCouponsActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.merchants.MerChantsActivity;
import com.galrivo.xc.ui.offer.MyBiddingActivity;
import com.galrivo.xc.ui.user.activity.PersonalActivity;
import com.galrivo.xc.ui.user.activity.QuestionActivity;
import com.galrivo.xc.ui.user.activity.SettingActivity;
import com.galrivo.xc.ui.user.activity.ShareActivity;
import com.galrivo.xc.ui.user.mycollection.MyCollectionActivity;
import com.galrivo.xc.ui.user.neworder.MyNewOrderActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.StatusBarUtil;
import com.galrivo.xc.widget.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * Field names follow the layout ids. mTvMerchants is public, and its text is set by setMerchants.
 */
public class UserFragment extends BaseFragment {
    @BindView(R.id.user_icom)
    CircleImageView mUserIcom;
    @BindView(R.id.settimg_img)
    TextView mSettimgImg;
    @BindView(R.id.view_bar_car)
    View mViewBar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.about_lay)
    TextView mAboutLay;
    @BindView(R.id.question_lay)
    TextView mQuestionLay;
    @BindView(R.id.layout_no_login)
    LinearLayout mLayoutNoLogin;
    @BindView(R.id.layout_login_success)
    LinearLayout mLayoutLoginSuccess;
    @BindView(R.id.ll_my_merchants)
    public TextView mTvMerchants;
    @BindView(R.id.user_yu_yue)
    LinearLayout mUserYuYue;
    @BindView(R.id.ll_my_coupons)
    TextView mTvMyCoupons;
    private Unbinder unbinder;

    /**
     * Host activity, cast once in onCreateView. The fragment reads phone, nickName, token and
     * mRxPermissions from it.
     */
    private MainActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View inflate = inflater.inflate(R.layout.user_layout, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // This cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mActivity = (MainActivity)getActivity();
        // Bound views and mActivity are already set when super.onCreateView runs. findView and the
        // click handlers depend on both.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflate;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // Only applies on API 22 and above. It gives the spacer view full width and the height of
        // the status bar, so the header content starts below it.
        if (Build.VERSION.SDK_INT > 21) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mActivity));
            mViewBar.setLayoutParams(p);
        }

    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {
        // The coupons entry is wired here rather than in the @OnClick list. It follows the same
        // rule: logged in opens MyCouponsActivity, otherwise login starts with request code 101.
        mTvMyCoupons.setOnClickListener(view -> {
            if(isLogin()){
                startActivity(new Intent(getBaseActivity(),MyCouponsActivity.class));
            }else {
                CommUtil.startActivityForResult(getBaseActivity(),
                        new Intent(getBaseActivity(), LoginActivity.class),101);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // If isLogin() is true but getUserEntity() returns null, neither layout's visibility
        // changes, and the header keeps whatever it showed before.
        if(isLogin()) {
            UserEntity user = MyApplication.getApplication().getUserEntity();
            if(user!=null) {
                mLayoutLoginSuccess.setVisibility(View.VISIBLE);
                mLayoutNoLogin.setVisibility(View.GONE);
                // An empty image path or phone leaves the previous avatar or phone text in place.
                // The nickname is always overwritten.
                if(!TextUtils.isEmpty(user.getUserVo().getImgPath())) {
                    GlideUtils.setImageCenter(mActivity, user.getUserVo().getImgPath(), mUserIcom);
                }
                if(!TextUtils.isEmpty(user.getUserVo().getTelphone())) {
                    // The phone is passed through CommUtil.setPhonePwd before it is displayed.
                    mTvUserPhone.setText(CommUtil.setPhonePwd(user.getUserVo().getTelphone()));
                }
                mUserName.setText(user.getUserVo().getNickname());
            }
        } else {
            mLayoutLoginSuccess.setVisibility(View.GONE);
            mLayoutNoLogin.setVisibility(View.VISIBLE);
            // Resets the avatar to the default drawable so a logged-out header does not keep the
            // last user's picture.
            mUserIcom.setImageResource(R.drawable.icon_user);
        }
        setMerchants();
    }

    /**
     * The merchant-centre text shows only when the user is logged in and MyApplication holds a
     * non-empty businessId. Every other case shows the join text. onClick makes the same two
     * checks to choose where this entry leads.
     */
    public void setMerchants(){
        if(isLogin()){
            if(!TextUtils.isEmpty(MyApplication.getApplication().businessId)){
                mTvMerchants.setText("酷车商家");
            }else {
                mTvMerchants.setText("商家入驻");
            }
        }else {
            mTvMerchants.setText("商家入驻");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings created in onCreateView before the base class is
        // destroyed.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.user_icom, R.id.tv_user_bidding, R.id.settimg_img, R.id.tv_order_cancel, R.id.ll_my_appointment, R.id.ll_my_merchants, R.id.ll_my_share, R.id.ll_my_collention, R.id.question_lay, R.id.custom_lay, R.id.about_lay, R.id.layout_no_login,R.id.iv_user_scan, 2131756099})
    public void onClick(View view) {
        // Dispatches on the clicked view id. Ids without a case reach default and do nothing.
        switch (view.getId()) {
            case R.id.user_icom:
                if (!isLogin()) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    // Login is opened for a result with request code 101. Most other login
                    // redirects here use the same code; the merchant entry uses 102.
                    CommUtil.startActivityForResult(getActivity(), intent, 101);
                } else {
                    Intent intent = new Intent(mActivity, PersonalActivity.class);
                    CommUtil.startActivity(getActivity(), intent);
                }
                break;
            case R.id.layout_no_login:
                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                // The logged-out header opens login through the bottom variant of CommUtil's
                // launcher. It skips the isLogin check because it is only visible when logged out.
                CommUtil.startActivityForResultBottom(getActivity(), loginIntent,101);
                break;
            case R.id.settimg_img:
                Intent settingIntent = new Intent(mActivity, SettingActivity.class);
                CommUtil.startActivity(getActivity(), settingIntent);
                break;
            case R.id.tv_order_cancel:
                if (!isLogin()) {
                    Intent intent2 = new Intent(mActivity, LoginActivity.class);
                    CommUtil.startActivityForResult(getActivity(), intent2, 101);
                } else {
                    Intent intent2 = new Intent(mActivity, MyNewOrderActivity.class);
                    CommUtil.startActivity(getBaseActivity(), intent2);
                }
                break;
            case R.id.ll_my_collention:
                if (!isLogin()) {
                    Intent intent2 = new Intent(mActivity, LoginActivity.class);
                    CommUtil.startActivityForResult(getActivity(), intent2, 101);
                } else {
                    Intent intent3 = new Intent(mActivity, MyCollectionActivity.class);
                    CommUtil.startActivity(getBaseActivity(), intent3);
                }
                break;

            case R.id.tv_user_bidding:
                if (isLogin()) {
                    Intent intent1 = new Intent(getActivity(), MyBiddingActivity.class);
                    CommUtil.startActivity(getActivity(), intent1);
                } else {
                    Intent intent4 = new Intent(mActivity, LoginActivity.class);
                    CommUtil.startActivityForResult(getActivity(), intent4, 101);
                }
                break;
            case R.id.ll_my_share:
                if (isLogin()) {
                    Intent intent5 = new Intent(getBaseActivity(), ShareActivity.class);
                    CommUtil.startActivity(getBaseActivity(), intent5);
                } else {
                    Intent intent6 = new Intent(mActivity, LoginActivity.class);
                    CommUtil.startActivityForResult(getActivity(), intent6, 101);
                }
                break;
            case R.id.custom_lay:
                // Hands the login flag and the host's phone and nickName to CommUtil.connectQiyu.
                // Logged-out users also reach this call.
                CommUtil.connectQiyu(getContext(), isLogin(),mActivity.phone,mActivity.nickName);
                break;
            case R.id.about_lay:
                Intent aboutHtml = new Intent(mActivity, CarDateilHtmlActivity.class);
                // The web screen gets the page address, a title and the host's phone as extras.
                aboutHtml.putExtra("html","https://m.carshop.example/about");
                aboutHtml.putExtra("urlTitle","关于酷车");
                aboutHtml.putExtra("phone",mActivity.phone);
                CommUtil.startActivity(getBaseActivity(),aboutHtml);
                break;
            case R.id.ll_my_merchants:
                String url = "https://m.carshop.example/store/join?telphone=";
                if (isLogin()) {
                    // A non-empty businessId means the user already has a merchant account, so the
                    // merchant screen opens directly.
                    if(!TextUtils.isEmpty(MyApplication.getApplication().businessId)){
                        Intent intent = new Intent(getBaseActivity(), MerChantsActivity.class);
                        CommUtil.startActivity(getBaseActivity(), intent);
                    }else {
                        // Otherwise the join page address gets the host's phone and token appended
                        // as its telphone and token query values.
                        String url1 = url+mActivity.phone+"&token="+mActivity.token;
                        Intent intent = new Intent(mActivity, CarDateilHtmlActivity.class);
                        intent.putExtra("html",url1);
                        CommUtil.startActivity(mActivity, intent);
                    }
                } else {
                    Intent intent6 = new Intent(mActivity, LoginActivity.class);
                    // This entry uses request code 102 and passes mActivity, unlike the 101
                    // redirects.
                    CommUtil.startActivityForResult(mActivity, intent6, 102);
                }
                break;
            case R.id.ll_my_appointment:
                if (!isLogin()) {
                    Intent intent3 = new Intent(mActivity, LoginActivity.class);
                    CommUtil.startActivityForResult(getActivity(), intent3, 101);
                } else {
                    Intent intent2 = new Intent(mActivity, AppointmentActivity.class);
                    CommUtil.startActivity(getBaseActivity(), intent2);
                }
                break;
            case R.id.question_lay:
                Intent intent7 = new Intent(mActivity, QuestionActivity.class);
                CommUtil.startActivity(getBaseActivity(), intent7);
                break;
            case R.id.iv_user_scan:
                if (!isLogin()) {
                    Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                    CommUtil.startActivityForResult(getActivity(), intent2, 101);
                } else {
                    // From API 23, CAMERA must be granted at runtime, so RxPermissions asks first.
                    // Below 23 the manifest grant is enough, and the scanner opens directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (mActivity.mRxPermissions == null) {
                            // Created lazily and stored on the host, so later scans reuse the same
                            // RxPermissions object.
                            mActivity.mRxPermissions = new RxPermissions(mActivity);
                        }
                        mActivity.mRxPermissions.request(Manifest.permission.CAMERA)
                                .subscribe(aBoolean -> {
                                    // Granted opens CaptureActivity with request code 1. Denied
                                    // only shows a toast explaining that scanning needs the
                                    // camera.
                                    if (aBoolean) {
                                        Intent intent8 = new Intent(getActivity(), CaptureActivity.class);
                                        CommUtil.startActivityForResult(getActivity(), intent8, 1);
                                    } else {
                                        showToast("扫描需要用到系统相机权限");
                                    }
                                });
                    } else {
                        Intent intent8 = new Intent(getActivity(), CaptureActivity.class);
                        CommUtil.startActivityForResult(getActivity(), intent8, 1);
                    }
                }
                break;
            default:
                break;
        }
    }
}
