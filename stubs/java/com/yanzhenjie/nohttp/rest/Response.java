// Stand-in for NoHttp (com.yanzhenjie.nohttp), written from this app's calls.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/**
 * The outcome of one request. It succeeded when the server answered and the
 * body was parsed, whatever the status code; otherwise getException() tells why.
 */
public class Response<T> {
    private final Request<T> request;
    private final int responseCode;
    private final Headers headers;
    private final T result;
    private final Exception exception;

    Response(Request<T> request, int responseCode, Headers headers, T result, Exception exception) {
        this.request = request;
        this.responseCode = responseCode;
        this.headers = headers;
        this.result = result;
        this.exception = exception;
    }

    public Request<T> request() {
        return request;
    }

    /** The HTTP status code, or -1 when no response arrived. */
    public int responseCode() {
        return responseCode;
    }

    public Headers getHeaders() {
        return headers;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
