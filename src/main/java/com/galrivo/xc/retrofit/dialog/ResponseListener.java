/*
 * Hook that BaseSubscriber.onStart calls when a request starts without a network connection.
 */
package com.galrivo.xc.retrofit.dialog;

/**
 * @描述 网络异常
 */
public interface ResponseListener {
    void noNetWorkError();
}
