package com.galrivo.xc.entity;

import java.util.List;

/**
 * Common questions: {code, msg, data: [{id, title}]}. The detail screen loads a question by id.
 */
public class QuestionEntity {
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
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
