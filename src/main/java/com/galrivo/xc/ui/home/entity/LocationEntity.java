/*
 * Describes one region record: its names, parent link, level, dialling and region codes,
 * coordinates and city flags. Everything is exposed through plain getters and setters. There is no
 * logic: each getter returns the stored field unchanged and each setter overwrites it without
 * checks. Unset strings therefore read as null and unset ints as 0.
 */
package com.galrivo.xc.ui.home.entity;

public class LocationEntity {

    private String id;
    private String cityFirstPinyin;
    private String cityCh;
    /**
     * Refers to another record's id by value only; nothing here checks that the parent exists.
     */
    private String parentId;
    private String shortName;
    /**
     * Plain int with no range check; the setter accepts any value.
     */
    private int levelType;
    private String telCode;
    private String baiduCityCode;
    private String addressRegionCode;
    private String allName;
    /**
     * Both coordinates are kept as text, so they must be parsed before any distance or map
     * calculation.
     */
    private String lng;// 经度
    private String lat; // 纬度
    /**
     * Stored as an int flag rather than a boolean; this class does not define its encoding.
     */
    private int cityIsmunicipality;
    private String cityCode;
    /**
     * An unset value reads as 0, the same as not opened.
     */
    private int cityIshot; //0:未开通 1:开通
    private int showType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityFirstPinyin() {
        return cityFirstPinyin;
    }

    public void setCityFirstPinyin(String cityFirstPinyin) {
        this.cityFirstPinyin = cityFirstPinyin;
    }

    public String getCityCh() {
        return cityCh;
    }

    public void setCityCh(String cityCh) {
        this.cityCh = cityCh;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getTelCode() {
        return telCode;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }

    public String getBaiduCityCode() {
        return baiduCityCode;
    }

    public void setBaiduCityCode(String baiduCityCode) {
        this.baiduCityCode = baiduCityCode;
    }

    public String getAddressRegionCode() {
        return addressRegionCode;
    }

    public void setAddressRegionCode(String addressRegionCode) {
        this.addressRegionCode = addressRegionCode;
    }

    public String getAllName() {
        return allName;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getCityIsmunicipality() {
        return cityIsmunicipality;
    }

    public void setCityIsmunicipality(int cityIsmunicipality) {
        this.cityIsmunicipality = cityIsmunicipality;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getCityIshot() {
        return cityIshot;
    }

    public void setCityIshot(int cityIshot) {
        this.cityIshot = cityIshot;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
