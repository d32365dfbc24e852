/*
 * A page fragment that shows one payment package inside a CustomViewpager. The package bean comes
 * from the fragment arguments under KEY_APPOMENT. Its fields are written into bound text views
 * with unit suffixes, and its area string fills a four-column grid. On each onCreateView the
 * fragment registers its view with the pager at its index, and it takes the pager from the
 * container when it is rebuilt without one. init depends on show having read the bean and on
 * findView having created the adapter.
 */
package com.galrivo.xc.ui.car;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.ui.car.adapter.PakeageAdapter;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.widget.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CarPakeageFragment extends BaseFragment {

    /**
     * Public so callers can put the package Parcelable into the Bundle passed to newInstance under
     * this key.
     */
    public static final String KEY_APPOMENT = "AppointmentList";
    private static final String KEY_INDEX = "PakeageIndex";
    @BindView(R.id.tv_pakeage_downPayment)
    TextView mTvPakeageDownPayment;
    @BindView(R.id.tv_pakeage_monthPayment)
    TextView mTvPakeageMonthPayment;
    @BindView(R.id.tv_pakeage_period)
    TextView mTvPakeagePeriod;
    @BindView(R.id.tv_pakeage_bao)
    TextView mTvPakeageBao;
    @BindView(R.id.tv_pakeage_bbao)
    TextView mTvPakeageBbao;
    @BindView(R.id.tv_pakeage_song)
    TextView mTvPakeageSong;
    @BindView(R.id.tv_pakeage_title)
    TextView mTvPakeageTitle;
    @BindView(R.id.tv_pakeage_all_price)
    TextView mTvPakeageAllPrice;
    @BindView(R.id.tv_pakeage_installment_price)
    TextView mTvPakeageInstallmentPrice;
    @BindView(R.id.tv_pakeage_installment_period)
    TextView mTvPakeageInstallmentPeriod;
    @BindView(R.id.ll_car_detial_city)
    LinearLayout mLlCarDetialCity;
    @BindView(R.id.rl_pakeage_recycleview)
    RecyclerView mRlPakeageRecycleview;
    @BindView(R.id.ll_dingjin_title)
    LinearLayout mLayoutOneYearOver;
    @BindView(R.id.ll_car_pakeage_address)
    LinearLayout mLayoutPakeageAddress;
    Unbinder unbinder;
    View mView;
    /**
     * Null after the no-arg constructor until onCreateView finds a CustomViewpager container.
     */
    CustomViewpager mViewpager;
    CarDateilEntity.AppointmentListBean mAppointmentListBean;
    List<String> mList = new ArrayList<>();
    /**
     * The page position this fragment's view is registered under; it is restored from KEY_INDEX
     * when the pager comes from the container.
     */
    int mIndex;
    PakeageAdapter mAdapter;

    /**
     * The system uses this constructor to recreate the fragment; the pager and index are then
     * recovered in onCreateView.
     */
    public CarPakeageFragment() {
    }

    @SuppressLint("ValidFragment")
    public CarPakeageFragment(CustomViewpager viewpager, int mIndex) {
        mViewpager = viewpager;
        this.mIndex = mIndex;
    }

    /**
     * The package bean travels in args under KEY_APPOMENT and the index under KEY_INDEX. The
     * viewpager is kept in a field and taken from the container when recreated.
     */
    public static CarPakeageFragment newInstance(Bundle args, CustomViewpager viewpager, int mIndex) {
        CarPakeageFragment fragment = new CarPakeageFragment(viewpager, mIndex);
        // Writes into the caller's Bundle, so a Bundle reused across calls carries the index of
        // the last call.
        args.putInt(KEY_INDEX, mIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if onCreateView runs again for the same instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_car_pakeage, container, false);
        }
        // Binds again on each call; onDestroyView unbinds, so every bind is paired with one
        // unbind.
        unbinder = ButterKnife.bind(this, mView);
        // Covers recreation through the no-arg constructor, where the pager is null and the index
        // has to come from the arguments.
        if (mViewpager == null && container instanceof CustomViewpager) {
            mViewpager = (CustomViewpager) container;
            mIndex = getArguments().getInt(KEY_INDEX);
        }
        //加入
        if (mViewpager != null) {
            mViewpager.setObjectForPosition(mView, mIndex);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {
        // The bean stays null if the arguments hold nothing under KEY_APPOMENT, and init then
        // leaves every view untouched.
        mAppointmentListBean = getArguments().getParcelable(KEY_APPOMENT);

    }

    @Override
    public void findView() {
        // Four area labels per row.
        mRlPakeageRecycleview.setLayoutManager(new GridLayoutManager(getBaseActivity(), 4));
        mAdapter = new PakeageAdapter(mList);
        mRlPakeageRecycleview.setAdapter(mAdapter);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        if (mAppointmentListBean != null) {
            // Each value is followed by a fixed unit suffix.
            mTvPakeageDownPayment.setText(mAppointmentListBean.downPayment + "\u4e07");
            mTvPakeageMonthPayment.setText(mAppointmentListBean.monthPayment + "\u5143");
            mTvPakeagePeriod.setText(mAppointmentListBean.periods + "\u671f");
            mTvPakeageAllPrice.setText(mAppointmentListBean.fullPayment + "\u4e07");
            mTvPakeageInstallmentPrice.setText(mAppointmentListBean.instalmentPayment + "\u5143");
            mTvPakeageInstallmentPeriod.setText(mAppointmentListBean.instalmentPeriods + "\u671f");
            mTvPakeageBbao.setText(mAppointmentListBean.warrantyPolicy);
            mTvPakeageSong.setText(mAppointmentListBean.insurance + "\u5e74\u4fdd\u9669");
            // The section is shown only when full payment, instalment payment and instalment
            // periods are all non-empty; a single empty value hides it.
            if (!TextUtils.isEmpty(mAppointmentListBean.fullPayment) && !TextUtils.isEmpty(mAppointmentListBean.instalmentPayment) && !TextUtils.isEmpty(mAppointmentListBean.instalmentPeriods)) {
                mLayoutOneYearOver.setVisibility(View.VISIBLE);
            }else {
                mLayoutOneYearOver.setVisibility(View.GONE);
            }

            // Clearing first means running init again replaces the area list instead of adding to
            // it.
            if (mAdapter.getData().size() > 0) {
                mAdapter.getData().clear();
            }

            if (mAppointmentListBean.area != null) {
                mAdapter.addData(CommUtil.convertStrToList(mAppointmentListBean.area, ","));
            } else {
                // This code never makes the address layout visible again. A non-null but empty
                // area still goes through the add path above.
                mLayoutPakeageAddress.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the cached mView is kept for the next onCreateView.
        unbinder.unbind();
    }
}
