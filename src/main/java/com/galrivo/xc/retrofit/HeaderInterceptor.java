package com.galrivo.xc.retrofit;

import com.galrivo.xc.util.MD5Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the signing headers of RestClient.getCoolcarService(time, data): xkooche-time (the server
 * time the caller fetched) and xkooche-sign (the MD5 digest of the caller's signature text,
 * usually CommUtil.buildSign(params) + time).
 */
public class HeaderInterceptor implements Interceptor {
    private final String time;
    private final String data;

    public HeaderInterceptor(String time, String data) {
        this.time = time;
        this.data = data;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("xkooche-time", time == null ? "" : time)
                .header("xkooche-sign", data == null ? "" : new MD5Util().MD5(data))
                .build());
    }
}
