/*
 * Holds a latitude and longitude pair that Gson reads from the JSON keys latitude and longitude
 * and that Place embeds. Equality and hashing work on the exact double values.
 */
package com.rentetra.howair.feature.main.config;

import com.google.gson.annotations.SerializedName;

public final class Coordinates {
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    /**
     * Starts at 0.0, 0.0 so that a reflective creator such as Gson has an instance to fill in.
     */
    private Coordinates() {
        this(0.0, 0.0);
    }

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Coordinates) {
                Coordinates other = (Coordinates) o;
                // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
                // -0.0, which matches the bit-based hashCode.
                if (Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long latitudeBits = Double.doubleToLongBits(latitude);
        long longitudeBits = Double.doubleToLongBits(longitude);
        // Each double's 64 bits are folded to 32 by XORing the high and low halves, then combined
        // as latHash * 31 + lonHash.
        return (int) (latitudeBits ^ latitudeBits >>> 32) * 31
                + (int) (longitudeBits >>> 32 ^ longitudeBits);
    }

    @Override
    public final String toString() {
        return "Coordinates(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
