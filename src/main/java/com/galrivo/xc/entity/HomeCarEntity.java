package com.galrivo.xc.entity;

import java.util.List;

/**
 * One page of car records plus the paging fields that came with it. orderByField and condition are
 * untyped Objects.
 */
public class HomeCarEntity {

    public List<RecordsBean> records;
    public int total;
    public int size;
    public int current;
    public Object orderByField;
    public boolean asc;
    public boolean openSort;
    public Object condition;
    public int limit;
    public int offset;
    public int offsetCurrent;
    public boolean searchCount;
    public int pages;

    /**
     * Prices and payments are strings, so parse them before any arithmetic.
     */
    public static class RecordsBean {

        public String sku_id;//	车型id
        public String car_name_cn;//	车型名称
        public String brand_id;//	品牌id
        public String brand_name_ch;//	品牌名称
        public String brandPinyin;//	品牌拼音首字母
        public String image_path1;//	车源封面图
        public String price;//	官方报价
        public String car_level;//	车系级别
        public String car_type;//	车型
        public String vendorPrice;//	经销商厂商价、目前是取各网点中最低价（当有车源时）
        public String down_payment;// 首付
        public String month_payment;// 月供

        public String headLabelName;// 标签多个使用 '|'分隔
        public String downType;// 首付类型,	0 为首选价格1 为首款比例
        public String storeId;// 有车源的网点id数组
        public String storeType;// 0=总店 1=分店
        public List<String> cityCodeList;// 城市code数组
        public String stockType;// 1 现车 2预定车
        public String buyNum;//today buy car num
    }
}
