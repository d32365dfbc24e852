/*
 * Computes the haversine distance on a sphere and formats it. The singleton holds no state, so
 * getInstance only saves allocations.
 */
package com.galrivo.xc.util;

import java.util.Locale;

/**
 * Straight-line (great-circle) distance between two points given in degrees, as display text.
 */
public class MapDistance {
    /**
     * The radius is in metres and equals the WGS-84 equatorial radius.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    private static MapDistance sInstance;

    public static synchronized MapDistance getInstance() {
        if (sInstance == null) {
            sInstance = new MapDistance();
        }
        return sInstance;
    }

    /**
     * @return "850m" below one kilometre, "12.34km" otherwise
     */
    public String getLongDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // The value s is the central angle in radians. For example, 0.001 degree of latitude apart
        // gives s ≈ 1.745e-5, or about 111m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        double meters = s * EARTH_RADIUS;
        // The check runs before rounding, so 999.6m shows as "1000m", not "1.00km".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.2fkm", meters / 1000);
    }
}
