/*
 * Base class for the Robolectric tests. Before each test it clears the shared static state (the
 * database instance and the geocoder replacement), starts a places server that answers from two
 * mutable fields, and sets a Thai street address for every geocoder lookup. After each test it
 * stops the server and closes any database the test opened. Helpers let a test grant location
 * permissions, start MainActivity, feed GPS fixes, switch connectivity, pull to refresh and read
 * the screen. waitUntil paces the screen tests: it alternates main-looper runs with real sleeps so
 * background work can finish.
 */
package com.rentetra.howair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentetra.howair.database.AppDatabase;
import com.rentetra.howair.feature.main.presenter.MainActivity;
import com.rentetra.howair.host.HostGeocoder;
import com.rentetra.howair.stubs.PlacesServer;

import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Starts the app's pieces as the app joins them: places server, host location, network, geocoder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
  /** Three places: the first is nearest to HERE, the third to FAR. */
  protected static final String PLACES = "["
      + "{\"id\":\"a\",\"aqi\":42,\"type\":\"station\",\"coordinates\":{\"latitude\":13.7465,\"longitude\":100.5348}},"
      + "{\"id\":\"b\",\"aqi\":87,\"type\":\"station\",\"coordinates\":{\"latitude\":13.7245,\"longitude\":100.5290}},"
      + "{\"id\":\"c\",\"aqi\":163,\"type\":\"station\",\"coordinates\":{\"latitude\":18.7883,\"longitude\":98.9853}}]";
  /**
   * FAR lies next to place c (18.7883, 98.9853), so a fix there selects the entry with aqi 163;
   * each point is {latitude, longitude}.
   */
  protected static final double[] HERE = {13.7563, 100.5018};
  protected static final double[] FAR = {18.79, 98.98};

  protected Application app;
  protected MockWebServer server;
  /** What the places server answers next: a status code and a body. */
  protected int code = 200;
  /**
   * The dispatcher reads code and places on the server's thread at each request, so a test changes
   * them between calls to choose the next answer.
   */
  protected String places = PLACES;

  @Before
  public void startHost() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Dropping any instance left by an earlier test makes the app open a new database, so no saved
    // places carry over between tests.
    AppDatabase.setInstance(null);
    // The geocoder's addresses and failure are static fields, so they are cleared here before each
    // test.
    HostGeocoder.reset();
    // The dispatcher set just below replaces the server's default one, so every later answer
    // follows code and places.
    server = PlacesServer.start(PLACES);
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // Every request, whatever its path, gets the current code and body; for example, code 404
        // with an empty body is what RulesTest expects to become a client error.
        return new MockResponse().setResponseCode(code).setBody(places);
      }
    });
    Address address = new Address(new Locale("th"));
    address.setAddressLine(0, "ถนนพระราม 1");
    HostGeocoder.setAddresses(Collections.singletonList(address));
  }

  @After
  public void stopHost() throws Exception {
    server.shutdown();
    // getInstance is null when the test never opened the database; otherwise the database is
    // closed before the next setup drops it.
    if (AppDatabase.getInstance() != null) {
      AppDatabase.getInstance().close();
    }
  }

  protected void grantLocation() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  protected ActivityController<MainActivity> startMain() {
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  protected LocationManager locationManager() {
    return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * point must hold latitude first and longitude second, and the fix is stamped with the current
   * time.
   */
  protected static Location fix(double[] point) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(point[0]);
    location.setLongitude(point[1]);
    location.setTime(System.currentTimeMillis());
    return location;
  }

  /** Gives a fix to the host's LocationManager, as the device would. */
  protected void giveFix(double[] point) {
    // simulateLocation reaches only listeners registered with the LocationManager, so the app sees
    // the fix only after the screen has asked for updates, which ScreenActionTest shows needs the
    // permissions granted first.
    shadowOf(locationManager()).simulateLocation(fix(point));
  }

  /** Swipes the main screen down: the layout calls its refresh listener, as on a real swipe. */
  protected static SwipeRefreshLayout pullToRefresh(MainActivity activity) {
    SwipeRefreshLayout layout = activity.findViewById(R.id.swipeRefreshLayout);
    // The spinner is set on first, so a test can see the screen turn it off again;
    // ScreenActionTest expects it off after this call.
    layout.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    return layout;
  }

  protected void setConnected(boolean connected) {
    ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes NetworkHelper report offline, and a connected Wi-Fi entry makes
    // it report online.
    shadowOf(manager).setActiveNetworkInfo(connected
        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        : null);
  }

  /** Runs the main looper while the app's background work finishes, until the condition holds. */
  protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    // Waits up to 15 seconds of real time: each round runs what background threads posted to the
    // main looper, checks the condition, then sleeps 10 ms so those threads can progress.
    long end = System.currentTimeMillis() + 15000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(10);
    }
    // One last check after the deadline turns a timeout into a failure with this message instead
    // of a silent return.
    assertTrue("condition not reached in time", condition.getAsBoolean());
  }

  protected static String text(MainActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Whether the state view holding this button is inflated and showing. */
  protected static boolean showing(MainActivity activity, int buttonId) {
    View button = activity.findViewById(buttonId);
    return button != null && button.isShown();
  }

  protected static int statusBar(MainActivity activity) {
    // Returns the raw ARGB value with its alpha byte, which the tests compare against getColor
    // results.
    return activity.getWindow().getStatusBarColor();
  }

  protected int color(int colorRes) {
    return app.getColor(colorRes);
  }
}
