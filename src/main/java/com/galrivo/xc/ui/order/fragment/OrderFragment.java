/*
 * Inflates the shared order layout, binds its four views, and in show fills phone and token from
 * the logged-in user. It sets up no list, adapter or listeners.
 */
package com.galrivo.xc.ui.order.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.order_ry)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.rl_mask)
    RelativeLayout mRlMask;

    View mView;
    Unbinder unbinder;
    /**
     * These start as empty strings rather than null and keep that value when show runs without a
     * login.
     */
    private String phone = "";
    private String token = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order, container,false);
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView, and onDestroyView unbinds, so the bound fields
        // are valid only while this view exists.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void show() {
        if (isLogin()) {
            phone=MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            token=MyApplication.getApplication().mUserEntity.getUserToken();

        }
    }

    @Override
    public void findView() {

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
        unbinder.unbind();
    }
}
