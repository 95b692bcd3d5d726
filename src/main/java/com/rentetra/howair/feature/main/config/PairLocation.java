/*
 * Bundles two android Location values, from and to, into one object with value equality over both.
 */
package com.rentetra.howair.feature.main.config;

import android.location.Location;

import java.util.Objects;

public final class PairLocation {
    public Location from;
    public Location to;

    public PairLocation(Location from, Location to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PairLocation) {
                PairLocation other = (PairLocation) o;
                // Objects.equals defers to Location.equals on each side and treats two nulls as
                // equal. hashCode uses 0 for a null side so that it agrees.
                if (Objects.equals(from, other.from) && Objects.equals(to, other.to)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Location from = this.from;
        // from's hash is multiplied by 31 before to's hash is added, so swapping the two locations
        // usually changes the hash.
        int result = (from != null ? from.hashCode() : 0) * 31;
        Location to = this.to;
        return result + (to != null ? to.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PairLocation(from=" + from + ", to=" + to + ")";
    }
}
