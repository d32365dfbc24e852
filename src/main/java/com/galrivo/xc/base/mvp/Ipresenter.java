/*
 * Empty interface implemented by BasePresenter; it declares no methods.
 */
package com.galrivo.xc.base.mvp;

public interface Ipresenter {
}
