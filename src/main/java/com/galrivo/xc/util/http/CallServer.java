package com.galrivo.xc.util.http;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * The app's one NoHttp request queue; listeners are called on the main thread.
 */
public class CallServer {
    private static CallServer sInstance;
    private final RequestQueue mRequestQueue;

    private CallServer() {
        mRequestQueue = NoHttp.newRequestQueue();
    }

    public static synchronized CallServer getInstance() {
        if (sInstance == null) {
            sInstance = new CallServer();
        }
        return sInstance;
    }

    /**
     * @param what passed back to the listener to tell requests apart
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        mRequestQueue.add(what, request, listener);
    }
}
