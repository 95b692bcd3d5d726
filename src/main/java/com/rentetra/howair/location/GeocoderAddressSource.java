/*
 * Reverse-geocodes a Location with the Android Geocoder and asks for at most one match. It joins
 * that match's address lines, each followed by a newline. Any exception, or a null result list,
 * yields an empty string instead of an error. The Context given at construction is reused for each
 * lookup.
 */
package com.rentetra.howair.location;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public final class GeocoderAddressSource implements AddressSource {
  private final Context context;

  @Override
  public final String getAddress(Location location, Locale locale) {
    Intrinsics.checkParameterIsNotNull(location, "location");
    String fallback = "";
    Geocoder geocoder = new Geocoder(this.context, locale);
    StringBuilder strReturnedAddress;
    String addressText;
    try {
      // getFromLocation may throw IOException when the lookup service is unavailable; the catch
      // below turns that into the empty fallback.
      List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
      if (addresses == null) {
        Log.w("getAddress", "No Address returned!");
        return fallback;
      }
      int line = 0;
      // An empty list makes get(0) throw, which the catch also turns into the empty fallback.
      Address returnedAddress = addresses.get(0);
      strReturnedAddress = new StringBuilder("");
      Intrinsics.checkExpressionValueIsNotNull(returnedAddress, "returnedAddress");
      int maxLineIndex = returnedAddress.getMaxAddressLineIndex();
      if (line <= maxLineIndex) {
        for (;;)
        {
          strReturnedAddress.append(returnedAddress.getAddressLine(line));
          strReturnedAddress.append("\n");
          if (line == maxLineIndex) {
            break;
          }
          line++;
        }
      }
      addressText = strReturnedAddress.toString();
      Intrinsics.checkExpressionValueIsNotNull(addressText, "strReturnedAddress.toString()");
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      Log.w("getAddress", "Cannot get Address!");
      return fallback;
    }
    // Only logging happens here; addressText is already set, so both paths return it.
    try
    {
      Log.w("getAddress", strReturnedAddress.toString());
      return addressText;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    Log.w("getAddress", "Cannot get Address!");
    return addressText;
  }

  public GeocoderAddressSource(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
  }
}
