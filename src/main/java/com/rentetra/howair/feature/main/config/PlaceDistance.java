/*
 * Pairs a Place with a double distance. It has no equals or hashCode of its own, so instances
 * compare by identity.
 */
package com.rentetra.howair.feature.main.config;

public final class PlaceDistance {
    public double distance;
    public Place place;

    public PlaceDistance(double distance, Place place) {
        this.distance = distance;
        this.place = place;
    }
}
