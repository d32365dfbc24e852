// Stand-in for Hyphenate chat SDK: callback for asynchronous client calls (login, logout).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
