// Stand-in for NoHttp (com.yanzhenjie.nohttp), written from this app's calls.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Runs requests through OkHttp on worker threads and posts the listener's
 * callbacks to the main Looper.
 */
public class RequestQueue {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Unlike NoHttp's RequestQueue, requests here run in the order they are added, with no
     * priority, no cancelling by sign or all at once, and no stop().
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mainHandler.post(() -> listener.onStart(what));
        executor.execute(() -> {
            final Response<T> response = execute(request);
            mainHandler.post(() -> {
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private static <T> Response<T> execute(Request<T> request) {
        int code = -1;
        Headers headers = new Headers();
        try {
            HttpUrl url = HttpUrl.parse(request.url());
            if (url == null) throw new IllegalArgumentException("Bad URL: " + request.url());
            RequestMethod method = request.getRequestMethod();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            if (method.allowRequestBody()) {
                FormBody.Builder form = new FormBody.Builder();
                for (String[] param : request.params()) form.add(param[0], param[1]);
                builder.url(url).method(method.name(), form.build());
            } else {
                HttpUrl.Builder urlBuilder = url.newBuilder();
                for (String[] param : request.params()) urlBuilder.addQueryParameter(param[0], param[1]);
                builder.url(urlBuilder.build()).method(method.name(), null);
            }
            try (okhttp3.Response response = CLIENT.newCall(builder.build()).execute()) {
                code = response.code();
                okhttp3.Headers okHeaders = response.headers();
                for (int i = 0; i < okHeaders.size(); i++) headers.add(okHeaders.name(i), okHeaders.value(i));
                byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                return new Response<>(request, code, headers, request.parseResponse(headers, body), null);
            }
        } catch (Exception e) {
            return new Response<>(request, code, headers, null, e);
        }
    }
}
