/*
 * Shows the refund progress of one order inside ReturnDetailActivity. The screen has a four-step
 * icon tracker joined by three lines, the order number, amount and payment label, and a list of
 * timestamped status entries. show() takes the host activity. init() then requests the detail
 * using the activity's type, token, telphone and orderId. The response goes through onNext into
 * setDatas, which paints the tracker and refills mList for MyAdapter. A click on the contact view
 * is handed to CommUtil.
 */
package com.galrivo.xc.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.entity.ReturnDetialEntity;
import com.galrivo.xc.entity.ReturnEntity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.user.activity.ReturnDetailActivity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownPaymentFragment extends BaseFragment {
    @BindView(R.id.tv_return_no)
    TextView mTvReturnNo;
    @BindView(R.id.tv_return_price)
    TextView mTvReturnPrice;
    @BindView(R.id.tv_return_account)
    TextView mTvReturnAccount;
    @BindView(R.id.iv_return_1)
    ImageView mIvReturn1;
    @BindView(R.id.vv_line_1)
    View mVvLine1;
    @BindView(R.id.iv_return_2)
    ImageView mIvReturn2;
    @BindView(R.id.vv_line_2)
    View mVvLine2;
    @BindView(R.id.iv_return_3)
    ImageView mIvReturn3;
    @BindView(R.id.vv_line_3)
    View mVvLine3;
    @BindView(R.id.iv_return_4)
    ImageView mIvReturn4;
    @BindView(R.id.tv_return_kefu)
    TextView mTvReturnKefu;
    @BindView(R.id.lv_return)
    ListView mListView;
    Unbinder unbinder;
    private View mView;
    /**
     * Host activity, assigned only in show(); init, setListener and setDatas all dereference it,
     * so show() has to run before them.
     */
    private ReturnDetailActivity mActivity;
    MyAdapter mAdapter;
    /**
     * Last detail object received in onNext; setDatas takes it as a parameter of the same name,
     * which shadows this field.
     */
    ReturnDetialEntity mDetialEntity;
    /**
     * Reused for every render: each setDatas branch clears it before adding the entries for the
     * current status.
     */
    List<ReturnEntity> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.layout_downpayment_return, container, false);
        // Binding happens before the base call, so the @BindView fields are already set when
        // BaseFragment's onCreateView runs.
        unbinder = ButterKnife.bind(this, mView);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {
        mActivity = (ReturnDetailActivity) getBaseActivity();
    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {
        // The request carries the four values held by the host activity; its result arrives later
        // in the subscriber built in getData.
        getData(mActivity.type, mActivity.token, mActivity.telphone, mActivity.orderId);
        mAdapter = new MyAdapter(getBaseActivity());
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        // The click passes the activity, the current login state, the activity's telphone and an
        // empty string to CommUtil.connectQiyu.
        mTvReturnKefu.setOnClickListener(view -> CommUtil.connectQiyu(getBaseActivity(), isLogin(), mActivity.telphone, ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields; unbinding a second time throws, as the binding class checks
        // for an already-cleared target.
        unbinder.unbind();
    }

    public void getData(int type, String token, String telphone, String orderId) {
        // token and telphone travel in the parameter map, while orderId and type go to
        // returnDetial as separate arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("telphone", telphone);
        HttpRequest.execute(RestClient.getCoolcarService().returnDetial(orderId, type, params)
                , new BaseSubscriber<BaseResult<ReturnDetialEntity>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<ReturnDetialEntity> baseResult) {
                        // If the result carries no data, setDatas receives null and leaves the
                        // screen unchanged.
                        mDetialEntity = baseResult.getData();
                        setDatas(mDetialEntity);
                    }
                });
    }

    public void setDatas(ReturnDetialEntity mDetialEntity) {
        if (mDetialEntity != null) {
            mTvReturnNo.setText(mDetialEntity.orderId);
            mTvReturnPrice.setText(mDetialEntity.money);
            // payType 1 selects the first payment label; every other value, including 0, gets the
            // second.
            if (mDetialEntity.payType == 1) {
                mTvReturnAccount.setText("微信支付");
            } else {
                mTvReturnAccount.setText("支付宝支付");
            }
            // A refundStatus outside -1 and 0 to 5 matches no case and leaves the icons, lines and
            // list as they were.
            switch (mDetialEntity.refundStatus) {
                // 审核中
                case 0:
                // Statuses 0, 1 and 2 share this branch: steps 1 and 2 ticked, steps 3 and 4 gray,
                // and only the first line green.
                case 1:
                case 2:
                    mIvReturn1.setImageResource(R.drawable.return_gou);
                    mIvReturn2.setImageResource(R.drawable.return_gou);
                    mIvReturn3.setImageResource(R.drawable.renturn_gray);
                    mIvReturn4.setImageResource(R.drawable.renturn_gray);
                    mVvLine1.setBackgroundColor(mActivity.getResources().getColor(R.color.main_green));
                    mVvLine2.setBackgroundColor(mActivity.getResources().getColor(R.color.gray7));
                    mVvLine3.setBackgroundColor(mActivity.getResources().getColor(R.color.gray7));
                    // Entries are added latest step first, so in every branch the submission entry
                    // built from refundCreateTime ends up last.
                    mList.clear();
                    ReturnEntity entity32 = new ReturnEntity("酷车审核中", mDetialEntity.customerServiceOptTime);
                    ReturnEntity entity42 = new ReturnEntity("您的退款申请已成功提交", mDetialEntity.refundCreateTime);
                    mList.add(entity32);
                    mList.add(entity42);
                    mAdapter.addAllRefreash(mList);
                    break;
                // 审核未通过
                case 3:
                // -1 is handled the same as 3: step 2 gets the return_x icon instead of a tick,
                // and the timeline has two entries.
                case -1:
                    mIvReturn1.setImageResource(R.drawable.return_gou);
                    mIvReturn2.setImageResource(R.drawable.return_x);
                    mIvReturn3.setImageResource(R.drawable.renturn_gray);
                    mIvReturn4.setImageResource(R.drawable.renturn_gray);
                    mVvLine1.setBackgroundColor(mActivity.getResources().getColor(R.color.main_green));
                    mVvLine2.setBackgroundColor(mActivity.getResources().getColor(R.color.gray7));
                    mVvLine3.setBackgroundColor(mActivity.getResources().getColor(R.color.gray7));
                    mList.clear();
                    ReturnEntity entity31 = new ReturnEntity("您的退款申请未通过，如有疑问请联系官方客服", mDetialEntity.customerServiceOptTime);
                    ReturnEntity entity41 = new ReturnEntity("您的退款申请已成功提交", mDetialEntity.refundCreateTime);
                    mList.add(entity31);
                    mList.add(entity41);
                    mAdapter.addAllRefreash(mList);
                    break;
                // 审核通过，退款中
                case 4:
                    // Example: refundStatus 4 gives icons gou, gou, x, gray and lines green,
                    // green, gray, with three entries from commitRefundTime,
                    // customerServiceOptTime and refundCreateTime.
                    mIvReturn1.setImageResource(R.drawable.return_gou);
                    mIvReturn2.setImageResource(R.drawable.return_gou);
                    mIvReturn3.setImageResource(R.drawable.return_x);
                    mIvReturn4.setImageResource(R.drawable.renturn_gray);
                    mVvLine1.setBackgroundColor(mActivity.getResources().getColor(R.color.main_green));
                    mVvLine2.setBackgroundColor(mActivity.getResources().getColor(R.color.main_green));
                    mVvLine3.setBackgroundColor(mActivity.getResources().getColor(R.color.gray7));
                    mList.clear();
                    ReturnEntity entity2 = new ReturnEntity("您的退款将于1-7个工作日内退回您的账户", mDetialEntity.commitRefundTime);
                    ReturnEntity entity3 = new ReturnEntity("酷车审核已通过，已为您取消订单并退款", mDetialEntity.customerServiceOptTime);
                    ReturnEntity entity4 = new ReturnEntity("您的退款申请已成功提交", mDetialEntity.refundCreateTime);
                    mList.add(entity2);
                    mList.add(entity3);
                    mList.add(entity4);
                    mAdapter.addAllRefreash(mList);
                    break;
                // 退款成功，全部打勾
                case 5:
                    // All four steps are ticked and all three lines are green; the list has four
                    // entries, starting with the one for refundSuccessTime.
                    mIvReturn1.setImageResource(R.drawable.return_gou);
                    mIvReturn2.setImageResource(R.drawable.return_gou);
                    mIvReturn3.setImageResource(R.drawable.return_gou);
                    mIvReturn4.setImageResource(R.drawable.return_gou);
                    mVvLine1.setBackgroundColor(mActivity.getResources().getColor(R.color.main_green));
                    mVvLine2.setBackgroundColor(mActivity.getResources().getColor(R.color.main_green));
                    mVvLine3.setBackgroundColor(mActivity.getResources().getColor(R.color.main_green));
                    mList.clear();
                    ReturnEntity entity1 = new ReturnEntity("退款成功，款项已退回您的支付账户", mDetialEntity.refundSuccessTime);
                    ReturnEntity entity22 = new ReturnEntity("您的退款将于1-7个工作日内退回您的账户", mDetialEntity.commitRefundTime);
                    ReturnEntity entity33 = new ReturnEntity("酷车审核已通过，已为您取消订单并退款", mDetialEntity.customerServiceOptTime);
                    ReturnEntity entity44 = new ReturnEntity("您的退款申请已成功提交", mDetialEntity.refundCreateTime);
                    mList.add(entity1);
                    mList.add(entity22);
                    mList.add(entity33);
                    mList.add(entity44);
                    mAdapter.addAllRefreash(mList);
                    break;
            }
        }
    }

    /**
     * Renders each ReturnEntity as one row of item_layout_return, with the title in
     * tv_return_title1 and the date in tv_return_title2.
     */
    class MyAdapter extends QuickAdapter<ReturnEntity> {

        public MyAdapter(Context mContext) {
            super(mContext, R.layout.item_layout_return);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, ReturnEntity item, int position) {
            helper.setText(R.id.tv_return_title1, item.title);
            helper.setText(R.id.tv_return_title2, item.date);
        }
    }
}
