package com.galrivo.xc.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galrivo.xc.MyApplication;

/**
 * Base of the Java fragments. Subclasses inflate their view, bind ButterKnife and then call
 * super.onCreateView, which runs the hooks show, findView, init, setListener in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        show();
        findView();
        init();
        setListener();
        return null;
    }

    public abstract void show();

    public abstract void findView();

    public abstract void init();

    public abstract void setListener();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public boolean isLogin() {
        return MyApplication.getApplication().mUserEntity != null;
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
