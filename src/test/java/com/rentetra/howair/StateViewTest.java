/*
 * Runs MainActivity under Robolectric into each of its state views and checks what each view
 * shows: which button, the status-bar color, the progress bar, and how many listeners the shadow
 * LocationManager holds. Each test sets its condition before startMain(), either through fields of
 * the support class (places, code) or through its helpers. It then feeds a fix with giveFix() and
 * polls with waitUntil(), because the places load finishes off the test thread. Last, it presses
 * the state's button or refreshes, and checks that the app gets back to a loaded AQI or asks for a
 * new location.
 */
package com.rentetra.howair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.karumi.dexter.DexterActivity;
import com.rentetra.howair.feature.main.presenter.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** No permission, location off, no internet, not found. */
public class StateViewTest extends AppTestSupport {

  @Test
  public void withoutPermissionApproveAsksForLocationAndThenRequestsIt() {
    // No grant has been made yet, so the permission view comes up and no loading has begun.
    MainActivity activity = startMain().get();
    assertTrue(showing(activity, R.id.btnApprove));
    assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

    activity.findViewById(R.id.btnApprove).performClick();
    // Robolectric only records the intent that the click started, so the test builds
    // DexterActivity from that intent itself to see the permission request it makes.
    Intent dexter = shadowOf(activity).getNextStartedActivity();
    DexterActivity dexterActivity = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
    ShadowActivity.PermissionsRequest request = shadowOf(dexterActivity).getLastRequestedPermission();
    assertEquals(2, request.requestedPermissions.length);
    assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    grantLocation();
    // The result is passed straight to DexterActivity, which stands in for the system dialog; both
    // entries are granted, in the order that was requested.
    dexterActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

    assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    assertEquals(View.INVISIBLE, MainActivity.getViewLocationPermission(activity).getVisibility());
    assertEquals(View.VISIBLE, MainActivity.getViewPlaceholder(activity).getVisibility());
    // One listener means that granting started location updates exactly once.
    assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
  }

  @Test
  public void locationOffShowsItsViewWhoseButtonOpensSettings() throws Exception {
    grantLocation();
    shadowOf(locationManager()).setLocationEnabled(false);
    ActivityController<MainActivity> controller = startMain();
    MainActivity activity = controller.get();
    assertTrue(showing(activity, R.id.btnOpenLocation));
    assertEquals(color(R.color.colorPink), statusBar(activity));
    // With location off, the activity shows its view and asks for no updates, so the count is 0.
    assertEquals(0, shadowOf(locationManager()).getLocationUpdateListeners().size());

    activity.findViewById(R.id.btnOpenLocation).performClick();
    ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
    // 789 is the request code that the activity passes when it opens the location settings screen.
    assertEquals(789, settings.requestCode);
    shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
    // Activity.RESULT_OK is -1, so the logged result reads "resultCode: -1".
    assertEquals("requestCode: 789, resultCode: -1", ShadowLog.getLogsForTag("resultCode").get(0).msg);

    shadowOf(locationManager()).setLocationEnabled(true);
    // Updates start only on resume, so pause/resume is what picks up the re-enabled setting. A
    // count of 1, not 2, shows that nothing was left registered from before.
    controller.pause().resume();
    assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());

    // A null location is ignored for state purposes, and the location-off view stays up.
    activity.onLocationUpdated(null);
    assertTrue(showing(activity, R.id.btnOpenLocation));

    giveFix(HERE);
    waitUntil(() -> text(activity, R.id.tvAqi).equals("42 AQI"));
    assertFalse(showing(activity, R.id.btnOpenLocation));
  }

  @Test
  public void noInternetShowsItsViewAndRetryLoadsTheSameLocation() throws Exception {
    grantLocation();
    MainActivity activity = startMain().get();
    setConnected(false);
    giveFix(HERE);
    waitUntil(() -> showing(activity, R.id.btnRetry));
    assertEquals(color(R.color.colorBlue), statusBar(activity));
    // The request count stays 0, so connectivity is checked before any request is made to the
    // server.
    assertEquals(0, server.getRequestCount());

    setConnected(true);
    // No new fix is given after the retry, so the AQI must come from the location already
    // received.
    activity.findViewById(R.id.btnRetry).performClick();
    waitUntil(() -> text(activity, R.id.tvAqi).equals("42 AQI"));
    assertFalse(showing(activity, R.id.btnRetry));
  }

  @Test
  public void emptyPlaceListShowsNotFoundAndRetryAsksForANewLocation() throws Exception {
    places = "[]";
    grantLocation();
    MainActivity activity = startMain().get();
    giveFix(HERE);
    waitUntil(() -> showing(activity, R.id.btnNotFoundRetry));
    assertEquals(color(R.color.colorOrange), statusBar(activity));
    assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

    activity.findViewById(R.id.btnNotFoundRetry).performClick();
    // The count goes to 2: the retry adds a second update request while the first listener stays
    // registered.
    assertEquals(2, shadowOf(locationManager()).getLocationUpdateListeners().size());
  }

  @Test
  public void serverErrorShowsNotFoundUntilARefreshLoadsThePlace() throws Exception {
    // A 500 from the server leads to the same orange not-found view as an empty list.
    code = 500;
    grantLocation();
    MainActivity activity = startMain().get();
    giveFix(HERE);
    waitUntil(() -> showing(activity, R.id.btnNotFoundRetry));
    assertEquals(color(R.color.colorOrange), statusBar(activity));

    code = 200;
    // A refresh alone does not load. Only the fix that follows it does, and 163 AQI shows that the
    // result comes from that new location.
    pullToRefresh(activity);
    giveFix(FAR);
    waitUntil(() -> text(activity, R.id.tvAqi).equals("163 AQI"));
    assertFalse(showing(activity, R.id.btnNotFoundRetry));
  }
}
