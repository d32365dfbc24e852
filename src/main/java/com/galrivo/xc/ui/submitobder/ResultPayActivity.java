/*
 * Shows the payment outcome by placing SuccessPayFragment or FailuePayFragment in its frame, based
 * on the PAY_STATUS and IS_DING_PIRCE extras sent by PayActivity. The deposit flag sets the page
 * title, and the fragments read it through the public isDingPrice field.
 */
package com.galrivo.xc.ui.submitobder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.PageHead;

public class ResultPayActivity extends BaseActivity {

    public static final String PAY_STATUS ="pay_status";
    private boolean status;
    private SuccessPayFragment mSuccessPayFragment = new SuccessPayFragment();
    private FailuePayFragment mFailuePayFragment = new FailuePayFragment();
    /**
     * Starts as a blank fragment that is never added, so the first switchContent hides a fragment
     * that is not shown and then adds the chosen one.
     */
    private Fragment mFragment = new Fragment();
    public boolean isDingPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void getExtra() {
        if(getIntent()!=null){
            status = getIntent().getBooleanExtra(PAY_STATUS,false);
            isDingPrice = getIntent().getBooleanExtra("IS_DING_PIRCE",false);
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this,null);
        if(!isDingPrice) {
            mPageHead.setTitleText("支付首付");
        }else {
            mPageHead.setTitleText("支付定金");
        }
    }

    @Override
    public void init() {
        // After recreation the manager may already hold a fragment in the frame, and reusing it
        // when its type matches avoids adding a second copy on top.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if(status){
            switchContent(restored instanceof SuccessPayFragment ? restored : mSuccessPayFragment);
        }else {
            switchContent(restored instanceof FailuePayFragment ? restored : mFailuePayFragment);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result fragments' buttons set this flag, so a resume after it is set closes the
        // screen.
        if(MyApplication.close){
            finish();
        }
    }

    public void switchContent(Fragment to) { // 切换fragment
        if (to != null && mFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                // commitAllowingStateLoss lets the switch go ahead even after the state is saved,
                // at the cost of losing it if the activity is later restored.
                transaction.hide(mFragment).add(R.id.frameLayout, to).commitAllowingStateLoss();
            } else {
                transaction.hide(mFragment).show(to).commitAllowingStateLoss();
            }
            // Recorded so the next switch hides this fragment, and a call with the current
            // fragment or null changes nothing.
            mFragment = to;
        }
    }

}
