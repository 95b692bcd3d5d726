/*
 * Runs one JUnit test under Robolectric from a command-line entry point, so the app starts inside
 * the simulated Android host instead of as part of a test suite. main copies its four arguments
 * into system properties, and the test reads them back, because runClasses accepts only classes.
 * Before any activity starts, the test serves the places file, grants location permissions and
 * sets the geocoder's answer. It then follows the launcher activity to the screen that activity
 * starts, feeds a location fix and drives the main looper until loading ends. Finally it prints
 * what the screen shows and shuts the server down.
 */
package com.rentetra.howair.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rentetra.howair.R;
import com.rentetra.howair.stubs.PlacesServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts the app in its host, Robolectric, as a user would: the manifest's launcher activity, then
 * the screen it opens, a location fix given to the host's LocationManager, the places file served
 * by the places server replacement, the address given to the host's Geocoder. Prints what the main
 * screen then shows. Arguments: latitude longitude places-file address.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

  public static void main(String[] args) {
    // args must hold at least four entries, or ArrayIndexOutOfBoundsException is thrown before any
    // test runs.
    System.setProperty("howair.start.latitude", args[0]);
    System.setProperty("howair.start.longitude", args[1]);
    System.setProperty("howair.start.places", args[2]);
    System.setProperty("howair.start.address", args[3]);
    Result result = JUnitCore.runClasses(AppHost.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    // The exit code tells a calling script how the run went: 0 when the test passed, and 1 when it
    // failed or threw.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    String places = new String(Files.readAllBytes(Paths.get(System.getProperty("howair.start.places"))),
        StandardCharsets.UTF_8);
    // The server starts before any activity is built, so the app's first places request finds it
    // answering with the file's content.
    MockWebServer server = PlacesServer.start(places);
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    Address address = new Address(new Locale("th"));
    address.setAddressLine(0, System.getProperty("howair.start.address"));
    // The geocoder replacement answers every lookup with this one address, cut to the caller's
    // maxResults.
    HostGeocoder.setAddresses(Collections.singletonList(address));

    // The launcher is resolved from the manifest instead of being named, so the run follows
    // whichever activity the app declares as its entry.
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(
        Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
    // 1.5 seconds of simulated time lets the launcher's delayed start fire: AirQualityTest finds
    // nothing started after 1 second and the next screen started by 1.5.
    shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
    // If the launcher started nothing, next is null and the print below throws
    // NullPointerException.
    Intent next = shadowOf(splash).getNextStartedActivity();
    System.out.println("launcher: " + splash.getClass().getSimpleName() + (splash.isFinishing() ? " (finished)" : ""));
    System.out.println("opens:    " + next.getComponent().getShortClassName());
    // Robolectric records the started intent but does not launch it, so the next screen is built
    // here from that intent.
    Activity main = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(Double.parseDouble(System.getProperty("howair.start.latitude")));
    fix.setLongitude(Double.parseDouble(System.getProperty("howair.start.longitude")));
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    // Waits up to 20 seconds of real time for the progress bar to leave VISIBLE; the real sleeps
    // let background threads progress while idle() runs what they post to the main looper.
    long end = System.currentTimeMillis() + 20000;
    while (main.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // After loading ends, 50 more rounds of idle and a 20 ms sleep (about one second) let late
    // main-looper work settle before the screen is read.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }

    System.out.println("fix:      " + fix.getLatitude() + ", " + fix.getLongitude());
    System.out.println("status:   " + text(main, R.id.tvStatus));
    System.out.println("aqi:      " + text(main, R.id.tvAqi));
    System.out.println("date:     " + text(main, R.id.tvDate));
    System.out.println("address:  " + text(main, R.id.tvAddress).trim());
    // The mask drops the alpha byte so six hex digits print; for example 0xFF2196F3 prints
    // #2196F3.
    System.out.printf("bar:      #%06X%n", main.getWindow().getStatusBarColor() & 0xFFFFFF);
    // states and names are parallel arrays: index i pairs a button with the label printed when
    // that button is shown.
    int[] states = {R.id.btnApprove, R.id.btnOpenLocation, R.id.btnRetry, R.id.btnNotFoundRetry};
    String[] names = {"no permission", "location off", "no internet", "not found"};
    for (int i = 0; i < states.length; i++) {
      View button = main.findViewById(states[i]);
      // findViewById returns null while the state view holding the button is not inflated, and
      // isShown also requires every ancestor to be visible.
      if (button != null && button.isShown()) {
        System.out.println("shown:    " + names[i] + " view");
      }
    }
    server.shutdown();
  }

  private static String text(Activity activity, int id) {
    // Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
    // is absent from the screen.
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
