/*
 * Hands out app-wide dependencies from static methods: the database through AppDatabase.Companion,
 * and an address source backed by the platform Geocoder. Callers pass a Context, and neither
 * method needs the INSTANCE field.
 */
package com.rentetra.howair.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.rentetra.howair.location.AddressSource;
import com.rentetra.howair.location.GeocoderAddressSource;
import com.rentetra.howair.database.AppDatabase;

public final class ServiceProvider {
  public static final ServiceProvider INSTANCE = new ServiceProvider();

  private ServiceProvider() {}

  public static final AppDatabase getDatabase(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    return AppDatabase.Companion.getDatabase(context);
  }

  public static AddressSource getAddressSource(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    return new GeocoderAddressSource(context);
  }
}
