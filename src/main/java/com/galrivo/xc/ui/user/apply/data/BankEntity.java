package com.galrivo.xc.ui.user.apply.data;

import java.util.List;

/**
 * Entries of a finance dictionary (banks, housing states, company types, by type):
 * {code, msg, data: [entry]}.
 */
public class BankEntity {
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
     * An entry: its display name and its code.
     */
    public static class DataBean {
        private String dictionaries_name;
        private String dictionaries_no;

        public String getDictionaries_name() {
            return dictionaries_name;
        }

        public String getDictionaries_no() {
            return dictionaries_no;
        }
    }
}
