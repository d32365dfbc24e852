/*
 * A drop-down popup with three range bars whose selections become CarSelectEntity filters of type
 * 2, 3 and 4, which are handed to a submit callback. Each range listener builds a fresh entity
 * into one of three fields, replacing that bar's earlier pick. The submit button gathers the
 * non-null fields into mList, passes the list on and calls the hosting fragment's
 * dissPriceWindows. The reset methods null the fields and move the bars back to their full ranges,
 * and the dismiss listener hides the mask view that showPopupWindow stores.
 */
package com.galrivo.xc.ui.car;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CarSelectEntity;
import com.galrivo.xc.widget.RangeBar;

import java.util.ArrayList;
import java.util.List;

public class CarPricePop extends PopupWindow{
    private BaseActivity mActivity;
    private View mView;

    private TextView mTvShoufu,mTvYuegong,mTvCarPrice,mTvReset,mTvSubmit;
    private RangeBar mSeekbarShoufu,mSeekbarYuegong,mSeekbarCarprice;

    /**
     * Rebuilt from the three entity fields on each submit. The callback receives this list itself,
     * so a later submit or reset clears and refills what it was given.
     */
    List<CarSelectEntity> mList = new ArrayList<>();
    /**
     * One slot per range bar. Null means that bar has no selection since the last reset, and it is
     * left out of the submitted list.
     */
    CarSelectEntity mEntity1,mEntity2,mEntity3;

    /**
     * Set only by showPopupWindow and hidden again by the dismiss listener.
     */
    private View rlMask;

    private LayoutInflater mInflater;

    interface OnSumbitClick{
        void submit(List<CarSelectEntity> list);
    }
    /**
     * Typed with CarTypePop's callback interface, which setOnSumbitClick also takes. Submit calls
     * it whenever at least one slot is non-null, so it has to be set by then.
     */
    private CarTypePop.OnSumbitClick mOnSumbitClick;

    /**
     * Inflates the layout as a full-width, content-height, focusable popup. On dismiss, the
     * CarFragment is told and the mask is hidden.
     */
    public CarPricePop(CarFragment fragment) {
        this.mActivity = fragment.getBaseActivity();

        mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_pupop_car_price, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(() -> {
            fragment.dissPriceWindows();
            rlMask.setVisibility(View.GONE);
        });

        initView(fragment);
    }

    /**
     * Same setup for a SecondCarFragment host. Only the initView overload it reaches differs, and
     * that changes how the range ids are written.
     */
    public CarPricePop(SecondCarFragment fragment) {
        this.mActivity = fragment.getBaseActivity();

        mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.layout_pupop_car_price, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(() -> {
            fragment.dissPriceWindows();
            rlMask.setVisibility(View.GONE);
        });

        initView(fragment);
    }

    @SuppressLint("SetTextI18n")
    private void initView(CarFragment fragment) {
        mSeekbarShoufu = mView.findViewById(R.id.rangeBar1);
        mSeekbarYuegong = mView.findViewById(R.id.rangeBar2);
        mSeekbarCarprice = mView.findViewById(R.id.rangeBar3);

        mTvShoufu = mView.findViewById(R.id.tv_select_shoufu);
        mTvYuegong = mView.findViewById(R.id.tv_select_yuegong);
        mTvCarPrice = mView.findViewById(R.id.tv_select_price);

        mTvReset = mView.findViewById(R.id.tv_car_price_reset);
        mTvSubmit = mView.findViewById(R.id.tv_car_price_submit);


        // left and right are compared with 0 and 4, the ends this bar is reset to, while cleft and
        // cright are the values shown. With cleft 2 and cright 5 and neither end at a limit, the
        // label becomes 2-5万 and the id 20000.0-50000.0. With left at 0 and right at 4, the id is
        // 0-*, using * as the open end.
        mSeekbarShoufu.setOnRangeSelectedListener((cleft, left, cright, right) -> {
            mEntity1 = new CarSelectEntity();
            if (right == 4 && left != 0){
                mTvShoufu.setText(cleft+"万以上");
                mEntity1.id = Double.parseDouble(""+cleft)*10000.0+"-*";
            } else if (left == 0 && right != 4){
                mTvShoufu.setText(cright+"万以内");
                mEntity1.id = "0-"+Double.parseDouble(""+cright)*10000.0;
            } else if (left == 0 && right == 4){
                mTvShoufu.setText("不限价格");
                mEntity1.id = "0-*";
            } else {
                mTvShoufu.setText(cleft+"-"+cright+"万");
                mEntity1.id = Double.parseDouble(""+cleft)*10000.0+"-"+Double.parseDouble(""+cright)*10000.0;
            }
            // The name is read back from the label just set, so it is the fixed prefix plus
            // whichever of the four texts was chosen.
            mEntity1.name = "首付"+mTvShoufu.getText().toString().trim();
            mEntity1.type = 2;
        });
        // This bar's upper end is 6, and its ids keep the shown values unscaled. For example,
        // cleft 3 with right at 6 gives the label 3千以上 and the id 3-*.
        mSeekbarYuegong.setOnRangeSelectedListener((cleft, left, cright, right) -> {
            mEntity2 = new CarSelectEntity();
            if (right == 6 && left != 0){
                mTvYuegong.setText(cleft+"千以上");
                mEntity2.id = cleft+"-*";
            } else if (left == 0 && right != 6){
                mTvYuegong.setText(cright+"千以内");
                mEntity2.id = "0-"+cright;
            } else if (left == 0 && right == 6){
                mTvYuegong.setText("不限价格");
                mEntity2.id = "0-*";
            } else {
                mTvYuegong.setText(cleft+"-"+cright+"千");
                mEntity2.id = cleft+"-"+cright;
            }
            mEntity2.name = "月供"+mTvYuegong.getText().toString().trim();
            mEntity2.type = 3;
        });
        // Same four cases as the first bar, but with 6 as the upper end and the 10000.0 scaling
        // applied to the id.
        mSeekbarCarprice.setOnRangeSelectedListener((cleft, left, cright, right) -> {
            mEntity3 = new CarSelectEntity();
            if (right == 6 && left != 0){
                mTvCarPrice.setText(cleft+"万以上");
                mEntity3.id = Double.parseDouble(""+cleft)*10000.0+"-*";
            } else if (left == 0 && right != 6){
                mTvCarPrice.setText(cright+"万以内");
                mEntity3.id = "0-"+Double.parseDouble(""+cright)*10000.0;
            } else if (left == 0 && right == 6){
                mTvCarPrice.setText("不限价格");
                mEntity3.id = "0-*";
            } else {
                mTvCarPrice.setText(cleft+"-"+cright+"万");
                mEntity3.id = Double.parseDouble(""+cleft)*10000.0+"-"+Double.parseDouble(""+cright)*10000.0;
            }
            mEntity3.name = "车价"+mTvCarPrice.getText().toString().trim();
            mEntity3.type = 4;
        });
        mTvReset.setOnClickListener(view -> {
            setsetRangeReset();
        });
        // Rebuilds mList from the non-null slots in bar order. The callback fires only if at least
        // one bar was moved since the last reset, but dissPriceWindows is called either way.
        mTvSubmit.setOnClickListener(view -> {
            mList.clear();
            if (mEntity1 != null){
                mList.add(mEntity1);
            }
            if (mEntity2 != null){
                mList.add(mEntity2);
            }
            if (mEntity3 != null){
                mList.add(mEntity3);
            }
            if (mList.size()>0){
                mOnSumbitClick.submit(mList);
            }

            fragment.dissPriceWindows();
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView(SecondCarFragment fragment) {
        mSeekbarShoufu = mView.findViewById(R.id.rangeBar1);
        mSeekbarYuegong = mView.findViewById(R.id.rangeBar2);
        mSeekbarCarprice = mView.findViewById(R.id.rangeBar3);

        mTvShoufu = mView.findViewById(R.id.tv_select_shoufu);
        mTvYuegong = mView.findViewById(R.id.tv_select_yuegong);
        mTvCarPrice = mView.findViewById(R.id.tv_select_price);

        mTvReset = mView.findViewById(R.id.tv_car_price_reset);
        mTvSubmit = mView.findViewById(R.id.tv_car_price_submit);


        mSeekbarShoufu.setOnRangeSelectedListener((cleft, left, cright, right) -> {
            mEntity1 = new CarSelectEntity();
            if (right == 4 && left != 0){
                mTvShoufu.setText(cleft+"万以上");
                mEntity1.id = cleft+"-*";
            } else if (left == 0 && right != 4){
                mTvShoufu.setText(cright+"万以内");
                mEntity1.id = "0-"+cright;
            } else if (left == 0 && right == 4){
                mTvShoufu.setText("不限价格");
                mEntity1.id = "0-*";
            } else {
                mTvShoufu.setText(cleft+"-"+cright+"万");
                mEntity1.id = cleft+"-"+cright;
            }
            mEntity1.name = "首付"+mTvShoufu.getText().toString().trim();
            mEntity1.type = 2;
        });
        mSeekbarYuegong.setOnRangeSelectedListener((cleft, left, cright, right) -> {
            mEntity2 = new CarSelectEntity();
            if (right == 6 && left != 0){
                mTvYuegong.setText(cleft+"千以上");
                mEntity2.id = cleft+"-*";
            } else if (left == 0 && right != 6){
                mTvYuegong.setText(cright+"千以内");
                mEntity2.id = "0-"+cright;
            } else if (left == 0 && right == 6){
                mTvYuegong.setText("不限价格");
                mEntity2.id = "0-*";
            } else {
                mTvYuegong.setText(cleft+"-"+cright+"千");
                mEntity2.id = cleft+"-"+cright;
            }
            mEntity2.name = "月供"+mTvYuegong.getText().toString().trim();
            mEntity2.type = 3;
        });
        mSeekbarCarprice.setOnRangeSelectedListener((cleft, left, cright, right) -> {
            mEntity3 = new CarSelectEntity();
            if (right == 6 && left != 0){
                mTvCarPrice.setText(cleft+"万以上");
                mEntity3.id = cleft+"-*";
            } else if (left == 0 && right != 6){
                mTvCarPrice.setText(cright+"万以内");
                mEntity3.id = "0-"+cright;
            } else if (left == 0 && right == 6){
                mTvCarPrice.setText("不限价格");
                mEntity3.id = "0-*";
            } else {
                mTvCarPrice.setText(cleft+"-"+cright+"万");
                mEntity3.id = cleft+"-"+cright;
            }
            mEntity3.name = "车价"+mTvCarPrice.getText().toString().trim();
            mEntity3.type = 4;
        });
        mTvReset.setOnClickListener(view -> {
            setsetRangeReset();
        });
        // Same gathering as the other overload: mList is refilled from the non-null slots, and the
        // callback fires only for a non-empty list.
        mTvSubmit.setOnClickListener(view -> {
            mList.clear();
            if (mEntity1 != null){
                mList.add(mEntity1);
            }
            if (mEntity2 != null){
                mList.add(mEntity2);
            }
            if (mEntity3 != null){
                mList.add(mEntity3);
            }
            if (mList.size()>0){
                mOnSumbitClick.submit(mList);
            }

            fragment.dissPriceWindows();
        });
    }
    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        this.rlMask = rlMask;
        llMain.setAlpha(255);
        showAsDropDown(llMain);
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the callback used by submit, replacing any earlier one.
     */
    public void setOnSumbitClick(CarTypePop.OnSumbitClick onSumbitClick){
        mOnSumbitClick = onSumbitClick;
    }

    /**
     * Clears all three slots and the list, sets each label to the no-limit text, and moves the
     * bars back to 0-4, 0-6 and 0-6, matching the limits the listeners test.
     */
    public void setsetRangeReset(){
        mList.clear();
        mEntity1 = null;
        mEntity2 = null;
        mEntity3 = null;

        mTvShoufu.setText("不限价格");
        mTvYuegong.setText("不限价格");
        mTvCarPrice.setText("不限价格");

        mSeekbarShoufu.setRange(0, 4);
        mSeekbarYuegong.setRange(0, 6);
        mSeekbarCarprice.setRange(0, 6);
    }

    /**
     * Removes type-2 entries from mList, nulls the first bar's slot so the next submit leaves it
     * out, and moves that bar back to 0-4.
     */
    public void setShoufuReset(){
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).type == 2){
                mList.remove(i);
            }
        }
        mEntity1 = null;
        mSeekbarShoufu.setRange(0, 4);
    }

    /**
     * Same for type-3 entries and the second bar, which returns to 0-6.
     */
    public void setYuegongReset(){
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).type == 3){
                mList.remove(i);
            }
        }
        mEntity2 = null;
        mSeekbarYuegong.setRange(0, 6);
    }

    /**
     * Same for type-4 entries and the third bar, which returns to 0-6.
     */
    public void setCarpriceReset(){
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).type == 4){
                mList.remove(i);
            }
        }
        mEntity3 = null;
        mSeekbarCarprice.setRange(0, 6);
    }
}
