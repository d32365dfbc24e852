// Stand-in for NoHttp (com.yanzhenjie.nohttp), written from this app's calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * A request's URL, method and parameters, and how its response body is
 * turned into a T (called on the queue's worker thread).
 */
public abstract class Request<T> {
    private final String url;
    private final RequestMethod requestMethod;
    private final List<String[]> params = new ArrayList<>();

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public Request<T> add(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public Request<T> add(String key, int value) {
        return add(key, String.valueOf(value));
    }

    /** The parameters in the order they were added, as {key, value} pairs. */
    List<String[]> params() {
        return params;
    }

    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
