package com.rentetra.howair.host;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The host's geocoding service: every Geocoder the app creates answers with the addresses set here,
 * or fails with the error set here (robolectric.properties installs it).
 */
@Implements(Geocoder.class)
public class HostGeocoder {
  private static List<Address> addresses = Collections.emptyList();
  private static IOException failure;

  public static void setAddresses(List<Address> addresses) {
    HostGeocoder.addresses = addresses;
  }

  public static void setFailure(IOException failure) {
    HostGeocoder.failure = failure;
  }

  @Implementation
  protected static boolean isPresent() {
    return true;
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults)
      throws IOException {
    if (failure != null) {
      throw failure;
    }
    return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
  }

  @Resetter
  public static void reset() {
    addresses = Collections.emptyList();
    failure = null;
  }
}
