/*
 * Generic envelope that Gson fills from an answer, with the data payload typed by T and exposed
 * only through getters.
 */
package com.galrivo.xc.retrofit;

/**
 * Answer envelope {"code":"0","msg":"…","data":…}; "0" means success.
 */
public class BaseResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
