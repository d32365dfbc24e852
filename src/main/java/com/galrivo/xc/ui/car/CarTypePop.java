/*
 * Shows a dropdown grid of six fixed car types, lets the user tick any number of them, and on
 * submit hands the ticked ones back as CarSelectEntity items. Both constructors build the same
 * list and wire the same views; they differ only in which fragment is told to close the window.
 * Tick state lives on the shared mList entries, so it survives between shows of the same instance
 * until setCarTypeFalse clears it. showPopupWindow must run before any dismiss, because the
 * dismiss listener hides the rlMask it stores, and setOnSumbitClick must be called before the
 * submit button is tapped.
 */
package com.galrivo.xc.ui.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CarSelectEntity;
import com.galrivo.xc.entity.CarTypeEntity;
import com.galrivo.xc.ui.car.adapter.CarTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarTypePop extends PopupWindow {

    /**
     * Model behind the grid; the adapter is built on this same list, so changing an entry's
     * isSelect and notifying the adapter is how the grid shows the tick.
     */
    List<CarTypeEntity> mList = new ArrayList<>();
    BaseActivity mActivity;
    GridView mGridView;
    TextView mTvSubmit;
    LayoutInflater mInflater;
    View mView;
    CarTypeAdapter mCarTypeAdapter;
    private OnSumbitClick mOnSumbitClick;
    /**
     * Dimming view passed in by showPopupWindow; it stays null until the first show, and the
     * dismiss listener relies on it being set.
     */
    View rlMask;

    /**
     * Inflates the popup layout at full width and content height, and makes it focusable so it can
     * receive touches and be dismissed from outside.
     */
    public CarTypePop(CarFragment carFragment) {
        mActivity = carFragment.getBaseActivity();
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        assert mInflater != null;
        mView = mInflater.inflate(R.layout.layout_pupop_car_type, null);
        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // On any dismissal the fragment is told the type window is gone and the mask is hidden
        // again.
        this.setOnDismissListener(() -> {
            carFragment.dissTypeWindows();
            rlMask.setVisibility(View.GONE);
        });

        // The field initializer has just created an empty list, so this block runs once per
        // instance and fills exactly six entries in display order.
        if (mList.size() == 0) {
            CarTypeEntity e1 = new CarTypeEntity();
            e1.title = "微小车型";
            // This first entry carries two ids joined by a comma; the string is passed through
            // unchanged as the CarSelectEntity id on submit.
            e1.id = "0,1";
            e1.res = R.drawable.icon_car_1;

            CarTypeEntity e2 = new CarTypeEntity();
            e2.title = "紧凑车型";
            e2.id = "2";
            e2.res = R.drawable.icon_car_2;

            CarTypeEntity e3 = new CarTypeEntity();
            e3.title = "中型车";
            e3.id = "3";
            e3.res = R.drawable.icon_car_3;

            CarTypeEntity e4 = new CarTypeEntity();
            e4.title = "中大型车";
            e4.id = "4";
            e4.res = R.drawable.icon_car_4;

            CarTypeEntity e5 = new CarTypeEntity();
            e5.title = "SUV";
            e5.id = "5";
            e5.res = R.drawable.icon_car_5;

            CarTypeEntity e6 = new CarTypeEntity();
            e6.title = "MPV";
            e6.id = "6";
            e6.res = R.drawable.icon_car_6;

            mList.add(e1);
            mList.add(e2);
            mList.add(e3);
            mList.add(e4);
            mList.add(e5);
            mList.add(e6);

        }

        initView(mView, carFragment);
    }

    /**
     * Same setup as the CarFragment constructor, but dismissal and submit report back to a
     * SecondCarFragment.
     */
    public CarTypePop(SecondCarFragment secondCarFragment) {
        mActivity = secondCarFragment.getBaseActivity();
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        assert mInflater != null;
        mView = mInflater.inflate(R.layout.layout_pupop_car_type, null);
        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setOnDismissListener(() -> {
            secondCarFragment.dissTypeWindows();
            rlMask.setVisibility(View.GONE);
        });

        if (mList.size() == 0) {
            CarTypeEntity e1 = new CarTypeEntity();
            e1.title = "微小车型";
            e1.id = "0,1";
            e1.res = R.drawable.icon_car_1;

            CarTypeEntity e2 = new CarTypeEntity();
            e2.title = "紧凑车型";
            e2.id = "2";
            e2.res = R.drawable.icon_car_2;

            CarTypeEntity e3 = new CarTypeEntity();
            e3.title = "中型车";
            e3.id = "3";
            e3.res = R.drawable.icon_car_3;

            CarTypeEntity e4 = new CarTypeEntity();
            e4.title = "中大型车";
            e4.id = "4";
            e4.res = R.drawable.icon_car_4;

            CarTypeEntity e5 = new CarTypeEntity();
            e5.title = "SUV";
            e5.id = "5";
            e5.res = R.drawable.icon_car_5;

            CarTypeEntity e6 = new CarTypeEntity();
            e6.title = "MPV";
            e6.id = "6";
            e6.res = R.drawable.icon_car_6;

            mList.add(e1);
            mList.add(e2);
            mList.add(e3);
            mList.add(e4);
            mList.add(e5);
            mList.add(e6);

        }

        initView(mView, secondCarFragment);
    }

    /**
     * Binds the grid and submit button for the CarFragment owner; the grid and the submit handler
     * both read and write the shared mList.
     */
    private void initView(View mView, CarFragment fragment) {

        mGridView = (GridView) mView.findViewById(R.id.gv_car_type);
        mTvSubmit = (TextView) mView.findViewById(R.id.tv_car_type);

        mCarTypeAdapter = new CarTypeAdapter(mActivity, mList);

        mGridView.setAdapter(mCarTypeAdapter);

        // Each tap flips the tapped entry's flag, so selection is multi-choice and a second tap on
        // the same cell unticks it; the refresh redraws the ticks.
        mGridView.setOnItemClickListener((parent, v, position, id) -> {

            if (mList.get(position).isSelect) {

                mList.get(position).isSelect = false;

            } else {

                mList.get(position).isSelect = true;

            }

            mCarTypeAdapter.notifyDataSetChanged();
        });

        mTvSubmit.setOnClickListener(v -> {

            // Builds the result in list order from ticked entries only; with nothing ticked the
            // callback still fires with an empty list. Example: ticking the third and fifth
            // entries yields two items with ids "3" and "5".
            List<CarSelectEntity> tempList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {

                if (mList.get(i).isSelect) {

                    CarSelectEntity cs = new CarSelectEntity();
                    cs.name = mList.get(i).title;
                    cs.id = mList.get(i).id;
                    // Every submitted entry gets the same type value, whichever car type it came
                    // from.
                    cs.type = 5;
                    tempList.add(cs);
                }
            }

            // The listener is called without a null check, so it must have been set through
            // setOnSumbitClick.
            mOnSumbitClick.submit(tempList);

            // Ticks are left in place after submit, so reopening this instance shows the previous
            // choice.
            fragment.dissTypeWindows();

        });

    }

    /**
     * Mirror of the CarFragment variant, reporting submit to a SecondCarFragment instead.
     */
    private void initView(View mView, SecondCarFragment fragment) {

        mGridView = (GridView) mView.findViewById(R.id.gv_car_type);
        mTvSubmit = (TextView) mView.findViewById(R.id.tv_car_type);

        mCarTypeAdapter = new CarTypeAdapter(mActivity, mList);

        mGridView.setAdapter(mCarTypeAdapter);

        mGridView.setOnItemClickListener((parent, v, position, id) -> {

            if (mList.get(position).isSelect) {

                mList.get(position).isSelect = false;

            } else {

                mList.get(position).isSelect = true;

            }

            mCarTypeAdapter.notifyDataSetChanged();
        });

        mTvSubmit.setOnClickListener(v -> {

            List<CarSelectEntity> tempList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {

                if (mList.get(i).isSelect) {

                    CarSelectEntity cs = new CarSelectEntity();
                    cs.name = mList.get(i).title;
                    cs.id = mList.get(i).id;
                    cs.type = 5;
                    tempList.add(cs);
                }
            }

            mOnSumbitClick.submit(tempList);

            fragment.dissTypeWindows();

        });

    }

    /**
     * Shows the popup hanging below v, then fades in and reveals the mask; storing the mask first
     * is what lets the dismiss listener hide it later.
     */
    @SuppressLint("Range")
    public void showPopupWindow(View v, View rlMask) {
        this.rlMask = rlMask;
        v.setAlpha(255);
        showAsDropDown(v);
        Animation alphaAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku);
        rlMask.startAnimation(alphaAnimation);
        rlMask.setVisibility(View.VISIBLE);
    }

    public void setOnSumbitClick(OnSumbitClick onSumbitClick) {
        this.mOnSumbitClick = onSumbitClick;
    }

    /**
     * Resets every entry's tick; only the model flags change, the adapter is not refreshed here.
     */
    public void setCarTypeFalse(){

        for (int i = 0; i < mList.size(); i++) {

            mList.get(i).isSelect = false;
        }

    }

    /**
     * Receives the ticked car types in grid order, possibly an empty list.
     */
    interface OnSumbitClick {
        void submit(List<CarSelectEntity> list);
    }
}
