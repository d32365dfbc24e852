/*
 * Assigns the four @BindView fields of PayOrderFragment from the inflated view, then nulls them on
 * unbind. The constructor fails at once if a view is missing, and unbind throws if it is called
 * again after it has cleared the target.
 */
package com.galrivo.xc.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class PayOrderFragment_ViewBinding implements Unbinder {
    private PayOrderFragment target;

    @UiThread
    public PayOrderFragment_ViewBinding(PayOrderFragment target, View source) {
        this.target = target;

        // If the id is not found under source or the view is not of the requested class, the
        // lookup throws and names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_ry, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'mRlMask'", RelativeLayout.class);
        target.mRlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind call reaches the IllegalStateException
        // above.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRlMask = null;
        target.mRlOrder = null;
    }
}
