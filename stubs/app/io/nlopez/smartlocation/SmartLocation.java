/*
 * Small working replacement for the location library's entry point (the library is not served).
 * Location fixes come from Android's LocationManager through the providers in a.b; activity
 * recognition is a device service, so its control keeps no listener and reports nothing.
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each LocationControl.start() sets up its provider and requests updates, then records the
 * provider against the context in a weak map. stop() on any later instance for that context stops
 * every provider recorded there. ActivityControl here only logs and never delivers updates, unlike
 * the library, which starts activity recognition.
 */
public final class SmartLocation {
  /** The providers each context started, so that stop() from a later instance reaches them. */
  private static final Map<Context, List<io.nlopez.smartlocation.a.a_2>> STARTED = new WeakHashMap<>();

  private final Context context;
  private final io.nlopez.smartlocation.b.b_2 logger;

  private SmartLocation(Context context, io.nlopez.smartlocation.b.b_2 logger) {
    this.context = context;
    this.logger = logger;
  }

  public static SmartLocation with(Context context) {
    return new Builder(context).build();
  }

  public LocationControl location() {
    return location(new io.nlopez.smartlocation.a.b.b_2(context));
  }

  public LocationControl location(io.nlopez.smartlocation.a.a_2 provider) {
    return new LocationControl(provider);
  }

  public ActivityControl activity() {
    return new ActivityControl();
  }

  public static final class Builder {
    private final Context context;
    private boolean logging;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder logging(boolean logging) {
      this.logging = logging;
      return this;
    }

    public SmartLocation build() {
      return new SmartLocation(context, logging ? message -> Log.d("SmartLocation", message) : message -> { });
    }
  }

  public final class LocationControl {
    private final io.nlopez.smartlocation.a.a_2 provider;

    LocationControl(io.nlopez.smartlocation.a.a_2 provider) {
      this.provider = provider;
    }

    public LocationState state() {
      return new LocationState();
    }

    public void start(OnLocationUpdatedListener listener) {
      provider.a(context, logger);
      provider.a(listener, io.nlopez.smartlocation.a.a.b_2.a, false);
      synchronized (STARTED) {
        List<io.nlopez.smartlocation.a.a_2> started = STARTED.get(context);
        if (started == null) {
          started = new ArrayList<>();
          STARTED.put(context, started);
        }
        started.add(provider);
      }
    }

    public void stop() {
      List<io.nlopez.smartlocation.a.a_2> started;
      synchronized (STARTED) {
        started = STARTED.remove(context);
      }
      if (started != null) {
        for (io.nlopez.smartlocation.a.a_2 startedProvider : started) {
          startedProvider.a();
        }
      }
    }
  }

  public final class LocationState {
    /** Whether location services are on. */
    public boolean a() {
      return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();
    }
  }

  public final class ActivityControl {
    public void start(OnActivityUpdatedListener listener) {
      logger.a("Activity recognition is not on this host: no activity updates");
    }

    public void stop() {
      logger.a("Activity recognition is not on this host: no activity updates to stop");
    }
  }
}
