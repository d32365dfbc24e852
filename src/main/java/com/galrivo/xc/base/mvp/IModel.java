/*
 * Models implement onDestroy, which BasePresenter.onDestroy calls before dropping them.
 */
package com.galrivo.xc.base.mvp;

public interface IModel {
    void onDestroy();
}
