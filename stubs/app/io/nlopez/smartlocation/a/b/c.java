/*
 * Small working replacement for the location library's LocationManager provider (the library is
 * not served): it asks Android's LocationManager for updates on the provider that fits the
 * accuracy, GPS for HIGH, network for MEDIUM, passive for LOW.
 */
package io.nlopez.smartlocation.a.b;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

/**
 * Turns the accuracy in the parameters into the GPS, network or passive provider and requests
 * updates on the main looper. With singleUpdate set, the first fix removes the updates before it
 * reaches the listener.
 */
public class c implements io.nlopez.smartlocation.a.a_2, LocationListener {
  private LocationManager locationManager;
  private io.nlopez.smartlocation.b.b_2 logger;
  private OnLocationUpdatedListener listener;
  private boolean singleUpdate;
  private String provider = LocationManager.GPS_PROVIDER;

  @Override
  public void a(Context context, io.nlopez.smartlocation.b.b_2 logger) {
    this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    this.logger = logger;
  }

  @Override
  public void a(OnLocationUpdatedListener listener, io.nlopez.smartlocation.a.a.b_2 params, boolean singleUpdate) {
    this.listener = listener;
    this.singleUpdate = singleUpdate;
    switch (params.f) {
      case HIGH:
        provider = LocationManager.GPS_PROVIDER;
        break;
      case MEDIUM:
        provider = LocationManager.NETWORK_PROVIDER;
        break;
      default:
        provider = LocationManager.PASSIVE_PROVIDER;
    }
    logger.a("Requesting location updates from " + provider);
    locationManager.requestLocationUpdates(provider, params.d, params.e, this, Looper.getMainLooper());
  }

  @Override
  public void a() {
    if (locationManager != null) {
      locationManager.removeUpdates(this);
    }
  }

  @Override
  public Location b() {
    return locationManager.getLastKnownLocation(provider);
  }

  @Override
  public void onLocationChanged(Location location) {
    if (singleUpdate) {
      a();
    }
    listener.onLocationUpdated(location);
  }
}
