/*
 * Shows the payment-success screen inside ResultPayActivity. Its title depends on whether that
 * activity's isDingPrice flag is set. The check-order and return-home buttons both set the
 * app-wide MyApplication.close flag, finish the host activity, and post an event on RxBus. Screens
 * such as AppointmentActivity read that flag in onResume and finish themselves. Views are bound in
 * onCreateView and released in onDestroyView through the stored Unbinder.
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

public class SuccessPayFragment extends BaseFragment {
    @BindView(R.id.tv_pay_title)
    TextView mTvTitle;
    @BindView(R.id.tv_check_order)
    TextView mTvCheckOrder;
    @BindView(R.id.tv_fill_info)
    TextView mTvFillInfo;
    @BindView(R.id.tv_return_home)
    TextView mTvReturnHome;
    private View mView;
    /**
     * Set in onCreateView and used in onDestroyView, so each view created gets exactly one unbind.
     */
    Unbinder unbinder;
    ResultPayActivity mActivity;

    //重写加载布局的方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_pay_succss, container, false);
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void show() {
        // This cast throws ClassCastException if the fragment is hosted by any activity other than
        // ResultPayActivity.
        mActivity = (ResultPayActivity) getBaseActivity();
        if (mActivity.isDingPrice) {
            mTvTitle.setText("酷车电商平台-预付订金");
        } else {
            mTvTitle.setText("酷车电商平台-支付首付");
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_check_order, R.id.tv_return_home, R.id.tv_fill_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_order:
                // This sets the flag that other screens check on resume, closes the host, and then
                // posts a CarEvent whose toOrder is "1" to RxBus subscribers.
                MyApplication.close = true;
                getActivity().finish();
                CarEvent carEvent = new CarEvent();
                carEvent.setToOrder("1");
                RxBus.getInstance().post(carEvent);
                break;
            case R.id.tv_return_home:
                MyApplication.close = true;
                getActivity().finish();
                // Unlike the check-order case, the event posted here is the plain string
                // "ResultPayActivity" and not a CarEvent.
                RxBus.getInstance().post("ResultPayActivity");
                break;
            case R.id.tv_fill_info:
                break;
        }
    }
}
