package com.galrivo.xc.retrofit;

import java.util.List;

/**
 * Answer envelope whose data is a JSON array: {"code":"0","msg":"…","data":[…]}.
 */
public class BaseArrayData<T> {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
