/*
 * Turns a device Location into a readable address string for a locale.
 */
package com.rentetra.howair.location;

import android.location.Location;

import java.util.Locale;

public abstract interface AddressSource {
  public abstract String getAddress(Location location, Locale locale);
}
