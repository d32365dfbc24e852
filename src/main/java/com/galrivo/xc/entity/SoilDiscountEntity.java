package com.galrivo.xc.entity;

import java.util.List;

/**
 * Interest-subsidy offers: {code, msg, data: [offer]}. The screen shows placeholder rows built
 * with the no-argument constructor, so an offer carries no fields yet.
 */
public class SoilDiscountEntity {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
