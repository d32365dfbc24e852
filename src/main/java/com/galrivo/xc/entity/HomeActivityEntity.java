/*
 * Holds the hot-activity banner answer read by Gson: the code and msg of the envelope plus a list
 * of banners, each with the fields of AdvBannerEntity.
 */
package com.galrivo.xc.entity;

import java.util.List;

/**
 * Hot activity banners: {code, msg, data: [banner]}.
 */
public class HomeActivityEntity {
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

    public static class DataBean extends AdvBannerEntity {
    }
}
