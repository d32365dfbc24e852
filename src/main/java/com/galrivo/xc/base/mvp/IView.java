/*
 * Views expose getContext, which must return a BaseActivity.
 */
package com.galrivo.xc.base.mvp;

import com.galrivo.xc.base.BaseActivity;

public interface IView {
    BaseActivity getContext();
}
