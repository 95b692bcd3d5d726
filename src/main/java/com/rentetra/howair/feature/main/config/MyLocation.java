/*
 * Holds a latitude and longitude plus a private radius, with value equality and hashing over all
 * three fields.
 */
package com.rentetra.howair.feature.main.config;

public final class MyLocation {
    /**
     * Nothing in this class changes radius after it is initialized, so it is 10.0 on every
     * instance and never makes two instances unequal. It still feeds hashCode and toString.
     */
    private double radius = 10.0;
    public double latitude;
    public double longitude;

    public MyLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MyLocation) {
                MyLocation other = (MyLocation) o;
                if (Double.compare(radius, other.radius) == 0 && Double.compare(latitude, other.latitude) == 0
                        && Double.compare(longitude, other.longitude) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long radiusBits = Double.doubleToLongBits(radius);
        long latitudeBits = Double.doubleToLongBits(latitude);
        long longitudeBits = Double.doubleToLongBits(longitude);
        // Builds ((radiusHash * 31) + latHash) * 31 + lonHash, where each hash is the double's
        // high and low 32 bits XORed together.
        return ((int) (radiusBits ^ radiusBits >>> 32) * 31
                + (int) (latitudeBits ^ latitudeBits >>> 32)) * 31
                + (int) (longitudeBits >>> 32 ^ longitudeBits);
    }

    @Override
    public final String toString() {
        return "MyLocation(radius=" + radius + ", latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
