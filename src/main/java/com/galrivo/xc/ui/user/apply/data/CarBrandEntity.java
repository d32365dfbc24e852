package com.galrivo.xc.ui.user.apply.data;

import java.util.List;

/**
 * Car brands of the finance system: {code, msg, data: [brand]}.
 */
public class CarBrandEntity {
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

    /**
     * A brand: name and the finance system's brand id.
     */
    public static class DataBean {
        private String brandName;
        private String brandId;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandId() {
            return brandId;
        }
    }
}
