/*
 * Represents one measured place, which Gson fills from the SerializedName keys and PlaceDaoImpl
 * stores in the place table. It has an id, an optional aqi, Coordinates, a type and an address.
 * Every field is public and mutable, and equals, hashCode and toString cover all five fields.
 */
package com.rentetra.howair.feature.main.config;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Place {
    @SerializedName("id")
    public String id;
    @SerializedName("aqi")
    public Integer aqi;
    @SerializedName("coordinates")
    public Coordinates coordinates;
    @SerializedName("type")
    public String type;
    @SerializedName("address")
    public String address;

    public Place(String id, Integer aqi, Coordinates coordinates, String type, String address) {
        this.id = id;
        this.aqi = aqi;
        this.coordinates = coordinates;
        this.type = type;
        this.address = address;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Place) {
                Place other = (Place) o;
                // Fields are compared in declaration order through Objects.equals, so null matches
                // null, and coordinates are compared with Coordinates.equals.
                if (Objects.equals(id, other.id) && Objects.equals(aqi, other.aqi)
                        && Objects.equals(coordinates, other.coordinates)
                        && Objects.equals(type, other.type) && Objects.equals(address, other.address)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // Each step multiplies the running total by 31 before adding the next field's hash, and a
        // null field adds 0. For example, with only id set the result is id.hashCode() * 31^4,
        // wrapping on int overflow.
        int result = (id != null ? id.hashCode() : 0) * 31;
        Integer aqi = this.aqi;
        result = (result + (aqi != null ? aqi.hashCode() : 0)) * 31;
        Coordinates coordinates = this.coordinates;
        result = (result + (coordinates != null ? coordinates.hashCode() : 0)) * 31;
        String type = this.type;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        String address = this.address;
        return result + (address != null ? address.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Place(id=" + id + ", aqi=" + aqi + ", coordinates=" + coordinates + ", type=" + type
                + ", address=" + address + ")";
    }
}
