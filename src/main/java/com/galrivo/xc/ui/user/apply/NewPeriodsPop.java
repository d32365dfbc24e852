/*
 * Shows a centred popup for choosing a term count: four fixed radio choices, an optional
 * full-payment choice, or a custom number typed into a text field. The radio listener and the text
 * watcher both write the shared periods and periodsString fields, and each undoes the other:
 * choosing a radio clears the field, and typing unchecks every radio. setIconPeriods preloads a
 * value before showing. The submit button hands the current pair to the SubmitOnclick callback.
 * showPopupWindow fades in a mask view, and dismissal hides the activity's rlMask view again.
 */
package com.galrivo.xc.ui.user.apply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.ScreenUtils;
import com.galrivo.xc.widget.RadioGroup;

public class NewPeriodsPop extends PopupWindow {
    private BaseActivity mActivity;
    private LayoutInflater mInflater;
    private View mView;
    private TextView mTvCancel, mTvSubmit;
    private RadioGroup mRadioGroup;
    private RadioButton mRb1, mRb2, mRb3, mRb4, mRb5;
    private EditText mEtPeriods;
    private SubmitOnclick mSubmitOnclick;
    /**
     * Raw value passed on submit: a number as text, the full-payment word, or whatever was typed.
     * It defaults to the 12 choice.
     */
    private String periods = "12";
    /**
     * Display form of periods: the number followed by 期, except the full-payment word, which is
     * used bare.
     */
    private String periodsString = "12期";
    /**
     * When true the fifth radio (the full-payment choice) is hidden.
     */
    private boolean isShow;

    /**
     * The window is focusable with INPUT_METHOD_NEEDED so the custom-count field can raise the
     * soft keyboard. ADJUST_RESIZE lets the window resize around the keyboard.
     */
    public NewPeriodsPop(final BaseActivity activity, boolean isShow) {
        mActivity = activity;
        this.isShow = isShow;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert mInflater != null;
        mView = mInflater.inflate(R.layout.layout_periods, null);
        setContentView(mView);
        // The width is 100 less than what ScreenUtils.getScreenWidth returns for the activity.
        setWidth(ScreenUtils.getScreenWidth(mActivity) - 100);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissal hides only the view the activity returns for R.id.rlMask, not the mask passed
        // to showPopupWindow.
        setOnDismissListener(() -> {
            mActivity.getViewInstance(R.id.rlMask).setVisibility(View.GONE);
        });
        initView();
    }

    private void initView() {
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.rg_periods);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        mTvSubmit = (TextView) mView.findViewById(R.id.tv_submit);
        mEtPeriods = (EditText) mView.findViewById(R.id.et_periods);
        mRb1 = (RadioButton) mView.findViewById(R.id.cb_periods_1);
        mRb2 = (RadioButton) mView.findViewById(R.id.cb_periods_2);
        mRb3 = (RadioButton) mView.findViewById(R.id.cb_periods_3);
        mRb4 = (RadioButton) mView.findViewById(R.id.cb_periods_4);
        mRb5 = (RadioButton) mView.findViewById(R.id.cb_periods_5);
        if (isShow) {
            mRb5.setVisibility(View.GONE);
        } else {
            mRb5.setVisibility(View.VISIBLE);
        }
        mTvCancel.setOnClickListener(view -> {
            dismiss();
        });
        // Submit closes the popup only when a callback is registered; with none set the tap does
        // nothing.
        mTvSubmit.setOnClickListener(view -> {
            if (mSubmitOnclick != null) {
                mSubmitOnclick.click(periods, periodsString);
                dismiss();
            }
        });
        // 监听文本变化
        mEtPeriods.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check matters because the radio listener clears this field with
                // setText(""); without it, that clear would overwrite the value just chosen. It
                // also means erasing all typed text keeps the last non-empty entry. For example,
                // typing 6 and then deleting it leaves 6 and 6期.
                if (s.length() > 0) {
                    periods = mEtPeriods.getText().toString();
                    periodsString = mEtPeriods.getText().toString() + "期";
                    // Unchecks all five radios so the typed value is the only visible choice.
                    setReset();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Clearing first drops any typed count; the watcher ignores the empty text, so the
            // assignments below stand.
            mEtPeriods.setText("");
            switch (checkedId) {
                case R.id.cb_periods_1:
                    periods = "12";
                    periodsString = "12期";
                    break;
                case R.id.cb_periods_2:
                    periods = "24";
                    periodsString = "24期";
                    break;
                case R.id.cb_periods_3:
                    periods = "36";
                    periodsString = "36期";
                    break;
                case R.id.cb_periods_4:
                    periods = "48";
                    periodsString = "48期";
                    break;
                case R.id.cb_periods_5:
                    periods = "全款";
                    periodsString = "全款";
                    break;
                // An unknown id leaves the previous values in place, although the text field has
                // already been cleared.
                default:
                    break;
            }
        });
    }

    /**
     * Only clears the check marks; periods and periodsString are left as they are.
     */
    private void setReset() {
        mRb1.setChecked(false);
        mRb2.setChecked(false);
        mRb3.setChecked(false);
        mRb4.setChecked(false);
        mRb5.setChecked(false);
    }


    public void showPopup(View llMain) {
        showAtLocation(llMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the popup and then fades in the mask. Pass the activity's rlMask view here, since the
     * dismiss listener hides only that view.
     */
    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        llMain.setAlpha(255);
        showPopup(llMain);
        //设置背景灰暗
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);
    }

    public void setSubmitOnclick(SubmitOnclick submitOnclick) {
        mSubmitOnclick = submitOnclick;
    }

    /**
     * Restores a saved value: a known value checks its radio, and anything else goes into the text
     * field. For example, "18" sets periods to 18, fills the field with 18 and sets periodsString
     * to 18期. The watcher then fires, writes the same values again and unchecks the radios.
     */
    public void setIconPeriods(String periods) {
        setReset();
        NewPeriodsPop.this.periods = periods;
        switch (periods) {
            case "12":
                mRb1.setChecked(true);
                periodsString = "12期";
                break;
            case "24":
                mRb2.setChecked(true);
                periodsString = "24期";
                break;
            case "36":
                mRb3.setChecked(true);
                periodsString = "36期";
                break;
            case "48":
                mRb4.setChecked(true);
                periodsString = "48期";
                break;
            case "全款":
                mRb5.setChecked(true);
                periodsString = "全款";
                break;
            default:
                mEtPeriods.setText(periods);
                periodsString = periods + "期";
                break;
        }
    }

    /**
     * Receives the raw value and its display form, e.g. ("24", "24期") or ("全款", "全款").
     */
    public interface SubmitOnclick {
        void click(String periods, String periodsString);
    }
}
