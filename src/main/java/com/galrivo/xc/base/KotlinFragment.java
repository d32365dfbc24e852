package com.galrivo.xc.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the Kotlin fragments, whose onCreateView does not call super: the hooks show, findView,
 * init, setListener run in onViewCreated, once the view exists.
 */
public abstract class KotlinFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
        findView();
        init();
        setListener();
    }

    public abstract void show();

    public abstract void findView();

    public abstract void init();

    public abstract void setListener();

    /** The fragment's view; throws while there is none (its Kotlin subclasses call it). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
