// Stand-in for NoHttp (com.yanzhenjie.nohttp), written from this app's calls.
package com.yanzhenjie.nohttp.rest;

/**
 * Callbacks of a queued request, all on the main thread, in the order
 * onStart, then onSucceed or onFailed, then onFinish.
 */
public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
