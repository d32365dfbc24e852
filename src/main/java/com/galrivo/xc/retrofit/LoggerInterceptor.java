/*
 * Debug interceptor that logs each request's method and URL under the given tag and, when
 * showResponse is set, the status code with the start of the body.
 */
package com.galrivo.xc.retrofit;

import com.galrivo.xc.util.MLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and, when showResponse, the answer code and body (up to 64 KB).
 */
public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        MLog.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody copies at most 64 KB without consuming the body, so the response returned
            // below can still be read in full by the converter.
            MLog.d(tag, response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
