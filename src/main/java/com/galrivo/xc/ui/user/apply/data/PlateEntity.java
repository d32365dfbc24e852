package com.galrivo.xc.ui.user.apply.data;

import java.util.List;

/**
 * Car series (plates) for an area and model: {code, msg, data: [series]}.
 */
public class PlateEntity {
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
     * A series: its numeric id and name.
     */
    public static class DataBean {
        private int id;
        private String vehicle_license;

        public int getId() {
            return id;
        }

        public String getVehicle_license() {
            return vehicle_license;
        }
    }
}
