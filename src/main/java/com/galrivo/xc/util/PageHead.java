/*
 * Binds a shared title bar inside an Activity. It looks up the back icon, title, logo, right
 * image, right button and address views by id, and exposes setters for their text and visibility.
 * Taps on these views go through one onClick to optional callbacks supplied by the screen. When no
 * back callback is set, a back tap ends the Activity through CommUtil.finishActivity.
 */
package com.galrivo.xc.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivo.xc.R;

public class PageHead implements View.OnClickListener {

    private final static String TAG = "PageHead";
    private ImageView mIVBack;
    private TextView mBtnNameRight;
    private TextView mTvAdress;
    private TextView mTVTitle;
    private ImageView mIVRight;
    private ImageView mIvLogo;
    /**
     * This listener receives taps on both the right image and the right button. It may be null, in
     * which case those taps do nothing.
     */
    private OnPageHeadClickListener mOnPageHeadClickListener;
    private IBack mBackListener = null;
    private IAddress mAddressListener = null;
    private Activity mActivity;

    public interface OnPageHeadClickListener {
        public void onRightClick();
    }

    public interface IBack {
        void onPressBack();
    }

    public interface IAddress {
        void onClick();
    }

    /**
     * The activity's layout must already contain every one of these ids, because
     * setOnClickListener is called on the looked-up views without a null check.
     */
    public PageHead(Activity activity, OnPageHeadClickListener listener) {
        MLog.logV(TAG, "PageHead is created!");
        mActivity = activity;
        mOnPageHeadClickListener = listener;
        mIVBack = (ImageView) activity.findViewById(R.id.ivBack);
        mIVBack.setOnClickListener(this);
        mTVTitle = (TextView) activity.findViewById(R.id.tvTitle);
        mIvLogo = (ImageView) activity.findViewById(R.id.ivLogo);
        mIVRight = (ImageView) activity.findViewById(R.id.ivTitleRight);
        mIVRight.setOnClickListener(this);
        mBtnNameRight = (TextView) activity.findViewById(R.id.btnTitleRight);
        mTvAdress = (TextView) activity.findViewById(R.id.tvAddress);
        mTvAdress.setOnClickListener(this);
        mBtnNameRight.setOnClickListener(this);
    }

    /**
     * Empty or null text leaves the previous title in place and only logs.
     */
    public void setTitleText(String value) {
        if (!TextUtils.isEmpty(value))
            mTVTitle.setText(value);
        else
            MLog.logV(TAG, "the value is empty!");
    }

    /**
     * Despite the parameter name, true hides the back icon and false shows it; hideTvAddress
     * follows the same rule.
     */
    public void hideIvBack(boolean isShow) {
        if (isShow) {
            mIVBack.setVisibility(View.GONE);
        } else {
            mIVBack.setVisibility(View.VISIBLE);
        }
    }

    public void hideTvAddress(boolean isShow) {
        if (isShow) {
            mTvAdress.setVisibility(View.GONE);
        } else {
            mTvAdress.setVisibility(View.VISIBLE);
        }
    }

    public void setTvAddress(String valne) {
        if (!TextUtils.isEmpty(valne))
            mTvAdress.setText(valne);
        else
            MLog.logV(TAG, "the value is empty");
    }

    /**
     * This overload takes a string resource id, not a number to display.
     */
    public void setTitleText(int value) {
        mTVTitle.setText(value);
    }

    public void setRightImageResource(int resId) {
        mIVRight.setVisibility(View.VISIBLE);
        mIVRight.setImageResource(resId);
    }

    /**
     * A zero bgId or txtId leaves the current background or color unchanged. txtId is passed to
     * setTextColor, so it is a color value rather than a resource id.
     */
    public void setRightBtnName(String str, int bgId, int txtId) {
        showRightBtn();
        mBtnNameRight.setText(str);
        if (bgId != 0)
            mBtnNameRight.setBackgroundResource(bgId);
        if (txtId != 0)
            mBtnNameRight.setTextColor(txtId);
    }

    public TextView getRightBtn() {
        return mBtnNameRight;
    }

    public String getTvAddressText() {
        return mTvAdress.getText().toString();
    }

    /**
     * The title text and the logo are exclusive: showing one hides the other.
     */
    public void showImgLogo(boolean show) {
        if (show) {
            mTVTitle.setVisibility(View.GONE);
            mIvLogo.setVisibility(View.VISIBLE);
        } else {
            mTVTitle.setVisibility(View.VISIBLE);
            mIvLogo.setVisibility(View.GONE);
        }
    }

    public TextView getTVTitle() {
        return mTVTitle;
    }

    public void hideRightBtn() {
        mBtnNameRight.setVisibility(View.GONE);
    }

    public void hideRightImg() {
        mIVRight.setVisibility(View.GONE);
    }

    public void showRightBtn() {
        mBtnNameRight.setVisibility(View.VISIBLE);
    }

    public void showRightImg() {
        mIVRight.setVisibility(View.VISIBLE);
    }

    public String getRightText() {
        return mBtnNameRight.getText().toString().trim();
    }

    public void setBackClick(IBack listener) {
        mBackListener = listener;
    }

    public void setIAddressOclick(IAddress listener) {
        mAddressListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Cases are matched by view id, so the right image and the right button share one branch.
        switch (view.getId()) {
            case R.id.ivBack:
                // A custom back callback replaces the default finish entirely, so the Activity is
                // not closed when one is set.
                if (mBackListener != null)
                    mBackListener.onPressBack();
                else {
                    if (mActivity != null) {
                        CommUtil.finishActivity(mActivity);
                    }
                }
                break;
            case R.id.ivTitleRight:
            case R.id.btnTitleRight:
                if (mOnPageHeadClickListener != null) {
                    mOnPageHeadClickListener.onRightClick();
                }
                break;
            case R.id.tvAddress:
                if (mAddressListener != null) {
                    mAddressListener.onClick();
                }
                break;
            default:
                break;
        }
    }

}
