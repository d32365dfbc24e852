/*
 * LoadSir callback whose state view comes from the layout_netword_null layout resource.
 */
package com.galrivo.xc.base.error;

import com.galrivo.xc.R;
import com.kingja.loadsir.callback.Callback;

public class NullImgCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_netword_null;
    }
}
