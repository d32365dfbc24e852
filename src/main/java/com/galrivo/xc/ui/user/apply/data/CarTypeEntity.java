package com.galrivo.xc.ui.user.apply.data;

import java.util.List;

/**
 * Car models of a brand in the finance system: {code, msg, data: [model]}.
 */
public class CarTypeEntity {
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
     * A model: name and code.
     */
    public static class DataBean {
        private String vehicle_models_name;
        private String vehicle_models;

        public String getVehicle_models_name() {
            return vehicle_models_name;
        }

        public String getVehicle_models() {
            return vehicle_models;
        }
    }
}
