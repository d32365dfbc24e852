package com.galrivo.xc.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.util.PageHead;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. The screen's layout (getLayoutId) is inflated under the shared title
 * bar of activity_base, then ButterKnife binds and the hooks run in the order getExtra, findView,
 * init, setListener.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected PageHead mPageHead;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        if (isImmersionBarEnabled()) {
            mImmersionBar = new ImmersionBar(this).statusBarDarkFont(true);
        }
        ButterKnife.bind(this);
        getExtra();
        findView();
        init();
        setListener();
    }

    protected abstract int getLayoutId();

    public abstract void getExtra();

    public abstract void findView();

    public abstract void init();

    public abstract void setListener();

    /** Screens that draw their own status bar area (MainActivity) return false. */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /** null when isImmersionBarEnabled() is false. */
    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    /** The shared title bar of this screen; listener (may be null) gets right-button taps. */
    public PageHead getPageHead(Activity activity, PageHead.OnPageHeadClickListener listener) {
        return new PageHead(activity, listener);
    }

    public void hideTitleBar() {
        findViewById(R.id.base_title_bar).setVisibility(View.GONE);
    }

    public View getViewInstance(int id) {
        return findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isLogin() {
        return MyApplication.getApplication().mUserEntity != null;
    }
}
