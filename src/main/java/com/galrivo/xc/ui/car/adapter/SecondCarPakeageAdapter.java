/*
 * Renders each package option of a car detail as a card with up to four money columns and two
 * final-payment choices: one-off payment (tv_select_none) and instalments (tv_select_ok). The row
 * whose layout position equals mInt is drawn highlighted in green, and setInt moves that highlight
 * and rebinds the rows. Tapping a choice records it in isBoolean, recolors the two choices and
 * rewrites the fourth column with a total for that choice. Amounts below 10000 are shown in 元;
 * larger ones are divided by 10000 and shown in 万.
 */
package com.galrivo.xc.ui.car.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

public class SecondCarPakeageAdapter extends BaseQuickAdapter<CarDateilEntity.AppointmentListBean, BaseViewHolder> {
    /**
     * Overwritten on each convert call and used only during that call.
     */
    LinearLayout mLayout;
    TextView mTv1,mTv2,mTv3,mTv4;
    /**
     * Layout position of the highlighted row; 0 by default, so the first row starts highlighted.
     */
    int mInt=0;
    /**
     * One flag for the whole adapter: true after the one-off choice is tapped, false after the
     * instalment choice. It starts true and binding never changes it.
     */
    boolean isBoolean=true;
    public SecondCarPakeageAdapter(@Nullable List<CarDateilEntity.AppointmentListBean> data) {
        super(R.layout.item_layout_pakeage1, data);

    }

    /**
     * Lets the owner read which final-payment choice was tapped last.
     */
    public boolean isBoolean() {
        return isBoolean;
    }

    public void setBoolean(boolean aBoolean) {
        isBoolean = aBoolean;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDateilEntity.AppointmentListBean item) {
        mLayout=helper.getView(R.id.ll_pakeage);
        mTv1=helper.getView(R.id.tv_year_one);
        mTv2=helper.getView(R.id.tv_year_two);
        mTv3=helper.getView(R.id.tv_year_three);
        mTv4=helper.getView(R.id.tv_year_four);
        TextView mTv5=helper.getView(R.id.tv_select_none);
        TextView mTv6=helper.getView(R.id.tv_select_ok);
        // Highlighted row: green border and text, the selection mark visible, and the one-off
        // choice drawn as picked.
        if (helper.getLayoutPosition()==mInt){
            mLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuang_green1));
            mTv1.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTv2.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTv3.setTextColor(mContext.getResources().getColor(R.color.green1));
            mTv4.setTextColor(mContext.getResources().getColor(R.color.green1));
            helper.setGone(R.id.tv_select_state, true);
            mTv5.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_green_qian));
            mTv5.setTextColor(ContextCompat.getColor(mContext,R.color.green1));
            mTv6.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff66));
            mTv6.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_grag));
        }else {
            mLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grag));
            mTv1.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
            mTv2.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
            mTv3.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
            mTv4.setTextColor(mContext.getResources().getColor(R.color.main_grayff33));
            helper.setGone(R.id.tv_select_state, false);
        }
        // For example, "5000" stays in 元, while "25000" passes 2.5 to MakeDouble and is shown with
        // 万.
        if (item.full_payment!=null){
            helper.setGone(R.id.tv_select_none, true);
            double a=Double.parseDouble(item.full_payment);
            if (a<10000){
                helper.setText(R.id.tv_select_none,"一次性支付尾款：" + LangeUtil.makeOneDouble(a)+"元");
            }else {
                helper.setText(R.id.tv_select_none,"一次性支付尾款：" + LangeUtil.MakeDouble(a/10000)+"万");
            }
            mTv5.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_green_qian));
            mTv5.setTextColor(ContextCompat.getColor(mContext,R.color.green1));
            mTv6.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff66));
            mTv6.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_grag));
        }else {
            // If either payment is missing, the whole choice block is hidden; it is shown again
            // further down only when both exist.
            helper.setGone(R.id.ll_isSelect, false);
            helper.setGone(R.id.tv_select_none, false);
        }
        if (item.instalment_payment!=null) {
            helper.setGone(R.id.tv_select_ok, true);
            double b=Double.parseDouble(item.instalment_payment);
            if (b<10000) {
                helper.setText(R.id.tv_select_ok,
                        "尾款分期 " + item.instalment_periods + "期x" + LangeUtil.makeOneDouble(b) + "元/月");
            }else {
                helper.setText(R.id.tv_select_ok,
                        "尾款分期 " + item.instalment_periods + "期x" + LangeUtil.MakeDouble(b/10000) + "万/月");
            }
            // Only instalments are offered, so that choice is drawn as picked.
            if (item.full_payment==null){
                mTv6.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_green_qian));
                mTv6.setTextColor(ContextCompat.getColor(mContext,R.color.green1));
                mTv5.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff66));
                mTv5.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_grag));
            }
        } else {
            helper.setGone(R.id.ll_isSelect, false);
            helper.setGone(R.id.tv_select_ok, false);
        }
        // With both choices offered, the one-off choice is drawn as picked, overriding the colors
        // set above.
        if (item.full_payment!=null&&item.instalment_payment!=null){
            helper.setGone(R.id.ll_isSelect, true);
            mTv5.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_green_qian));
            mTv5.setTextColor(ContextCompat.getColor(mContext,R.color.green1));
            mTv6.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff66));
            mTv6.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_grag));
        }
        // column1 is shown as given; the tap handlers drop its last character before parsing, so
        // it must be digits followed by one suffix character.
        helper.setText(R.id.tv_year_one,item.column1);
        if (!TextUtils.isEmpty(item.column2)){
            mTv2.setVisibility(View.VISIBLE);
            Double a=Double.parseDouble(item.column2);
            if (a>=10000){
                helper.setText(R.id.tv_year_two,LangeUtil.MakeDouble(a/10000)+"万");
            }else {
                helper.setText(R.id.tv_year_two,LangeUtil.makeOneDouble(a)+"元");
            }
        }else {
            // INVISIBLE keeps the column's space, so the other columns do not shift.
            mTv2.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.column3)){
            mTv3.setVisibility(View.VISIBLE);
            Double b=Double.parseDouble(item.column3);
            if (b<10000){
                helper.setText(R.id.tv_year_three,LangeUtil.makeOneDouble(b)+"元");
            }else {
                helper.setText(R.id.tv_year_three,LangeUtil.MakeDouble(b/10000)+"万");
            }
        }else {
            mTv3.setVisibility(View.INVISIBLE);
        }
        // The fourth column is blanked rather than hidden because the tap handlers write totals
        // into it.
        if (!TextUtils.isEmpty(item.column4)){
            Double c=Double.parseDouble(item.column4);
            if (c<10000){
                helper.setText(R.id.tv_year_four,LangeUtil.makeOneDouble(c)+"元");
            }else {
                helper.setText(R.id.tv_year_four,LangeUtil.MakeDouble(c/10000)+"万");
            }
        }else {
            helper.setText(R.id.tv_year_four,"");
        }
        // Each bind replaces this listener, and the lambda captures this row's item and helper.
        // The one-off total is column2 + column3 × column1 + full_payment, with missing parts
        // counted as 0. For example, column2 20000, column3 3000, column1 12 and full_payment
        // 10000 give 66000, so 6.6 is passed to MakeDouble and shown with 万.
        mTv5.setOnClickListener(view -> {
            setBoolean(true);
            mTv5.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_green_qian));
            mTv5.setTextColor(ContextCompat.getColor(mContext,R.color.green1));
            mTv6.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff66));
            mTv6.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_grag));
            double column2 = 0;
            double column3=0;
            double column1=0;
            double full_payment=0;
            if (!TextUtils.isEmpty(item.column2)){
                column2=Double.parseDouble(item.column2);
            }
            if (!TextUtils.isEmpty(item.column3)){
                column3=Double.parseDouble(item.column3);
            }
            if (item.column1!=null){
                column1=Double.parseDouble(item.column1.substring(0,item.column1.length()-1));
            }
            if (item.full_payment!=null){
                full_payment=Double.parseDouble(item.full_payment);
            }
            Double all= column2+ column3*column1+ full_payment;
            if (all<10000){
                helper.setText(R.id.tv_year_four,LangeUtil.makeOneDouble(all)+"元");
            }else {
                helper.setText(R.id.tv_year_four,LangeUtil.MakeDouble(all/10000)+"万");
            }
        });
        // The instalment total is column2 + column3 × column1 + periods × instalment payment. For
        // example, 20000 + 3000 × 12 + 12 × 1500 = 74000, so 7.4 is passed to MakeDouble and shown
        // with 万.
        mTv6.setOnClickListener(view -> {
            setBoolean(false);
            mTv6.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_green_qian));
            mTv6.setTextColor(ContextCompat.getColor(mContext,R.color.green1));
            mTv5.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff66));
            mTv5.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_grag));
            double column2 = 0;
            double column3=0;
            double column1=0;
            double instalment_periods=0;
            double instalment_payment=0;
            if (!TextUtils.isEmpty(item.column2)){
                column2=Double.parseDouble(item.column2);
            }
            if (!TextUtils.isEmpty(item.column3)){
                column3=Double.parseDouble(item.column3);
            }
            if (item.column1!=null){
                column1=Double.parseDouble(item.column1.substring(0,item.column1.length()-1));
            }
            if (item.instalment_periods!=null){
                instalment_periods=Double.parseDouble(item.instalment_periods);
            }
            if (item.instalment_payment!=null) {
                instalment_payment = Double.parseDouble(item.instalment_payment);
            }
            Double all1= column2+ column3*column1+ instalment_periods* instalment_payment;
            if (all1<10000){
                helper.setText(R.id.tv_year_four,LangeUtil.makeOneDouble(all1)+"元");
            }else {
                helper.setText(R.id.tv_year_four,LangeUtil.MakeDouble(all1/10000)+"万");
            }
        });
    }
    /**
     * Moves the highlight to position anInt and rebinds every row; an index outside the list
     * leaves no row highlighted.
     */
    public void setInt(int anInt){
        mInt=anInt;
        notifyDataSetChanged();
    }
}
