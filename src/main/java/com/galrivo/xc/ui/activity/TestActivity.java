/*
 * Activity that only shows the second-car-detail layout; every setup hook of the base activity is
 * left empty, so it reads no extras and binds no views.
 */
package com.galrivo.xc.ui.activity;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_car_detail;
    }

    @Override
    public void getExtra() {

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
}
