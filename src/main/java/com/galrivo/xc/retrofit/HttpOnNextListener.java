/*
 * Callback that receives each successful result of type T.
 */
package com.galrivo.xc.retrofit;

/**
 * @描述 成功回调处理
 */
public interface HttpOnNextListener<T> {
    void onNext(T t);
}
