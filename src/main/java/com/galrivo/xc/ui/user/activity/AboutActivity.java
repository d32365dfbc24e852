/*
 * Shows a static about screen. getLayoutId supplies the layout, and init adds a page header titled
 * "关于我们". The other hooks are empty.
 */
package com.galrivo.xc.ui.user.activity;

import android.os.Bundle;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.PageHead;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {
        mPageHead =new PageHead(this,null);
        mPageHead.setTitleText("关于我们");
    }

    @Override
    public void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
