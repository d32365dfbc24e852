/*
 * Holds one page of activity records together with its paging fields: total, size, current, pages
 * and the offsets. Each record is a plain set of public fields with int id, state and delFlag.
 */
package com.galrivo.xc.entity;

import java.util.List;

public class HotActivityEntity {

    public int total;
    public int size;
    public int current;
    public boolean openSort;
    public boolean asc;
    public int limit;
    public int offset;
    public int offsetCurrent;
    public boolean searchCount;
    public int pages;
    /**
     * Left null until assigned, since the field has no initializer.
     */
    public List<RecordsBean> records;

    public static class RecordsBean {

        public int id;
        public int state;
        public String activityTitle;
        public String activityDescript;
        public String activityUrl;
        public String startTime;
        public String endTime;
        public String pushUser;
        public String pushDept;
        public String pushTime;
        public String imagePath;
        public String createTime;
        public String updateTime;
        public int delFlag;
    }
}
