/*
 * Wires a SubmitOrderActivity's fields to views in its layout, sends taps on the order-time and
 * submit views to the activity's onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * root it is given. Every id must exist under that root with the expected type, or the Butter
 * Knife lookup throws during construction. The two clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the activity's fields are nulled.
 */
package com.galrivo.xc.ui.submitobder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and a null value marks the binding as already
     * cleared.
     */
    private SubmitOrderActivity target;

    /**
     * The same view as mTvOrderTime. It is held here so unbind can remove its click listener after
     * the activity's field has been set to null.
     */
    private View viewOrderTime;
    private View viewOrderSubmit;

    @UiThread
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
        // The decor view is the window's root, so the lookups cover the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target, View source) {
        this.target = target;

        target.mEtOrderContactMan = Utils.findRequiredViewAsType(source, R.id.et_order_contact_man, "field 'mEtOrderContactMan'", EditText.class);
        target.mEtOrderPhone = Utils.findRequiredViewAsType(source, R.id.et_order_phone, "field 'mEtOrderPhone'", EditText.class);
        // This view is fetched as a plain View first because it is both a field and a click
        // source. The description names both uses so that a missing id gives a clear error
        // message.
        View view = Utils.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime' and method 'onViewClicked'");
        target.mTvOrderTime = Utils.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        viewOrderTime = view;
        // The debouncing listener drops rapid repeat taps. Each accepted tap passes the tapped
        // view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'mTvLiuyan'", TextView.class);
        target.mEtOrderMessage = Utils.findRequiredViewAsType(source, R.id.et_order_message, "field 'mEtOrderMessage'", EditText.class);
        target.mTvOderAddress = Utils.findRequiredViewAsType(source, R.id.tv_oder_address, "field 'mTvOderAddress'", TextView.class);
        target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
        target.mTvOrderShoufuPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_shoufu_price, "field 'mTvOrderShoufuPrice'", TextView.class);
        target.mTvOrderYuegongPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_yuegong_price, "field 'mTvOrderYuegongPrice'", TextView.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mIvOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'mIvOrderImg'", ImageView.class);
        target.mTvOrderCarName = Utils.findRequiredViewAsType(source, R.id.tv_order_carName, "field 'mTvOrderCarName'", TextView.class);
        target.mTvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_total_price, "field 'mTvProductTotalPrice'", TextView.class);
        // The local variable is reused for the submit view, which is the second click source
        // routed to the same handler.
        view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'mTvOrderSubmit' and method 'onViewClicked'");
        target.mTvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'mTvOrderSubmit'", TextView.class);
        viewOrderSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'mLlButtom'", LinearLayout.class);
        target.mTvMendian = Utils.findRequiredViewAsType(source, R.id.tv_mendian, "field 'mTvMendian'", TextView.class);
        target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitOrderActivity target = this.target;
        // A second call to unbind fails here instead of working on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the binding counts as spent even if a
        // later step throws.
        this.target = null;

        target.mEtOrderContactMan = null;
        target.mEtOrderPhone = null;
        target.mTvOrderTime = null;
        target.mTvLiuyan = null;
        target.mEtOrderMessage = null;
        target.mTvOderAddress = null;
        target.mTvOrderPrice = null;
        target.mTvOrderShoufuPrice = null;
        target.mTvOrderYuegongPrice = null;
        target.mTvOrderCount = null;
        target.mIvOrderImg = null;
        target.mTvOrderCarName = null;
        target.mTvProductTotalPrice = null;
        target.mTvOrderSubmit = null;
        target.mLlButtom = null;
        target.mTvMendian = null;
        target.mTvCarNum = null;

        // Removing the listeners stops these views from holding references, through the anonymous
        // listeners, to this binding and its activity.
        viewOrderTime.setOnClickListener(null);
        viewOrderTime = null;
        viewOrderSubmit.setOnClickListener(null);
        viewOrderSubmit = null;
    }
}
