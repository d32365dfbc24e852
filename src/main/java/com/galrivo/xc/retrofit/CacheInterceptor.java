/*
 * Rewrites the request with FORCE_CACHE when the application context reports no connected network,
 * so OkHttp answers from its cache alone; with a network the request passes unchanged.
 */
package com.galrivo.xc.retrofit;

import com.galrivo.xc.MyApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network the request is answered from the HTTP cache only.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetUtils.isNetworkConnected(MyApplication.getApplication())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
