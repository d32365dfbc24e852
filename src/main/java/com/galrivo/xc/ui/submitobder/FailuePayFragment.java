/*
 * Shows the failed-payment result inside ResultPayActivity and sets its title by whether the
 * payment was a deposit or a down payment. Its buttons set MyApplication.close, finish the host
 * and post an RxBus event. Check order posts a CarEvent with toOrder "1", and return home posts
 * the plain string "ResultPayActivity".
 */
package com.galrivo.xc.ui.submitobder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;

public class FailuePayFragment extends BaseFragment {

    Unbinder unbinder;
    private View mView;
    @BindView(R.id.tv_return_home)
    TextView mTvReturnHome;
    @BindView(R.id.tv_check_order)
    TextView mTvCheckOrder;
    @BindView(R.id.tv_faile_title)
    TextView mTvTitle;
    @BindView(R.id.tv_fill_info)
    TextView mTvFillInfo;
    ResultPayActivity mActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_pay_failue, container, false);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {
        // The cast requires the host to be ResultPayActivity, whose isDingPrice is read from its
        // intent in getExtra.
        mActivity = (ResultPayActivity) getBaseActivity();
        if(mActivity.isDingPrice){
            mTvTitle.setText("酷车电商平台-预付订金");
        }else {
            mTvTitle.setText("酷车电商平台-支付首付");
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings with the view, because ResultPayActivity can show this
        // same fragment instance again.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_check_order, R.id.tv_return_home,R.id.tv_fill_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_order:
                // The global flag makes PayActivity and ResultPayActivity finish themselves in
                // onResume, which clears the payment screens left on the back stack.
                MyApplication.close = true;
                getActivity().finish();
                // finish does not end this method, so the event is still posted while the screen
                // is closing.
                CarEvent carEvent = new CarEvent();
                carEvent.setToOrder("1");
                RxBus.getInstance().post(carEvent);
                break;
            case R.id.tv_return_home:
                MyApplication.close = true;
                getActivity().finish();
                RxBus.getInstance().post("ResultPayActivity");
                break;
        }
    }
}
