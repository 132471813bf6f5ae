package com.drarilin.mwclg_e.util;

public class DistanceUtil {

    /**
     * WGS-84 equatorial radius, in metres.
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * Great-circle (haversine) distance in metres between two points given in degrees.
     */
    public static Double getDistance(Double lon1, Double lat1, Double lon2, Double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
