package com.galrivo.xc.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * The status-bar styling BaseActivity applies when isImmersionBarEnabled(): a white status bar whose
 * icon colour statusBarDarkFont switches (Android M and later).
 */
public class ImmersionBar {
    private final Activity mActivity;

    public ImmersionBar(Activity activity) {
        mActivity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /** true: dark icons and text on the status bar; false: light ones. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = mActivity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        return this;
    }
}
