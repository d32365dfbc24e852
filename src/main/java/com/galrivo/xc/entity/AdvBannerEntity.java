/*
 * Plain holder for one banner record; every field, even times and position, is a public string.
 */
package com.galrivo.xc.entity;

public class AdvBannerEntity {
    public String bannerId;
    public String bannerName;
    public String showPosition;
    public String imagePath1;
    public String urlPath;
    public String bannerPositionType;
    public String createTime;
    public String updateTime;
}
