package com.galrivo.xc.entity;

import java.util.List;

/**
 * Price bands (car price, down payment or monthly payment, by type): {code, msg, data: [band]}.
 */
public class HomePricesEntity {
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
     * A band: name is the label shown, code its value (e.g. "10-20"), valueText a longer text.
     * choose is local selection state and is not sent by the server.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String code;
        private String valueText;
        private boolean choose;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getValueText() {
            return valueText;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
