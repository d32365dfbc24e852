/*
 * Fills one my_load_item list row per loan record. convert, called by BaseQuickAdapter for each
 * bound row, writes the time, car name, payment figures, period count and image, then sets the
 * status label, its colour and the failure view's visibility from the order status.
 */
package com.galrivo.xc.ui.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.user.apply.data.MyLoanEntity;
import com.galrivo.xc.util.GlideUtils;

import java.util.List;

public class MyLoadAdapter extends BaseQuickAdapter<MyLoanEntity.RecordsBean, BaseViewHolder> {


    public MyLoadAdapter(@Nullable List<MyLoanEntity.RecordsBean> data) {
        super(R.layout.my_load_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLoanEntity.RecordsBean item) {
        helper.setText(R.id.tv_loan_time, item.getCreateTime());
        helper.setText(R.id.tv_loan_carName, item.getCarName());
        // The down payment is parsed to a double for the label_price format, so a non-numeric
        // value makes parseDouble throw and the row fails to bind.
        helper.setText(R.id.tvloanshoufu, "首付:" + String.format(mContext.getString(R.string.label_price),
                Double.parseDouble(item.getUserEntryCar().getDownPayment())) + "万");
        helper.setText(R.id.tvyuegong, "月供:" + item.getUserEntryCar().getMonthPayment() + "元");
        helper.setText(R.id.tvqishu, item.getUserEntryCar().getPeriods() + "期");
        GlideUtils.imageloadCircleCrop8(mContext, item.getImagePath(), (ImageView) helper.getView(R.id.iv_loan_img));
        // Only -1 and 0 have their own cases; any other status, such as 1, takes the approved
        // branch.
        switch (item.getOrderStatus()) {
            case -1:
                helper.setText(R.id.tv_loan_status, "• 审核未通过");
                ((TextView) helper.getView(R.id.tv_loan_status)).setTextColor(mContext.getResources().getColor(R.color.red1));
                helper.getView(R.id.tv_loan_failure).setVisibility(View.VISIBLE);

                break;
            case 0:
                helper.setText(R.id.tv_loan_status, "• 审核中");
                ((TextView) helper.getView(R.id.tv_loan_status)).setTextColor(mContext.getResources().getColor(R.color.orange));
                // Hiding the failure view here and in the default branch matters because rows are
                // recycled; a row last bound to status -1 would otherwise keep it visible.
                helper.getView(R.id.tv_loan_failure).setVisibility(View.GONE);
                break;
            default:
                helper.setText(R.id.tv_loan_status, "• 审核通过");
                ((TextView) helper.getView(R.id.tv_loan_status)).setTextColor(mContext.getResources().getColor(R.color.main_green));
                helper.getView(R.id.tv_loan_failure).setVisibility(View.GONE);
                break;
        }
    }
}
