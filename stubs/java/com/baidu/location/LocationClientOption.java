// Stand-in for Baidu location SDK: location request options (kept; the stand-in client reports one
// fix per start()/requestLocation() whatever they say).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean isNeedAddress, isNeedLocationDescribe, needDeviceDirect, locationNotify,
            ignoreKillProcess = true, isNeedLocationPoiList, ignoreCacheException = true, openGps,
            isNeedAltitude;

    public LocationClientOption() {
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean b) {
        isNeedAddress = b;
    }

    public void setIsNeedLocationDescribe(boolean b) {
        isNeedLocationDescribe = b;
    }

    public void setNeedDeviceDirect(boolean b) {
        needDeviceDirect = b;
    }

    public void setLocationNotify(boolean b) {
        locationNotify = b;
    }

    public void setIgnoreKillProcess(boolean b) {
        ignoreKillProcess = b;
    }

    public void setIsNeedLocationPoiList(boolean b) {
        isNeedLocationPoiList = b;
    }

    public void SetIgnoreCacheException(boolean b) {
        ignoreCacheException = b;
    }

    public void setOpenGps(boolean b) {
        openGps = b;
    }

    public void setIsNeedAltitude(boolean b) {
        isNeedAltitude = b;
    }
}
