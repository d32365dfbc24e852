/*
 * Static screen that only sets its layout and page-head title; every other lifecycle hook is left
 * empty.
 */
package com.galrivo.xc.ui.home.activity;

import android.os.Bundle;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;

public class InstallmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_installment;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this,null);
        mPageHead.setTitleText("分期购车");
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {

    }
}
