/*
 * LoadSir callback whose state view is inflated from the layout_appoment_car layout resource.
 */
package com.galrivo.xc.base.error;

import com.galrivo.xc.R;
import com.kingja.loadsir.callback.Callback;

public class AppomentCarCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_appoment_car;
    }
}
