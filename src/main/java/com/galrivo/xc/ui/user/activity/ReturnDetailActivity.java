/*
 * Shows refund details for one order in one of two DownPaymentFragment instances. getExtra reads
 * the order id, the isReturnTuiD and isReturnTuiS flags and, when logged in, the user's phone and
 * token. init picks the fragment and the public type from the flags, and when both flags are set
 * the radio group switches between the two fragments. The fields are public so other code can read
 * the order, login and type data from this activity. switchContent keeps each added fragment alive
 * and only hides and shows it.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.ReturnDetialEntity;
import com.galrivo.xc.ui.user.DownPaymentFragment;

public class ReturnDetailActivity extends BaseActivity {

    /**
     * Flags from the intent; both default to false.
     */
    public boolean isReturnTuiD;
    public boolean isReturnTuiS;
    public String orderId = "";

    private DownPaymentFragment mDownPaymentFragment1 = new DownPaymentFragment();
    private DownPaymentFragment mDownPaymentFragment2 = new DownPaymentFragment();

    @BindView(R.id.rg_return)
    RadioGroup mRadioGroup;

    @BindView(R.id.rb_return_0)
    RadioButton mRb0;

    @BindView(R.id.rb_return_1)
    RadioButton mRb1;


    public String token = "";
    public String telphone = "";


    /**
     * The value 2 goes with mDownPaymentFragment1 and 1 with mDownPaymentFragment2, both in init
     * and in the radio listener.
     */
    public int type = 1;

    public ReturnDetialEntity mDetialEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_detial;
    }

    @Override
    public void getExtra() {
        orderId = getIntent().getStringExtra("orderId");
        isReturnTuiD = getIntent().getBooleanExtra("isReturnTuiD",false);
        isReturnTuiS = getIntent().getBooleanExtra("isReturnTuiS",false);

        // When not logged in, telphone and token stay as empty strings.
        if (isLogin()){
            telphone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token = MyApplication.getApplication().getUserEntity().getUserToken();
        }
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this,null);
        mPageHead.setTitleText("退款详情");
    }

    /**
     * The fragment currently shown. It starts as a plain Fragment, so the first switchContent call
     * sees a different fragment and runs.
     */
    private Fragment mFragment = new Fragment();

    @Override
    public void init() {

        // With exactly one flag set, the group is hidden and only that fragment is used. With both
        // flags false no branch runs, no fragment is shown and type stays 1.
        if (isReturnTuiD && !isReturnTuiS){
            type = 1;
            mRadioGroup.setVisibility(View.GONE);
            switchContent(mDownPaymentFragment2);
        }

        if (isReturnTuiS && !isReturnTuiD){
            type = 2;
            mRadioGroup.setVisibility(View.GONE);
            switchContent(mDownPaymentFragment1);
        }

        // With both flags set, the group is shown and fragment1 opens with type 2, the same
        // pairing as rb_return_0.
        if (isReturnTuiD && isReturnTuiS){
            type = 2;
            mRadioGroup.setVisibility(View.VISIBLE);
            switchContent(mDownPaymentFragment1);
        }

    }


    @Override
    public void setListener() {

        // Each tap sets type, swaps the group background and switches fragments; any other checked
        // id changes nothing.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i){
                case R.id.rb_return_0:
                    type = 2;
                    mRadioGroup.setBackground(ContextCompat.getDrawable(ReturnDetailActivity.this,
                            R.drawable.return_bg));
                    switchContent(mDownPaymentFragment1);
                    break;

                case R.id.rb_return_1:
                    type = 1;
                    mRadioGroup.setBackground(ContextCompat.getDrawable(ReturnDetailActivity.this,
                            R.drawable.return_bg_1));
                    switchContent(mDownPaymentFragment2);
                    break;

                default:
                    break;
            }
        });

    }



    /**
     * Does nothing for null or for the fragment already current. A fragment is added to
     * R.id.frameLayout the first time and only shown afterwards, so its state survives switching
     * back. commitAllowingStateLoss lets the switch commit even after the activity's state is
     * saved.
     */
    public void switchContent(Fragment to) {
        if (to != null && mFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(mFragment).add(
                        R.id.frameLayout, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mFragment).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            mFragment = to;
        }
    }



}
