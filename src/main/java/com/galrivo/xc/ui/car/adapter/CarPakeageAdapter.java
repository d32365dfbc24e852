/*
 * Binds the package rows of a car detail. A row with periodsType 1 shows periods, down payment,
 * monthly payment and an all-inclusive total. Any other row shows a full price. The row at
 * selectedPosition gets a green outline and, for periodsType 1, the one-year section, and setInt
 * moves that selection and rebinds every row. In an instalment row, tv_pakeage_4 (one-off tail)
 * and tv_pakeage_5 (tail instalments) act as a two-way choice that is written into
 * isFullPaymentSelected, and callers read it through isBoolean. Amounts below 10000 are shown in
 * 元, and larger ones are divided by 10000 and shown in 万.
 */
package com.galrivo.xc.ui.car.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.util.LangeUtil;

import java.util.List;

public class CarPakeageAdapter extends BaseQuickAdapter<CarDateilEntity.AppointmentListBean, BaseViewHolder> {
    /**
     * Layout position of the highlighted row. It starts at the first row and only setInt changes
     * it.
     */
    int selectedPosition = 0;
    /**
     * These view fields are overwritten on every convert call, so they point at the most recently
     * bound row, not at the selected one.
     */
    LinearLayout mLayout;
    LinearLayout mLayoutOneYear;

    /**
     * True means the one-off tail payment option, false means tail instalments. It is written
     * when the selected row is bound and on every click, so it holds the choice shown on the
     * selected row.
     */
    boolean isFullPaymentSelected = true;
    /**
     * getItemCount shows at most this many rows of the data. It starts at 4 rows.
     */
    int itemCount=4;

    /**
     * Returns the tail-payment choice. true means the one-off tail was last chosen, either by
     * binding the selected row or by a click.
     */
    public boolean isBoolean() {
        return isFullPaymentSelected;
    }

    public void setBoolean(boolean fullPaymentSelected) {
        isFullPaymentSelected = fullPaymentSelected;
    }

    public CarPakeageAdapter(@Nullable List<CarDateilEntity.AppointmentListBean> data) {
        super(R.layout.item_layout_pakeage, data);
    }

    /**
     * Like mLayout, these four fields hold the views of whichever row was bound last.
     */
    TextView mTv1;
    TextView mTv2;
    TextView mTv3;
    TextView mTvAll;

    @Override
    protected void convert(BaseViewHolder helper, CarDateilEntity.AppointmentListBean item) {
        mLayout = (LinearLayout) helper.getView(R.id.ll_pakeage);
        mLayoutOneYear = (LinearLayout) helper.getView(R.id.ll_pakeage_one_year);
        mTv1 = helper.getView(R.id.tv_pakeage_1);
        mTv2 = helper.getView(R.id.tv_pakeage_2);
        mTv3 = helper.getView(R.id.tv_pakeage_3);
        mTvAll = helper.getView(R.id.tv_pakeage_all);
        TextView mTv4 = helper.getView(R.id.tv_pakeage_4);
        TextView mTv5 = helper.getView(R.id.tv_pakeage_5);
        // Only the selected row gets the green frame and text colours. Every other row is reset to
        // gray, because rows are reused.
        if (helper.getLayoutPosition() == selectedPosition) {
            // The one-year section is shown only when the selected row is an instalment plan.
            if (item.periodsType == 1) {
                mLayoutOneYear.setVisibility(View.VISIBLE);
            } else {
                mLayoutOneYear.setVisibility(View.GONE);
            }
            mLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuang_green1));
            mTv1.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTv2.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTv3.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTvAll.setTextColor(mContext.getResources().getColor(R.color.green1));
        } else {
            mLayoutOneYear.setVisibility(View.GONE);
            mLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grag));
            mTv1.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
            mTv2.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
            mTv3.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
            mTvAll.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
        }
        // periodsType 1 is the instalment layout. Any other value falls through to the
        // full-payment layout below.
        if (item.periodsType == 1) {
            helper.setText(R.id.tv_pakeage_1, item.periods + "期");
            if (item.downPayment != null) {
                // The amounts arrive as strings. Double.parseDouble throws NumberFormatException
                // on text that is not a number. For example, "25000" gives 25000, which is at
                // least 10000, so 2.5 is passed to MakeDouble and shown with 万.
                double downPayment = Double.parseDouble(item.downPayment);
                if (downPayment < 10000) {
                    helper.setText(R.id.tv_pakeage_2, LangeUtil.makeOneDouble(downPayment) + "元");
                } else {
                    helper.setText(R.id.tv_pakeage_2, LangeUtil.MakeDouble(downPayment / 10000) + "万");
                }
            }
            if (item.monthPayment != null) {
                double monthPayment = Double.parseDouble(item.monthPayment);
                if (monthPayment < 10000) {
                    helper.setText(R.id.tv_pakeage_3, LangeUtil.makeOneDouble(monthPayment) + "元");
                } else {
                    helper.setText(R.id.tv_pakeage_3, LangeUtil.MakeDouble(monthPayment / 10000) + "万");
                }
            }
            // The total is cleared first and then filled from one of the two all-inclusive prices.
            helper.setText(R.id.tv_pakeage_all, "");
            if (item.allIncludePrice1 == 0)//全包价格为0时取支持分期和订金的全包
            {
                if (item.allIncludePrice2 < 10000) {
                    helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice2) + "元");
                } else {
                    helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice2 / 10000) + "万");
                }
            } else {
                // allIncludePrice1 is used whenever it is non-zero. For example, 86000 becomes 8.6
                // followed by 万, and 9000 is shown in 元.
                if (item.allIncludePrice1 < 10000) {
                    helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice1) + "元");
                } else {
                    helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice1 / 10000) + "万");
                }
            }
            // A present fullPayment shows tv_pakeage_4, marks it as the chosen option and, on the
            // selected row, sets the flag to true.
            if (item.fullPayment != null) {
                Double fullPayment = Double.parseDouble(item.fullPayment);
                if (fullPayment < 10000) {
                    helper.setText(R.id.tv_pakeage_4, "一次性支付尾款  " + LangeUtil.makeOneDouble(fullPayment) + "元");
                } else {
                    helper.setText(R.id.tv_pakeage_4, "一次性支付尾款  " + LangeUtil.MakeDouble(fullPayment / 10000) + "万");
                }
                helper.setGone(R.id.tv_pakeage_4, true);
                if (helper.getLayoutPosition() == selectedPosition) setBoolean(true);
                mTv4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_qian));
                mTv4.setTextColor(mContext.getResources().getColor(R.color.green1));
                mTv5.setTextColor(mContext.getResources().getColor(R.color.main_grayff66));
                mTv5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grag));
            } else {
                helper.setGone(R.id.tv_pakeage_4, false);
            }
            // This runs after the fullPayment block. When instalmentPayment is present, it moves
            // the highlight to tv_pakeage_5 and, on the selected row, sets the flag to false.
            if (item.instalmentPayment != null) {
                Double instalmentPayment = Double.parseDouble(item.instalmentPayment);
                if (instalmentPayment < 10000) {
                    helper.setText(R.id.tv_pakeage_5, "尾款分期 " + item.instalmentPeriods + "期x" + LangeUtil.makeOneDouble(instalmentPayment) + "元/月  ");
                } else {
                    helper.setText(R.id.tv_pakeage_5, "尾款分期 " + item.instalmentPeriods + "期x" + LangeUtil.MakeDouble(instalmentPayment / 10000) + "万/月  ");
                }
                // When both options exist, the selected row briefly gets false here, and the block
                // below sets it back to true.
                if (helper.getLayoutPosition() == selectedPosition) setBoolean(false);
                mTv5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_qian));
                mTv5.setTextColor(mContext.getResources().getColor(R.color.green1));
                mTv4.setTextColor(mContext.getResources().getColor(R.color.main_grayff66));
                mTv4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grag));

                helper.setGone(R.id.tv_pakeage_5, true);
            } else {
                helper.setGone(R.id.tv_pakeage_5, false);
            }
            //全包+分期
            if (!TextUtils.isEmpty(item.fullPayment) && !TextUtils.isEmpty(item.instalmentPayment)) {
                // With both options present, the footer is shown and the highlight moves back to
                // tv_pakeage_4. The selected row therefore ends with isFullPaymentSelected true,
                // and it ends false only when instalmentPayment alone is present.
                helper.setGone(R.id.tv_pakeage_foot, true);
                if (helper.getLayoutPosition() == selectedPosition) setBoolean(true);
                mTv4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_qian));
                mTv4.setTextColor(mContext.getResources().getColor(R.color.green1));
                mTv5.setTextColor(mContext.getResources().getColor(R.color.main_grayff66));
                mTv5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grag));
            } else {
                helper.setGone(R.id.tv_pakeage_foot, false);
            }
        } else //全款
        {
            // A full-payment row labels the first column "全款", clears the down and monthly columns
            // and shows fullPrice as the total.
            helper.setText(R.id.tv_pakeage_1, "全款");
            helper.setText(R.id.tv_pakeage_2, "");
            helper.setText(R.id.tv_pakeage_3, "");
            Double fullPayment1 = Double.parseDouble(item.fullPrice);
            if (fullPayment1 >= 10000) {
                helper.setText(R.id.tv_pakeage_all, LangeUtil.MakeDouble(fullPayment1 / 10000) + "万");
            } else {
                helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(fullPayment1) + "元");
            }

        }
        //一次性支付尾款
        mTv4.setOnClickListener(view -> {
            // A new listener is attached on every bind, replacing the one from the previous bind,
            // so it acts on the item now bound to this row. A click writes the flag even if this
            // row is not the selected one, and it puts allIncludePrice1 into the total.
            setBoolean(true);
            mTv4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_qian));
            mTv4.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTv5.setTextColor(mContext.getResources().getColor(R.color.main_grayff66));
            mTv5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grag));
            if (item.allIncludePrice1 < 10000) {
                helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice1) + "元");
            } else {
                helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice1 / 10000) + "万");
            }
        });
        //尾款分期
        mTv5.setOnClickListener(view -> {
            // This mirrors the one-off click. It stores false, highlights tv_pakeage_5 and puts
            // allIncludePrice2 into the total.
            setBoolean(false);
            mTv5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_qian));
            mTv5.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTv4.setTextColor(mContext.getResources().getColor(R.color.main_grayff66));
            mTv4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grag));
            if (item.allIncludePrice2 < 10000) {
                helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice2) + "元");
            } else {
                helper.setText(R.id.tv_pakeage_all, LangeUtil.makeOneDouble(item.allIncludePrice2 / 10000) + "万");
            }
        });
    }

    /**
     * Rebinding every row redraws both the previously selected row and the newly selected one, and
     * the selected row's binding rewrites the flag.
     */
    public void setInt(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, with 6 records and itemCount 4, four rows show, and with 2 records, two
        // rows show.
        return Math.min(itemCount, getData().size());
    }

    /**
     * Changing the cap rebinds the list so the extra rows appear or disappear at once.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }
}
