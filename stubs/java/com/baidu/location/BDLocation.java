// Stand-in for Baidu location SDK: one location fix as reported to BDAbstractLocationListener.
package com.baidu.location;

/**
 * Holds one fix, settable only from this package; the Baidu SDK class has a public constructor and
 * setters.
 */
public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;
    private final String adCode;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, String city, String adCode, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.adCode = adCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
