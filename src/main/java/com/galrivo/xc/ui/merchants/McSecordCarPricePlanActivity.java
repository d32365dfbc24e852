/*
 * Lets a merchant edit the price plans of a used-car listing: four instalment rows (12, 24, 36 and
 * 48 期) and one full-payment row, each backed by a SecondCarPlanEntity. getExtra reads the launch
 * flags, buyCarType and, when adding or viewing, the five incoming entities. findView binds each
 * row's child views and hides rows by buyCarType, init copies entity fields into those views, and
 * setListener wires the checkboxes, pickers, text watchers and submit button. The period and plate
 * pickers write periods and plateType straight into the entities, while the submit click copies
 * every other field from the views, validates them and returns all five entities as the activity
 * result.
 */
package com.galrivo.xc.ui.merchants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.SecondCarPlanEntity;
import com.galrivo.xc.ui.order.OrderPop;
import com.galrivo.xc.util.CommUtil;

import java.util.Arrays;
import java.util.List;

public class McSecordCarPricePlanActivity extends BaseActivity {
    /**
     * Set to this in getExtra and handed to the popup constructors inside listener lambdas, where
     * a bare this would name the lambda's enclosing scope only indirectly.
     */
    McSecordCarPricePlanActivity mActivity;

    /**
     * Submit button, bound to tv_submit; its click runs the whole copy, validate and return
     * sequence in setListener.
     */
    private TextView mTvClick;
    /**
     * Row containers, one per plan. The ids do not follow row order: mLayout48 is ll_sc_car_5 and
     * the full-payment row mLayoutQuankuan is ll_sc_car_4.
     */
    private LinearLayout mLayout12;
    private LinearLayout mLayout24;
    private LinearLayout mLayout36;
    private LinearLayout mLayout48;
    private LinearLayout mLayoutQuankuan;


    /**
     * Per instalment row, the Two field is the et_down_payment input and the Three field the
     * et_month_payment input; the number in the name is the row's period count.
     */
    private EditText mEt12Two;
    private EditText mEt12Three;
    private EditText mEt24Two;
    private EditText mEt24Three;
    private EditText mEt36Two;
    private EditText mEt36Three;
    private EditText mEt48Two;
    private EditText mEt48Three;
    /**
     * Only input of the full-payment row; its text becomes mEntity4.allPayPrice on submit.
     */
    private EditText mEtQuankuanPrice;

    /**
     * The cb box of each row. In the four instalment rows it unlocks the weikuan widgets and is
     * saved as isHasWeikuan.
     */
    private CheckBox mCb12One;
    private CheckBox mCb24Two;
    private CheckBox mCb36Three;
    private CheckBox mCb48Four;
    private CheckBox mCbQuankuan;

    /**
     * The cb_type box of each row, saved as isHasPlateType and toggling the row's plate-type
     * container. mCbType4 belongs to the full-payment row, not the 48 row.
     */
    private CheckBox mCbType1;
    private CheckBox mCbType2;
    private CheckBox mCbType3;
    private CheckBox mCbType4;

    /**
     * The cb_type box of the 48 row; its lower-case name differs from its siblings, but it plays
     * the same role as mCbType1 to mCbType3.
     */
    private CheckBox mcbtype48;

    /**
     * Enable boxes saved as isEnable. mCbEnable4 belongs to the 48 row and is saved into
     * mEntity48, while mCbEnableFull is the cb_enable_full box of the full-payment row and is
     * saved into mEntity4.
     */
    CheckBox mCbEnable1;
    CheckBox mCbEnable2;
    CheckBox mCbEnable3;
    CheckBox mCbEnable4;
    CheckBox mCbEnableFull;
    /**
     * Plate-type containers, visible only while the matching cb_type box is checked or the entity
     * says isHasPlateType.
     */
    private LinearLayout mLayoutType1;
    private LinearLayout mLayoutType2;
    private LinearLayout mLayoutType3;
    private LinearLayout mLayoutType4;
    private LinearLayout mLayoutType48;
    /**
     * Labels that show the picked plate type; tapping one opens that row's OrderPop.
     */
    private TextView mTvPlate1;
    private TextView mTvPlate2;
    private TextView mTvPlate3;
    private TextView mTvPlate4;
    private TextView mTvPlate48;

    /**
     * Row titles, filled with the period text in findView.
     */
    private TextView mTv12One;
    private TextView mTv24One;
    private TextView mTv36One;
    private TextView mTv48One;

    /**
     * Weikuan widgets of the 12 row. The suffixes 01 to 04 map to the 12, 24, 36 and 48 rows; the
     * full-payment row has none.
     */
    private TextView mTv01Title;
    private TextView mTv01Select;
    private TextView mTv01Month;
    private EditText mEt01Price;
    private TextView mTv01QuanTitle;
    private EditText mEt01QuanPrice;

    private TextView mTv02Title;
    private TextView mTv02Select;
    private TextView mTv02Month;
    private EditText mEt02Price;
    private TextView mTv02QuanTitle;
    private EditText mEt02QuanPrice;

    private TextView mTv03Title;
    private TextView mTv03Select;
    private TextView mTv03Month;
    private EditText mEt03Price;
    private TextView mTv03QuanTitle;
    private EditText mEt03QuanPrice;

    private TextView mTv04Title;
    private TextView mTv04Select;
    private TextView mTv04Month;
    private EditText mEt04Price;
    private TextView mTv04QuanTitle;
    private EditText mEt04QuanPrice;


    /**
     * Period pickers, built lazily on first tap and dismissed and cleared in onPause, so the next
     * tap builds a new one.
     */
    PeriodsPop mPeriodsPop1;
    PeriodsPop mPeriodsPop2;
    PeriodsPop mPeriodsPop3;
    PeriodsPop mPeriodsPop4;
    PeriodsPop mPeriodsPop48;

    /**
     * Plate-type pickers, built lazily with mListPlateType and cleared in onPause like the period
     * pickers.
     */
    OrderPop mPlateTypePop1;
    OrderPop mPlateTypePop2;
    OrderPop mPlateTypePop3;
    OrderPop mPlateTypePop4;
    OrderPop mPlateTypePop48;
    /**
     * Order matters. The plate pickers store the picked index + 1 as plateType, so "1" is the first
     * entry and "2" the second (the readers' 1=个人, 2=公司), and init maps "1" back to the first label.
     */
    List<String> mListPlateType = Arrays.asList(new String[]{"个人牌", "公司牌"});

    /**
     * One entity per row. mEntity4 is the full-payment plan and mEntity48 the 48 row; the extras
     * keys PlanEntity4 and PlanEntity48 follow the same pairing in both directions.
     */
    SecondCarPlanEntity mEntity1;
    SecondCarPlanEntity mEntity2;
    SecondCarPlanEntity mEntity3;
    SecondCarPlanEntity mEntity48;
    SecondCarPlanEntity mEntity4;
    /**
     * Launch flags from the intent. When either one is set, the entities come from the extras and
     * init fills the views from them.
     */
    boolean isAdd, isView;
    /**
     * Chooses which rows are shown. The value 2 hides the four instalment rows, 3 hides the
     * full-payment row, and 1 or any other value shows all five.
     */
    int buyCarType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_car_price_plan;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPeriodsPop1 != null) {
            mPeriodsPop1.dismiss();
            mPeriodsPop1 = null;
        }

        if (mPeriodsPop2 != null) {
            mPeriodsPop2.dismiss();
            mPeriodsPop2 = null;
        }
        if (mPeriodsPop3 != null) {
            mPeriodsPop3.dismiss();
            mPeriodsPop3 = null;
        }
        if (mPeriodsPop4 != null) {
            mPeriodsPop4.dismiss();
            mPeriodsPop4 = null;
        }

        if (mPeriodsPop48 != null) {
            mPeriodsPop48.dismiss();
            mPeriodsPop48 = null;
        }
        if (mPlateTypePop1 != null) {
            mPlateTypePop1.dismiss();
            mPlateTypePop1 = null;
        }
        if (mPlateTypePop2 != null) {
            mPlateTypePop2.dismiss();
            mPlateTypePop2 = null;
        }
        if (mPlateTypePop3 != null) {
            mPlateTypePop3.dismiss();
            mPlateTypePop3 = null;
        }
        if (mPlateTypePop4 != null) {
            mPlateTypePop4.dismiss();
            mPlateTypePop4 = null;
        }
        if (mPlateTypePop48 != null) {
            mPlateTypePop48.dismiss();
            mPlateTypePop48 = null;
        }

    }

    @Override
    public void getExtra() {
        // Must be set before any listener runs, because every picker constructor receives
        // mActivity.
        mActivity = this;

        // Fresh entities, so the submit click always has objects to fill when the screen starts
        // with neither flag set.
        mEntity1 = new SecondCarPlanEntity();
        mEntity2 = new SecondCarPlanEntity();
        mEntity3 = new SecondCarPlanEntity();
        mEntity48 = new SecondCarPlanEntity();
        mEntity4 = new SecondCarPlanEntity();

        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isView = getIntent().getBooleanExtra("isView", false);

        // In add or view mode all five keys must be present. Bundle.getParcelable returns null for
        // a missing key, and init reads fields from every entity without a null check.
        if (isAdd || isView) {
            mEntity1 = getIntent().getExtras().getParcelable("PlanEntity1");
            mEntity2 = getIntent().getExtras().getParcelable("PlanEntity2");
            mEntity3 = getIntent().getExtras().getParcelable("PlanEntity3");
            mEntity4 = getIntent().getExtras().getParcelable("PlanEntity4");
            mEntity48 = getIntent().getExtras().getParcelable("PlanEntity48");
        }
        // The hasExtra guard keeps the default of 1 when the caller sends no type.
        if (getIntent().hasExtra("buyCarType")) {
            buyCarType = getIntent().getIntExtra("buyCarType", 1);
        }
    }

    @Override
    public void findView() {
        // Sets up the shared page header and its title.
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("价格方案");

        // The rows share child ids, so each child is looked up inside its own row container. A
        // lookup on the activity would return only the first match in the view tree.
        mLayout12 = findViewById(R.id.ll_sc_car_1);
        mLayout24 = findViewById(R.id.ll_sc_car_2);
        mLayout36 = findViewById(R.id.ll_sc_car_3);
        mLayout48 = findViewById(R.id.ll_sc_car_5);
        mLayoutQuankuan = findViewById(R.id.ll_sc_car_4);

        mTv12One = mLayout12.findViewById(R.id.tv_title);
        mTv24One = mLayout24.findViewById(R.id.tv_title);
        mTv36One = mLayout36.findViewById(R.id.tv_title);
        mTv48One = mLayout48.findViewById(R.id.tv_title);

        mEt12Two = mLayout12.findViewById(R.id.et_down_payment);
        mEt24Two = mLayout24.findViewById(R.id.et_down_payment);
        mEt36Two = mLayout36.findViewById(R.id.et_down_payment);
        mEt48Two = mLayout48.findViewById(R.id.et_down_payment);

        mEt12Three = mLayout12.findViewById(R.id.et_month_payment);
        mEt24Three = mLayout24.findViewById(R.id.et_month_payment);
        mEt36Three = mLayout36.findViewById(R.id.et_month_payment);
        mEt48Three = mLayout48.findViewById(R.id.et_month_payment);
        mCb12One = mLayout12.findViewById(R.id.cb);
        mCb24Two = mLayout24.findViewById(R.id.cb);
        mCb36Three = mLayout36.findViewById(R.id.cb);
        mCb48Four = mLayout48.findViewById(R.id.cb);
        mCbQuankuan = mLayoutQuankuan.findViewById(R.id.cb);


        mCbType1 = mLayout12.findViewById(R.id.cb_type);
        mCbType2 = mLayout24.findViewById(R.id.cb_type);
        mCbType3 = mLayout36.findViewById(R.id.cb_type);

        mcbtype48 = mLayout48.findViewById(R.id.cb_type);

        mCbType4 = mLayoutQuankuan.findViewById(R.id.cb_type);

        mLayoutType1 = mLayout12.findViewById(R.id.ll_plate_type);
        mLayoutType2 = mLayout24.findViewById(R.id.ll_plate_type);
        mLayoutType3 = mLayout36.findViewById(R.id.ll_plate_type);
        mLayoutType4 = mLayoutQuankuan.findViewById(R.id.ll_plate_type);

        mLayoutType48 = mLayout48.findViewById(R.id.ll_plate_type);

        mTvPlate1 = mLayout12.findViewById(R.id.tv_plate_type);
        mTvPlate2 = mLayout24.findViewById(R.id.tv_plate_type);
        mTvPlate3 = mLayout36.findViewById(R.id.tv_plate_type);

        mTvPlate48 = mLayout48.findViewById(R.id.tv_plate_type);

        mTvPlate4 = mLayoutQuankuan.findViewById(R.id.tv_plate_type);

        // Fixed titles. The same strings are written into each entity's title on submit.
        mTv12One.setText("12期");
        mTv24One.setText("24期");
        mTv36One.setText("36期");
        mTv48One.setText("48期");

        // The full-payment row uses et_price instead of the down and monthly payment inputs.
        mEtQuankuanPrice = mLayoutQuankuan.findViewById(R.id.et_price);

        mTvClick = findViewById(R.id.tv_submit);

        // Weikuan title, period selector, month label, price input, one-pay title and one-pay
        // input of each instalment row.
        mTv01Title = mLayout12.findViewById(R.id.tv_weikuan_title);
        mTv02Title = mLayout24.findViewById(R.id.tv_weikuan_title);
        mTv03Title = mLayout36.findViewById(R.id.tv_weikuan_title);
        mTv04Title = mLayout48.findViewById(R.id.tv_weikuan_title);

        mTv01Select = mLayout12.findViewById(R.id.tv_weikuan_select);
        mTv02Select = mLayout24.findViewById(R.id.tv_weikuan_select);
        mTv03Select = mLayout36.findViewById(R.id.tv_weikuan_select);
        mTv04Select = mLayout48.findViewById(R.id.tv_weikuan_select);

        mTv01Month = mLayout12.findViewById(R.id.tv_weikuan_month);
        mTv02Month = mLayout24.findViewById(R.id.tv_weikuan_month);
        mTv03Month = mLayout36.findViewById(R.id.tv_weikuan_month);
        mTv04Month = mLayout48.findViewById(R.id.tv_weikuan_month);


        mEt01Price = mLayout12.findViewById(R.id.et_weikuan_price);
        mEt02Price = mLayout24.findViewById(R.id.et_weikuan_price);
        mEt03Price = mLayout36.findViewById(R.id.et_weikuan_price);
        mEt04Price = mLayout48.findViewById(R.id.et_weikuan_price);

        mTv01QuanTitle = mLayout12.findViewById(R.id.tv_quan);
        mTv02QuanTitle = mLayout24.findViewById(R.id.tv_quan);
        mTv03QuanTitle = mLayout36.findViewById(R.id.tv_quan);
        mTv04QuanTitle = mLayout48.findViewById(R.id.tv_quan);


        mEt01QuanPrice = mLayout12.findViewById(R.id.et_quankuan_price);
        mEt02QuanPrice = mLayout24.findViewById(R.id.et_quankuan_price);
        mEt03QuanPrice = mLayout36.findViewById(R.id.et_quankuan_price);
        mEt04QuanPrice = mLayout48.findViewById(R.id.et_quankuan_price);

        // The full-payment row's enable box has its own id, cb_enable_full.
        mCbEnable1 = mLayout12.findViewById(R.id.cb_enable);
        mCbEnable2 = mLayout24.findViewById(R.id.cb_enable);
        mCbEnable3 = mLayout36.findViewById(R.id.cb_enable);
        mCbEnable4 = mLayout48.findViewById(R.id.cb_enable);
        mCbEnableFull = mLayoutQuankuan.findViewById(R.id.cb_enable_full);


        // Every weikuan widget starts locked. It is unlocked only by init, when the entity has
        // isHasWeikuan, or by the row's cb listener when the box becomes checked.
        mTv01Select.setClickable(false);
        mEt01Price.setFocusable(false);
        mEt01Price.setFocusableInTouchMode(false);
        mEt01QuanPrice.setFocusable(false);
        mEt01QuanPrice.setFocusableInTouchMode(false);

        mTv02Select.setClickable(false);
        mEt02Price.setFocusable(false);
        mEt02Price.setFocusableInTouchMode(false);
        mEt02QuanPrice.setFocusable(false);
        mEt02QuanPrice.setFocusableInTouchMode(false);

        mTv03Select.setClickable(false);
        mEt03Price.setFocusable(false);
        mEt03Price.setFocusableInTouchMode(false);
        mEt03QuanPrice.setFocusable(false);
        mEt03QuanPrice.setFocusableInTouchMode(false);

        mTv04Select.setClickable(false);
        mEt04Price.setFocusable(false);
        mEt04Price.setFocusableInTouchMode(false);
        mEt04QuanPrice.setFocusable(false);
        mEt04QuanPrice.setFocusableInTouchMode(false);

        // With type 2 the instalment rows are hidden and their enable boxes stop taking taps. init
        // and the text watchers can still check them programmatically through setChecked.
        if (buyCarType == 2) {
            mCbEnable1.setClickable(false);
            mCbEnable2.setClickable(false);
            mCbEnable3.setClickable(false);
            mCbEnable4.setClickable(false);

            mLayout12.setVisibility(View.GONE);
            mLayout24.setVisibility(View.GONE);
            mLayout36.setVisibility(View.GONE);
            mLayout48.setVisibility(View.GONE);
        } else if (buyCarType == 3) {
            mCbEnableFull.setClickable(false);
            mLayoutQuankuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        // With neither flag set, nothing is copied and the views keep their layout defaults.
        if (isAdd || isView) {
            // Visibility is set directly here rather than through the cb_type listeners, so it
            // matches the entity whether or not those listeners are registered yet.
            mLayoutType1.setVisibility(mEntity1.isHasPlateType ? View.VISIBLE : View.GONE);
            mLayoutType2.setVisibility(mEntity2.isHasPlateType ? View.VISIBLE : View.GONE);
            mLayoutType3.setVisibility(mEntity3.isHasPlateType ? View.VISIBLE : View.GONE);
            mLayoutType4.setVisibility(mEntity4.isHasPlateType ? View.VISIBLE : View.GONE);
            mLayoutType48.setVisibility(mEntity48.isHasPlateType ? View.VISIBLE : View.GONE);

            // The pairing is deliberate: the 48 row's box mCbEnable4 reads mEntity48 and the
            // full-payment box reads mEntity4. If the text watchers are already registered when
            // the payment texts are set below, they recompute these boxes from the two payment
            // fields.
            mCbEnable1.setChecked(mEntity1.isEnable);
            mCbEnable2.setChecked(mEntity2.isEnable);
            mCbEnable3.setChecked(mEntity3.isEnable);
            mCbEnable4.setChecked(mEntity48.isEnable);
            mCbEnableFull.setChecked(mEntity4.isEnable);

            // Mirrors the checked branch of the mCb12One listener: it unlocks the period selector
            // and price input and switches their colours to main_grayff66, so a saved weikuan plan
            // opens editable.
            if (mEntity1.isHasWeikuan) {
                mTv01Select.setClickable(true);
                mEt01Price.setFocusable(true);
                mEt01Price.setFocusableInTouchMode(true);
                mTv01Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv01Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv01Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv01QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt01Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt01QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt01Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt01QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
            }
            if (mEntity1.isHasPlateType) {
                mEt01QuanPrice.setFocusable(true);
                mEt01QuanPrice.setFocusableInTouchMode(true);
            }

            // Same unlock as the 12 row, applied to the 24 row's widgets from mEntity2.
            if (mEntity2.isHasWeikuan) {
                mTv02Select.setClickable(true);
                mEt02Price.setFocusable(true);
                mEt02Price.setFocusableInTouchMode(true);
                mTv02Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv02Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv02Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv02QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt02Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt02QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt02Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt02QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
            }
            if (mEntity2.isHasPlateType) {
                mEt02QuanPrice.setFocusable(true);
                mEt02QuanPrice.setFocusableInTouchMode(true);
            }
            // Same unlock for the 36 row, driven by mEntity3.
            if (mEntity3.isHasWeikuan) {
                mTv03Select.setClickable(true);
                mEt03Price.setFocusable(true);
                mEt03Price.setFocusableInTouchMode(true);
                mTv03Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv03Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv03Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv03QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt03Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt03QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt03Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt03QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
            }
            if (mEntity3.isHasPlateType) {
                mEt03QuanPrice.setFocusable(true);
                mEt03QuanPrice.setFocusableInTouchMode(true);
            }
            // The 04 widgets belong to the 48 row, so their state comes from mEntity48.
            if (mEntity48.isHasWeikuan) {
                mTv04Select.setClickable(true);
                mEt04Price.setFocusable(true);
                mEt04Price.setFocusableInTouchMode(true);
                mTv04Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv04Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv04Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv04QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt04Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt04QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt04Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt04QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
            }
            if (mEntity48.isHasPlateType) {
                mEt04QuanPrice.setFocusable(true);
                mEt04QuanPrice.setFocusableInTouchMode(true);
            }

            // Copies the saved values back into the 12 row. Checking mCb12One here also fires its
            // listener if setListener has already run.
            mEt12Two.setText(mEntity1.downPayment);
            mEt12Three.setText(mEntity1.monthPayment);
            mCb12One.setChecked(mEntity1.isHasWeikuan);
            // The selector text is replaced only for a non-empty period, so an empty value leaves
            // the layout's own text.
            if (!TextUtils.isEmpty(mEntity1.periods)) {
                mTv01Select.setText(mEntity1.periods);
            }
            mEt01Price.setText(mEntity1.weikuanMonthPayment);
            mEt01QuanPrice.setText(mEntity1.onePayAll);
            mCbType1.setChecked(mEntity1.isHasPlateType);
            // A stored "1" shows the first label of mListPlateType; any other non-empty value
            // shows the second.
            if (!TextUtils.isEmpty(mEntity1.plateType)) {
                mTvPlate1.setText(mEntity1.plateType.equals("1") ? "个人牌" : "公司牌");
            }

            mEt24Two.setText(mEntity2.downPayment);
            mEt24Three.setText(mEntity2.monthPayment);
            mCb24Two.setChecked(mEntity2.isHasWeikuan);
            if (!TextUtils.isEmpty(mEntity2.periods)) {
                mTv02Select.setText(mEntity2.periods);
            }
            mEt02Price.setText(mEntity2.weikuanMonthPayment);
            mEt02QuanPrice.setText(mEntity2.onePayAll);
            mCbType2.setChecked(mEntity2.isHasPlateType);
            if (!TextUtils.isEmpty(mEntity2.plateType)) {
                mTvPlate2.setText(mEntity2.plateType.equals("1") ? "个人牌" : "公司牌");
            }

            mEt36Two.setText(mEntity3.downPayment);
            mEt36Three.setText(mEntity3.monthPayment);
            mCb36Three.setChecked(mEntity3.isHasWeikuan);
            if (!TextUtils.isEmpty(mEntity3.periods)) {
                mTv03Select.setText(mEntity3.periods);
            }
            mEt03Price.setText(mEntity3.weikuanMonthPayment);
            mEt03QuanPrice.setText(mEntity3.onePayAll);
            mCbType3.setChecked(mEntity3.isHasPlateType);
            if (!TextUtils.isEmpty(mEntity3.plateType)) {
                mTvPlate3.setText(mEntity3.plateType.equals("1") ? "个人牌" : "公司牌");
            }

            // The 48 row reads mEntity48 and uses the 04 weikuan widgets and mcbtype48.
            mEt48Two.setText(mEntity48.downPayment);
            mEt48Three.setText(mEntity48.monthPayment);
            mCb48Four.setChecked(mEntity48.isHasWeikuan);
            if (!TextUtils.isEmpty(mEntity48.periods)) {
                mTv04Select.setText(mEntity48.periods);
            }
            mEt04Price.setText(mEntity48.weikuanMonthPayment);
            mEt04QuanPrice.setText(mEntity48.onePayAll);
            mcbtype48.setChecked(mEntity48.isHasPlateType);
            if (!TextUtils.isEmpty(mEntity48.plateType)) {
                mTvPlate48.setText(mEntity48.plateType.equals("1") ? "个人牌" : "公司牌");
            }

            // The full-payment row restores only its price and plate type; its enable box was set
            // from mEntity4 above.
            mEtQuankuanPrice.setText(mEntity4.allPayPrice);
            mCbType4.setChecked(mEntity4.isHasPlateType);
            if (!TextUtils.isEmpty(mEntity4.plateType)) {
                mTvPlate4.setText(mEntity4.plateType.equals("1") ? "个人牌" : "公司牌");
            }
        }

    }

    @Override
    public void setListener() {
        // Each plate-type container follows its cb_type box. The same boxes get equivalent
        // listeners again further down, and a CompoundButton keeps only the last one set.
        mCbType1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mLayoutType1.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        mCbType2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mLayoutType2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        mCbType3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mLayoutType3.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        mCbType4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mLayoutType4.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // Copies the view state into the entities. periods and plateType are not read from views
        // here; they hold whatever a picker callback or the incoming entity left in them.
        mTvClick.setOnClickListener(v -> {
            mEntity1.title = "12期";
            mEntity1.downPayment = mEt12Two.getText().toString();
            mEntity1.monthPayment = mEt12Three.getText().toString();
            mEntity1.isHasWeikuan = mCb12One.isChecked();
            mEntity1.isHasPlateType = mCbType1.isChecked();
            mEntity1.weikuanMonthPayment = mEt01Price.getText().toString();
            mEntity1.onePayAll = mEt01QuanPrice.getText().toString();
            mEntity1.isEnable = mCbEnable1.isChecked();

            mEntity2.title = "24期";
            mEntity2.downPayment = mEt24Two.getText().toString();
            mEntity2.monthPayment = mEt24Three.getText().toString();
            mEntity2.isHasWeikuan = mCb24Two.isChecked();
            mEntity2.isHasPlateType = mCbType2.isChecked();
            mEntity2.weikuanMonthPayment = mEt02Price.getText().toString();
            mEntity2.onePayAll = mEt02QuanPrice.getText().toString();
            mEntity2.isEnable = mCbEnable2.isChecked();

            mEntity3.title = "36期";
            mEntity3.downPayment = mEt36Two.getText().toString();
            mEntity3.monthPayment = mEt36Three.getText().toString();
            mEntity3.isHasWeikuan = mCb36Three.isChecked();
            mEntity3.isHasPlateType = mCbType3.isChecked();
            mEntity3.weikuanMonthPayment = mEt03Price.getText().toString();
            mEntity3.onePayAll = mEt03QuanPrice.getText().toString();
            mEntity3.isEnable = mCbEnable3.isChecked();

            mEntity48.title = "48期";
            mEntity48.downPayment = mEt48Two.getText().toString();
            mEntity48.monthPayment = mEt48Three.getText().toString();
            mEntity48.isHasWeikuan = mCb48Four.isChecked();
            mEntity48.isHasPlateType = mcbtype48.isChecked();
            mEntity48.weikuanMonthPayment = mEt04Price.getText().toString();
            mEntity48.onePayAll = mEt04QuanPrice.getText().toString();
            mEntity48.isEnable = mCbEnable4.isChecked();

            mEntity4.title = "全款";
            mEntity4.allPayPrice = mEtQuankuanPrice.getText().toString();
            mEntity4.isHasPlateType = mCbType4.isChecked();
            mEntity4.isEnable = mCbEnableFull.isChecked();

            // With no full price, at least one instalment row needs both payments. For example, 12
            // row down "30000" with an empty monthly payment and every other row empty makes every
            // check false, so the toast shows and nothing is returned.
            if (TextUtils.isEmpty(mEntity4.allPayPrice)) {
                if (!check(new String[]{mEntity1.downPayment, mEntity1.monthPayment}) &&
                        !check(new String[]{mEntity2.downPayment, mEntity2.monthPayment}) &&
                        !check(new String[]{mEntity3.downPayment, mEntity3.monthPayment}) &&
                        !check(new String[]{mEntity48.downPayment, mEntity48.monthPayment})

                ) {
                    showToast("至少选择一项价格方案");
                    return;
                }
            }
            // A row with weikuan checked needs period and weikuan monthly payment together, or a
            // one-pay amount. check1 shows its own toast on failure, so both inner branches just
            // stop.
            if (mCb12One.isChecked()) {
                if (!check1(mEntity1.periods, mEntity1.weikuanMonthPayment, mEntity1.onePayAll)) {
                    if (check(new String[]{mEntity1.periods, mEntity1.weikuanMonthPayment})) {
                        return;
                    } else {
                        return;
                    }
                }
            }

            // check1 passes for the 24 row when periods "24" and weikuan "2000" are filled, or
            // when only onePayAll, say "50000", is filled.
            if (mCb24Two.isChecked()) {
                if (!check1(mEntity2.periods, mEntity2.weikuanMonthPayment, mEntity2.onePayAll)) {
                    return;
                }
            }
            if (mCb36Three.isChecked()) {
                if (!check1(mEntity3.periods, mEntity3.weikuanMonthPayment, mEntity3.onePayAll)) {
                    return;
                }
            }
            if (mCb48Four.isChecked()) {
                if (!check1(mEntity48.periods, mEntity48.weikuanMonthPayment, mEntity48.onePayAll)) {
                    return;
                }
            }
            // A checked plate-type box needs a picked type, whose value is set only by the picker
            // callback or by incoming entity data.
            if (mCbType1.isChecked()) {
                if (TextUtils.isEmpty(mEntity1.plateType)) {
                    showToast("请选择上牌类型");
                    return;
                }
            }
            if (mCbType2.isChecked()) {
                if (TextUtils.isEmpty(mEntity2.plateType)) {
                    showToast("请选择上牌类型");
                    return;
                }
            }
            if (mCbType3.isChecked()) {
                if (TextUtils.isEmpty(mEntity3.plateType)) {
                    showToast("请选择上牌类型");
                    return;
                }
            }
            if (mcbtype48.isChecked()) {
                if (TextUtils.isEmpty(mEntity48.plateType)) {
                    showToast("请选择上牌类型");
                    return;
                }
            }
            if (mCbType4.isChecked()) {
                if (TextUtils.isEmpty(mEntity4.plateType)) {
                    showToast("请选择上牌类型");
                    return;
                }
            }

            // An enabled row must have both payments. The watchers keep the box in step with the
            // fields, but a tap can still check it by hand.
            if (mCbEnable1.isChecked()) {
                if (TextUtils.isEmpty(mEntity1.downPayment) || TextUtils.isEmpty(mEntity1.monthPayment)) {
                    showToast("至少选择一项价格方案");
                    return;
                }
            }
            if (mCbEnable2.isChecked()) {
                if (TextUtils.isEmpty(mEntity2.downPayment) || TextUtils.isEmpty(mEntity2.monthPayment)) {
                    showToast("至少选择一项价格方案");
                    return;
                }
            }
            if (mCbEnable3.isChecked()) {
                if (TextUtils.isEmpty(mEntity3.downPayment) || TextUtils.isEmpty(mEntity3.monthPayment)) {
                    showToast("至少选择一项价格方案");
                    return;
                }
            }
            if (mCbEnable4.isChecked()) {
                if (TextUtils.isEmpty(mEntity48.downPayment) || TextUtils.isEmpty(mEntity48.monthPayment)) {
                    showToast("至少选择一项价格方案");
                    return;
                }
            }
            // An enabled full-payment row must have a price.
            if (mCbEnableFull.isChecked()) {
                if (TextUtils.isEmpty(mEntity4.allPayPrice)) {
                    showToast("至少选择一项价格方案");
                    return;
                }
            }
            // Rejects a submit where every plan is disabled, even if some fields are filled.
            if (!mEntity1.isEnable && !mEntity2.isEnable &&
                    !mEntity3.isEnable && !mEntity48.isEnable && !mEntity4.isEnable) {
                showToast("至少选择一项价格方案");
                return;
            }

            // A half-filled weikuan pair is cleared, so the entity never carries a period without
            // a monthly amount or the reverse. For example, periods "24" with an empty amount
            // becomes "" and "". This runs even when the row's weikuan box is unchecked.
            if (TextUtils.isEmpty(mEntity1.weikuanMonthPayment) || TextUtils.isEmpty(mEntity1.periods)) {
                mEntity1.weikuanMonthPayment = "";
                mEntity1.periods = "";
            }
            if (TextUtils.isEmpty(mEntity2.weikuanMonthPayment) || TextUtils.isEmpty(mEntity2.periods)) {
                mEntity2.weikuanMonthPayment = "";
                mEntity2.periods = "";
            }

            if (TextUtils.isEmpty(mEntity3.weikuanMonthPayment) || TextUtils.isEmpty(mEntity3.periods)) {
                mEntity3.weikuanMonthPayment = "";
                mEntity3.periods = "";
            }
            if (TextUtils.isEmpty(mEntity48.weikuanMonthPayment) || TextUtils.isEmpty(mEntity48.periods)) {
                mEntity48.weikuanMonthPayment = "";
                mEntity48.periods = "";
            }


            // Argument order matters: mEntity48 goes fourth and mEntity4 fifth, which setIntent
            // maps to PlanEntity48 and PlanEntity4.
            setIntent(mEntity1, mEntity2, mEntity3, mEntity48, mEntity4);

        });

        // Unchecking greys the labels and hints and locks the period selector and both inputs.
        // Text already typed stays and is still copied into the entity on submit.
        mCb12One.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mTv01Title.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv01Select.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv01Month.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv01QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt01QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt01Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));

                mTv01Select.setClickable(false);
                mEt01Price.setFocusable(false);
                mEt01Price.setFocusableInTouchMode(false);
                mEt01QuanPrice.setFocusable(false);
                mEt01QuanPrice.setFocusableInTouchMode(false);
            } else {
                mTv01Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv01Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv01Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv01QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt01Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt01QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt01Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt01QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mTv01Select.setClickable(true);
                mEt01Price.setFocusable(true);
                mEt01Price.setFocusableInTouchMode(true);
                mEt01QuanPrice.setFocusable(true);
                mEt01QuanPrice.setFocusableInTouchMode(true);
            }

        });
        // Same lock and unlock behaviour for the 24 row's weikuan widgets.
        mCb24Two.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mTv02Title.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv02Select.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv02Month.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt02Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv02QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt02QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));

                mTv02Select.setClickable(false);
                mEt02Price.setFocusable(false);
                mEt02Price.setFocusableInTouchMode(false);
                mEt02QuanPrice.setFocusable(false);
                mEt02QuanPrice.setFocusableInTouchMode(false);
            } else {
                mTv02Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv02Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv02Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt02Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv02QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt02QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt02Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt02QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mTv02Select.setClickable(true);
                mEt02Price.setFocusable(true);
                mEt02Price.setFocusableInTouchMode(true);
                mEt02QuanPrice.setFocusable(true);
                mEt02QuanPrice.setFocusableInTouchMode(true);
            }
        });
        // Same lock and unlock behaviour for the 36 row's weikuan widgets.
        mCb36Three.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mTv03Title.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv03Select.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv03Month.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt03Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv03QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt03QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));

                mTv03Select.setClickable(false);
                mEt03Price.setFocusable(false);
                mEt03Price.setFocusableInTouchMode(false);
                mEt03QuanPrice.setFocusable(false);
                mEt03QuanPrice.setFocusableInTouchMode(false);
            } else {
                mTv03Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv03Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv03Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt03Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv03QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt03QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt03Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt03QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mTv03Select.setClickable(true);
                mEt03Price.setFocusable(true);
                mEt03Price.setFocusableInTouchMode(true);
                mEt03QuanPrice.setFocusable(true);
                mEt03QuanPrice.setFocusableInTouchMode(true);
            }
        });

        // The 48 row's cb box drives the 04 weikuan widgets.
        mCb48Four.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mTv04Title.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv04Select.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv04Month.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt04Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv04QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt04QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));

                mTv04Select.setClickable(false);
                mEt04Price.setFocusable(false);
                mEt04Price.setFocusableInTouchMode(false);
                mEt04QuanPrice.setFocusable(false);
                mEt04QuanPrice.setFocusableInTouchMode(false);
            } else {
                mTv04Title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv04Select.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mTv04Month.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt04Price.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mTv04QuanTitle.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt04QuanPrice.setHintTextColor(ContextCompat.getColor(this, R.color.gray8));
                mEt04Price.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));
                mEt04QuanPrice.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66));

                mTv04Select.setClickable(true);
                mEt04Price.setFocusable(true);
                mEt04Price.setFocusableInTouchMode(true);
                mEt04QuanPrice.setFocusable(true);
                mEt04QuanPrice.setFocusableInTouchMode(true);
            }
        });

        // Taps reach this only while the selector is clickable, which the row's cb box or init
        // controls. The picker is anchored with the page root and the v_line_order view.
        mTv01Select.setOnClickListener(v -> {
            if (mPeriodsPop1 == null) {
                mPeriodsPop1 = new PeriodsPop(mActivity);
            }
            mPeriodsPop1.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            // The callback is set again on every tap. It stores the raw value and shows it with
            // the 期 suffix, so a pick of "6" stores "6" and displays "6期".
            mPeriodsPop1.setFinishClick(s -> {
                mTv01Select.setText(s + "期");
                mEntity1.periods = s;
            });
        });

        // Same picker flow for the 24 row, writing into mEntity2.periods.
        mTv02Select.setOnClickListener(v -> {
            if (mPeriodsPop2 == null) {
                mPeriodsPop2 = new PeriodsPop(mActivity);
            }
            mPeriodsPop2.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPeriodsPop2.setFinishClick(s -> {
                mTv02Select.setText(s + "期");
                mEntity2.periods = s;
            });
        });

        // Same picker flow for the 36 row, writing into mEntity3.periods.
        mTv03Select.setOnClickListener(v -> {
            if (mPeriodsPop3 == null) {
                mPeriodsPop3 = new PeriodsPop(mActivity);
            }
            mPeriodsPop3.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPeriodsPop3.setFinishClick(s -> {
                mTv03Select.setText(s + "期");
                mEntity3.periods = s;
            });
        });

        // The 48 row's picker lives in mPeriodsPop48. mPeriodsPop4 is only dismissed in onPause
        // and is never built here.
        mTv04Select.setOnClickListener(v -> {
            if (mPeriodsPop48 == null) {
                mPeriodsPop48 = new PeriodsPop(mActivity);
            }
            mPeriodsPop48.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPeriodsPop48.setFinishClick(s -> {
                mTv04Select.setText(s + "期");
                mEntity48.periods = s;
            });
        });

        // These listeners replace the equivalent ones registered at the top of setListener and
        // give the same visibility result.
        mCbType1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLayoutType1.setVisibility(View.VISIBLE);
            } else {
                mLayoutType1.setVisibility(View.GONE);
            }
        });
        mCbType2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLayoutType2.setVisibility(View.VISIBLE);
            } else {
                mLayoutType2.setVisibility(View.GONE);
            }
        });
        mCbType3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLayoutType3.setVisibility(View.VISIBLE);
            } else {
                mLayoutType3.setVisibility(View.GONE);
            }
        });

        // The 48 row's plate container follows mcbtype48.
        mcbtype48.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLayoutType48.setVisibility(View.VISIBLE);
            } else {
                mLayoutType48.setVisibility(View.GONE);
            }
        });
        mCbType4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mLayoutType4.setVisibility(View.VISIBLE);
            } else {
                mLayoutType4.setVisibility(View.GONE);
            }
        });

        // The plate picker lists mListPlateType under the title 上牌类型 and writes the picked label
        // into the row.
        mTvPlate1.setOnClickListener(v -> {
            if (mPlateTypePop1 == null) {
                mPlateTypePop1 = new OrderPop(mActivity, mListPlateType, "上牌类型");
            }
            mPlateTypePop1.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPlateTypePop1.setItemClick((s, position) -> {
                mTvPlate1.setText(s);
                // Stores the picked index + 1 as text, so picking the second entry of mListPlateType
                // stores "2".
                mEntity1.plateType = (position + 1) + "";
            });
        });

        // Same plate picker flow for the 24 row, storing into mEntity2.plateType.
        mTvPlate2.setOnClickListener(v -> {
            if (mPlateTypePop2 == null) {
                mPlateTypePop2 = new OrderPop(mActivity, mListPlateType, "上牌类型");
            }
            mPlateTypePop2.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPlateTypePop2.setItemClick((s, position) -> {
                mTvPlate2.setText(s);
                mEntity2.plateType = (position + 1) + "";
            });
        });

        // Same plate picker flow for the 36 row, storing into mEntity3.plateType.
        mTvPlate3.setOnClickListener(v -> {
            if (mPlateTypePop3 == null) {
                mPlateTypePop3 = new OrderPop(mActivity, mListPlateType, "上牌类型");
            }
            mPlateTypePop3.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPlateTypePop3.setItemClick((s, position) -> {
                mTvPlate3.setText(s);
                mEntity3.plateType = (position + 1) + "";
            });
        });

        // Same plate picker flow for the 48 row, storing into mEntity48.plateType.
        mTvPlate48.setOnClickListener(v -> {
            if (mPlateTypePop48 == null) {
                mPlateTypePop48 = new OrderPop(mActivity, mListPlateType, "上牌类型");
            }
            mPlateTypePop48.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPlateTypePop48.setItemClick((s, position) -> {
                mTvPlate48.setText(s);
                mEntity48.plateType = (position + 1) + "";
            });
        });
        // The full-payment row's plate picker, storing into mEntity4.plateType.
        mTvPlate4.setOnClickListener(v -> {
            if (mPlateTypePop4 == null) {
                mPlateTypePop4 = new OrderPop(mActivity, mListPlateType, "上牌类型");
            }
            mPlateTypePop4.showPopupWindow(getViewInstance(R.id.ll_second_car_price_plan), getViewInstance(R.id.v_line_order));
            mPlateTypePop4.setItemClick((s, position) -> {
                mTvPlate4.setText(s);
                mEntity4.plateType = (position + 1) + "";
            });
        });

        // The enable box tracks whether both payment fields are non-empty. Each watcher reads its
        // sibling's current text plus the new text s. For example, down "30000" with an empty
        // monthly field unchecks, and typing "1500" into the monthly field then checks it.
        mEt12Two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text, so clearing either field unchecks the box at once.
                if ((mEt12Three.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable1.setChecked(true);
                } else {
                    mCbEnable1.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the down-payment watcher, run from the monthly-payment side of the 12 row.
        mEt12Three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEt12Two.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable1.setChecked(true);
                } else {
                    mCbEnable1.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same pairing rule for the 24 row, driving mCbEnable2.
        mEt24Two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEt24Three.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable2.setChecked(true);
                } else {
                    mCbEnable2.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEt24Three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEt24Two.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable2.setChecked(true);
                } else {
                    mCbEnable2.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same pairing rule for the 36 row, driving mCbEnable3.
        mEt36Two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEt36Three.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable3.setChecked(true);
                } else {
                    mCbEnable3.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEt36Three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEt36Two.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable3.setChecked(true);
                } else {
                    mCbEnable3.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The 48 row's payment fields drive mCbEnable4.
        mEt48Two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEt48Three.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable4.setChecked(true);
                } else {
                    mCbEnable4.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEt48Three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEt48Two.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnable4.setChecked(true);
                } else {
                    mCbEnable4.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The full-payment box is checked exactly while the price field is non-empty; both
        // operands of the test read the same field.
        mEtQuankuanPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((mEtQuankuanPrice.getText().length() > 0) && (s.length() > 0)) {
                    mCbEnableFull.setChecked(true);
                } else {
                    mCbEnableFull.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * The parameter names do not follow the keys: entity5, the full-payment plan, goes under
     * PlanEntity4 and entity4 under PlanEntity48. The result is RESULT_OK with all five entities;
     * leaving any other way keeps the platform's default cancelled result.
     */
    private void setIntent(SecondCarPlanEntity entity1, SecondCarPlanEntity entity2, SecondCarPlanEntity entity3, SecondCarPlanEntity entity4, SecondCarPlanEntity entity5) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PlanEntity1", entity1);
        bundle.putParcelable("PlanEntity2", entity2);
        bundle.putParcelable("PlanEntity3", entity3);
        bundle.putParcelable("PlanEntity4", entity5);
        bundle.putParcelable("PlanEntity48", entity4);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        CommUtil.hideSoftInput(this);
        finish();
    }


    /**
     * Returns true only when every element is non-empty. TextUtils.isEmpty treats null as empty,
     * so a null period fails, and an empty array returns true.
     */
    private boolean check(String strings[]) {
        for (int i = 0; i < strings.length; i++) {
            if (TextUtils.isEmpty(strings[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes when the first two values are both filled or the third is. For example, ("12", "",
     * "50000") passes through the one-pay branch, while ("12", "", "") shows the
     * incomplete-weikuan toast and returns false.
     */
    private boolean check1(String s1, String s2, String s3) {
        if (check(new String[]{s1, s2}) || !TextUtils.isEmpty(s3)) {
            return true;
        } else {
            showToast("尾款方案信息不完整");
            return false;
        }
    }
}
