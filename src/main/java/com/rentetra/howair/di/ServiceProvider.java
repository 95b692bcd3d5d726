package com.rentetra.howair.di;

import a.d.b.c;

import android.content.Context;

import com.rentetra.howair.location.AddressSource;
import com.rentetra.howair.location.GeocoderAddressSource;
import com.rentetra.howair.database.AppDatabase;

/**
 * Factories take a Context. getAddressSource builds a new GeocoderAddressSource on every call,
 * while the database comes from the AppDatabase companion.
 */
public final class ServiceProvider {
  public static final ServiceProvider instance = new ServiceProvider();

  private ServiceProvider() {}

  public static final AppDatabase getDatabase(Context context) {
    c.b(context, "context");
    AppDatabase.Companion companion = AppDatabase.companion;
    return AppDatabase.Companion.getDatabase(context);
  }

  public static AddressSource getAddressSource(Context context) {
    c.b(context, "context");
    return (AddressSource)new GeocoderAddressSource(context);
  }
}
