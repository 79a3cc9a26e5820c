/* Stand-in: plain replacement for the AMap location service SDK, not rebuilt; lets the app's code run. */
package com.amap.api.location;

/**
 * Part of the stand-in, not of the real SDK: the one location fix this machine has, from the system
 * property amap.location = "lat,lng,province,city,cityCode,district" (the names may be left off).
 */
public final class StandInFix {
    public static final String PROPERTY = "amap.location";

    private StandInFix() {
    }

    /** The fix from the setting, or null when it is not set. */
    public static AMapLocation read() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",", -1);
        AMapLocation fix = new AMapLocation("amap");
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        fix.setTime(System.currentTimeMillis());
        fix.errorCode = 0;
        fix.province = part(parts, 2);
        fix.city = part(parts, 3);
        fix.cityCode = part(parts, 4);
        fix.district = part(parts, 5);
        return fix;
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : null;
    }
}
