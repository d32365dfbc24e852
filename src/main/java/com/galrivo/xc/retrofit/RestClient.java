/*
 * Builds the Retrofit services used to call the backend at the application's request URL. A single
 * OkHttpClient, Retrofit and CoolcarService are created lazily and reused. Each signed call
 * through getCoolcarService(time, data) instead gets a fresh client that shares the base client's
 * disk cache and connection pool and adds a HeaderInterceptor for those values. All clients log
 * traffic, keep cookies, add fixed headers and a channelType query parameter, and time out after
 * 60 seconds.
 */
package com.galrivo.xc.retrofit;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.retrofit.cookie.CookieManger;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestClient {

    public final static String TAG = "RestClient";
    // Max cache size 500 mb
    private static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 500 * 1024 * 1024;
    /**
     * Seconds, applied to the connect, read and write timeouts of both kinds of client.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    // OK Http client with config
    private static OkHttpClient okHttpClient;

    // retrofit client with config
    private static Retrofit retrofit;

    /**
     * Appends channelType=2 to every URL. addQueryParameter adds rather than replaces, so /a?x=1
     * becomes /a?x=1&channelType=2, and an existing channelType would appear twice.
     */
    private static Interceptor addQueryParameterInterceptor = chain -> {
        Request originalRequest = chain.request();
        HttpUrl modifiedUrl = originalRequest.url().newBuilder()
                .addQueryParameter("channelType", "2")
                .build();
        Request request = originalRequest.newBuilder().url(modifiedUrl).build();
        return chain.proceed(request);
    };

    private static Interceptor headerInterceptor = chain -> {
        Request originalRequest = chain.request();
        // header() replaces any existing value under the same name. method() with the original
        // body keeps the request's method and payload unchanged.
        Request.Builder builder = originalRequest.newBuilder()
                .header("AppType", "TPOS")
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .header("xkooche-facType","1")
                .method(originalRequest.method(), originalRequest.body());
        Request request = builder.build();
        return chain.proceed(request);
    };




    /**
     * Cached unsigned service, built on first use from the shared Retrofit.
     */
    private static CoolcarService sCoolcarService;

    // build url client
    public static CoolcarService getCoolcarService() {
        if (sCoolcarService == null) {
            // Built lazily once; the signed services of getCoolcarService(time, data) are separate.
            sCoolcarService = getRetrofit().create(CoolcarService.class);
        }
        return sCoolcarService;
    }

    public static CoolcarService getCoolcarService(String time, String data) {
        // A new client and Retrofit for this one signed call; the shared service stays unsigned.
        return getRetrofit(time, data).create(CoolcarService.class);
    }

    private static Retrofit getRetrofit() {
        // The base URL is read only on this first build, so a later change to the application's
        // request URL does not reach the shared service.
        if (retrofit == null) {
            // Converter factories are consulted in the order added, so the custom Gson factory
            // gets the first chance at every type before the scalars factory.
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(CustomGsonConverterFactory.create(new Gson()))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getClient())
                    .baseUrl(MyApplication.getApplication().getRequestURL())
                    .build();
        }

        return retrofit;
    }

    private static Retrofit getRetrofit(String time, String data) {
        // Built anew on every signed call, so the base URL is read again each time.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(CustomGsonConverterFactory.create(new Gson()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getClient(time, data))
                .baseUrl(MyApplication.getApplication().getRequestURL())
                .build();

        return retrofit;
    }



    private static OkHttpClient getClient() {
        if (okHttpClient == null) {
            // Application interceptors run in the order added, so the logger receives each request
            // before the header and channelType interceptors change it. The cache interceptor is
            // registered both as an application interceptor and as a network interceptor.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new LoggerInterceptor(TAG,true))
                    .cookieJar(new CookieManger(MyApplication.getApplication()))
                    .addNetworkInterceptor(new CacheInterceptor())
                    .addInterceptor(new CacheInterceptor())
                    .cache(cache())
                        .addInterceptor(headerInterceptor)
                    .addInterceptor(addQueryParameterInterceptor)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//连接超时时间
                    .retryOnConnectionFailure(true)//错误重连
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//读操作超时时间
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//写操作超时时间
                    .build();

        }
        return okHttpClient;
    }

    private static OkHttpClient getClient(String time, String data) {

        // Calling getClient() here builds the shared client if needed, so the signed client reuses
        // its Cache and connection pool instead of opening a second cache on the same directory.
        // HeaderInterceptor is added last, so it runs after the shared header interceptor and sees
        // its headers.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor(TAG,true))
                .cookieJar(new CookieManger(MyApplication.getApplication()))
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(new CacheInterceptor())
                .cache(getClient().cache())
                .connectionPool(getClient().connectionPool())
                .addInterceptor(headerInterceptor)
                .addInterceptor(addQueryParameterInterceptor)
                .addInterceptor(new HeaderInterceptor(time, data))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//连接超时时间
                .retryOnConnectionFailure(true)//错误重连
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//读操作超时时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//写操作超时时间
                .build();

        return okHttpClient;
    }

    //配置缓存
    private static Cache cache() {
        File cacheDirectory = MyApplication.getApplication().getApplicationContext().getCacheDir().getAbsoluteFile();
        File cacheDir = new File(cacheDirectory, "ResponseCache");
        // Responses are cached in ResponseCache under the app cache directory. The cap is 500 ×
        // 1024 × 1024 = 524,288,000 bytes, which still fits in an int.
        return new Cache(cacheDir, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
    }
}
