package com.galrivo.xc.ui.user.apply.data;

import java.util.List;

/**
 * Finance packages of a car: {code, msg, data: [package]}.
 */
public class PakeageEntity {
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
     * A package: its numeric id and name.
     */
    public static class DataBean {
        private int id;
        private String program_name;

        public int getId() {
            return id;
        }

        public String getProgram_name() {
            return program_name;
        }
    }
}
