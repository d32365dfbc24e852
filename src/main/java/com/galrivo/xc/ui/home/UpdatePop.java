/*
 * Shows a centred, non-focusable popup for an UpdateBean, with a submit button and a dismiss
 * button. Submit passes the bean's downloadAddress to the registered DownLoanClick callback. It
 * then swaps the info section for the progress section, which holds the public mFlikerProgressBar.
 * Callers register the callback with setDownLoanClick and show the popup through showPopupWindow.
 * That method fades in a mask view, and the dismiss listener hides the mask again.
 */
package com.galrivo.xc.ui.home;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.home.entity.UpdateBean;
import com.galrivo.xc.widget.FlikerProgressBar;

public class UpdatePop extends PopupWindow{

    private BaseActivity mActivity;
    public static final String TAG = "UpdatePop";
    /**
     * Public, so code outside the popup can reach the progress bar shown after submit.
     */
    public FlikerProgressBar mFlikerProgressBar;
    private LinearLayout mLayoutInfos;
    private LinearLayout mLayoutProgress;
    private UpdateBean mUpdateBean;
    /**
     * Null until setDownLoanClick is called, and while it is null a submit tap does nothing, not
     * even the section swap.
     */
    private DownLoanClick mDownLoanClick;
    private View mRlMask;


    public UpdatePop(BaseActivity mActivity,UpdateBean updateBean) {
        super();
        this.mActivity = mActivity;
        this.mUpdateBean=updateBean;
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        assert mInflater != null;
        View mView = mInflater.inflate(R.layout.layout_pupop_update, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the popup does not take input focus from the activity while it shows.
        setFocusable(false);
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hides the mask view that was passed to showPopupWindow.
        setOnDismissListener(()->{ if (mRlMask != null) mRlMask.setVisibility(View.GONE); });
        initView(mView);
    }

    private void initView(View view) {
        mLayoutInfos=(LinearLayout) view.findViewById(R.id.ll_update_app_info);
        mLayoutProgress=(LinearLayout) view.findViewById(R.id.ll_update_app_progress);
        mFlikerProgressBar=(FlikerProgressBar)view.findViewById(R.id.flikerbar);
        TextView tvDismiss = (TextView) view.findViewById(R.id.tv_update_app_dismiss);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_update_app_submit);

        tvSubmit.setOnClickListener(v -> {
            if(mDownLoanClick!=null){
                // The URL is passed as stored, so a null downloadAddress reaches the callback as
                // null. The download call comes before the info and progress sections swap.
                mDownLoanClick.downloanApk(mUpdateBean.downloadAddress);
                mLayoutInfos.setVisibility(View.GONE);
                mLayoutProgress.setVisibility(View.VISIBLE);

            }
        });
       tvDismiss.setOnClickListener(v -> dismiss());
    }


    public void showPopup(View mFrameLayout) {
        // A null anchor shows nothing and raises no error.
        if (mFrameLayout != null)
            showAtLocation(mFrameLayout, Gravity.CENTER,0,0);     //展示显示在mFramelayout

    }

    @SuppressLint("Range")
    public void showPopupWindow(View llMain,View rlMask) {
        // Kept before showing so the dismiss listener can hide this same mask.
        mRlMask = rlMask;
        llMain.setAlpha(255);
        showPopup(llMain);
        Animation animation = AnimationUtils.loadAnimation(mActivity,R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);

    }

    /**
     * Must be set before the user taps submit, and setting null makes submit inert again.
     */
    public void setDownLoanClick(DownLoanClick downLoanClick) {
        this.mDownLoanClick = downLoanClick;
    }

    /**
     * Receives the download URL from the submit button, and the implementer performs the download.
     */
    public interface DownLoanClick {
        void downloanApk(String url);
    }
}
