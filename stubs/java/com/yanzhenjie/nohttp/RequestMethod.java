// Stand-in for NoHttp (com.yanzhenjie.nohttp), written from this app's calls.
package com.yanzhenjie.nohttp;

/**
 * The HTTP method of a request. GET, HEAD and DELETE send their parameters
 * in the query string, the others as a form body.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH;

    public boolean allowRequestBody() {
        return this == POST || this == PUT || this == PATCH;
    }
}
