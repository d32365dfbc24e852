package com.galrivo.xc.entity;

import java.util.List;

/**
 * Cities of a province grouped under an initial letter (key). The same /city endpoint also
 * answers with bare CityListBean rows (districts of a city).
 */
public class CityEntity {
    public String key;
    public List<CityListBean> cityList;

    public static class CityListBean {
        public String id;
        public String cityCh;
        public String shortName;
    }
}
