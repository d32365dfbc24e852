/*
 * Shows a list of coupons passed in through the intent, lets the user pick some, and returns the
 * choice to the caller. getExtra reads the list and itemPosition, findView builds the adapter over
 * that list, and setListener wires the taps, so these must run in that order. A tap selects at
 * most one coupon per couponType. Every exit through the back key or the header's back button goes
 * through setResult. That method sums the selected amounts, counts the selected coupons, joins
 * their ids and finishes with RESULT_OK.
 */
package com.galrivo.xc.ui.car.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.SpacesItemDecoration;
import com.galrivo.xc.ui.car.adapter.SelectCouponAdapter;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

public class UseCouponsActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;

    private SelectCouponAdapter mAdapter;

    private List<CouponsEntity> mList;
    private double price;
    private int couponSize;
    /**
     * Accumulates the selected ids, each followed by a comma; ids 7 and 9 give "7,9,".
     */
    private String couponId="";
    /**
     * Read with a default of 0 and returned unchanged under the same key.
     */
    int itemPosition;//点击的位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_coupons;
    }

    @Override
    public void getExtra() {
        mList = getIntent().getParcelableArrayListExtra("SELECT_COUPON");
        itemPosition = this.getIntent().getIntExtra("itemPosition", 0);
        // A missing extra leaves an empty list, so the adapter and the loops below still work.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @Override
    public void findView() {
        mPageHead = this.getPageHead(this,null);
        mPageHead.setTitleText("选择优惠券");
        mAdapter = new SelectCouponAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, CommUtil.dip2px(this,10)));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {
        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Tapping an already selected coupon only unselects it.
            if (mList.get(position).isSelect) {
                mList.get(position).isSelect = false;
            } else {
                // Example: with types A, A, B and a tap on index 1, index 0 is cleared as the same
                // type, index 2 is kept, then index 1 is marked.
                for (int i = 0; i < mList.size(); i++) {//和之前选择的相同类型的取消
                    if (mList.get(position).couponType == mList.get(i).couponType) {
                        mList.get(i).isSelect = false;
                    }
                }
                mList.get(position).isSelect = true;
            }
            // The whole list is refreshed because one tap can change several rows.
            mAdapter.notifyDataSetChanged();
        });
        mPageHead.setBackClick(() -> setResult());
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so a result is always set before the screen closes.
        setResult();
    }

    private void setResult() {
        // Only price is reset here; couponSize and couponId are added to.
        price = 0;
        if (mAdapter != null) {
            for (int i=0; i<mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).isSelect) {
                    // couponMoney is parsed as a decimal string, so selected amounts "10" and
                    // "5.5" give 15.5; a non-numeric value throws NumberFormatException.
                    price += Double.parseDouble(mAdapter.getData().get(i).couponMoney);
                    couponSize++;
                    couponId+=(mAdapter.getData().get(i).id+",");
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("COUPON_PRICE",price);
        // The adapter's list, with the current isSelect flags, is returned under "Select_lll".
        intent.putParcelableArrayListExtra("Select_lll" , (ArrayList<? extends Parcelable>) mAdapter.getData());
        intent.putExtra("couponSize", couponSize);
        intent.putExtra("couponId", couponId);
        intent.putExtra("itemPosition", itemPosition);
        // The result must be set before finishing, or the caller does not receive it.
        setResult(RESULT_OK,intent);
        CommUtil.finishActivity(this);
    }
}
