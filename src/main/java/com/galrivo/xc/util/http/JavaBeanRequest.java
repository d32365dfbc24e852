/*
 * Sends an HTTP request through NoHttp and turns the response body into an instance of the given
 * class using Gson.
 */
package com.galrivo.xc.util.http;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class JavaBeanRequest<T> extends RestRequest<T> {

    private Class<T> clazz;

    public JavaBeanRequest(String url, Class<T> clazz) {
        this(url, RequestMethod.GET, clazz);
    }

    public JavaBeanRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        this.clazz = clazz;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) {
        // Decodes the body to text with NoHttp's StringRequest helper, then maps that JSON onto
        // clazz with a new Gson instance.
        String responseString = StringRequest.parseResponseString(responseHeaders, responseBody);
        return new Gson().fromJson(responseString, clazz);
    }
}
