/*
 * Checks the main screen's user actions and lifecycle through Robolectric: pull-to-refresh, a race
 * between an old and a new fetch, the share chooser, the double back press, the ad banner, the
 * activity log, and location updates that follow the screen's start and stop. The refresh tests
 * use the places server from AppTestSupport, one of them with its own dispatcher that holds a
 * response back, and feed fixes through the host LocationManager.
 */
package com.rentetra.howair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.DetectedActivity;
import com.rentetra.howair.feature.main.presenter.MainActivity;

import io.nlopez.smartlocation.a.b.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Refresh, share, back, banner, activity log, stopping updates, and the provider that falls back to the LocationManager one. */
public class ScreenActionTest extends AppTestSupport {

  @Test
  public void pullToRefreshShowsThePlaceOfTheNewFix() throws Exception {
    grantLocation();
    MainActivity activity = startMain().get();
    giveFix(HERE);
    waitUntil(() -> text(activity, R.id.tvAqi).equals("42 AQI"));

    // After the swipe the screen turns off the layout's spinner and shows its own progress bar
    // until a new fix is handled.
    SwipeRefreshLayout layout = pullToRefresh(activity);
    assertFalse(layout.isRefreshing());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());

    giveFix(FAR);
    // The new fix lies next to place c, so the screen switches to aqi 163 and the unhealthy status
    // bar colour.
    waitUntil(() -> text(activity, R.id.tvAqi).equals("163 AQI"));
    assertEquals(color(R.color.colorStatusBarUnhealthy), statusBar(activity));
  }

  @Test
  public void refreshDuringALoadDropsThePlaceOfTheOldFix() throws Exception {
    AtomicInteger requests = new AtomicInteger();
    CountDownLatch release = new CountDownLatch(1);
    // This dispatcher replaces the shared one and holds only the first request, for up to 15
    // seconds, so the fetch for HERE is still open when the refresh and the FAR fix arrive.
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        if (requests.getAndIncrement() == 0) {
          release.await(15, TimeUnit.SECONDS);
        }
        return new MockResponse().setBody(PLACES);
      }
    });
    grantLocation();
    MainActivity activity = startMain().get();
    giveFix(HERE);
    // Waits until the first request has reached the server and is being held.
    waitUntil(() -> requests.get() == 1);

    pullToRefresh(activity);
    giveFix(FAR);
    waitUntil(() -> text(activity, R.id.tvAqi).equals("163 AQI"));
    // The old request is released only after the FAR result is on screen, so its late answer is
    // the one that must be ignored.
    release.countDown();
    // The test takes two log lines under the place tag starting with "place:" to mean both results
    // came back.
    waitUntil(() -> ShadowLog.getLogsForTag("place").stream().filter(log -> log.msg.startsWith("place:")).count() == 2);
    // About half a second more of looper runs gives a late update time to reach the screen before
    // the final check.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // The screen must still show 163: the result for the old HERE fix (42) must not replace it.
    assertEquals("163 AQI", text(activity, R.id.tvAqi));
  }

  @Test
  public void shareSendsHelloThroughAChooser() {
    MainActivity activity = startMain().get();
    activity.findViewById(R.id.ivShare).performClick();

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(app.getString(R.string.share_to), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    // The send intent travels inside the chooser as EXTRA_INTENT and carries the plain text Hello.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void backTwiceLeaves() {
    MainActivity activity = startMain().get();
    // The first press only shows the snackbar and keeps the activity open.
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());
    TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    assertEquals(app.getString(R.string.press_back_again), message.getText().toString());

    // No looper time passes between the presses, and this second press finishes the activity.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void bannerLoadsARequest() {
    MainActivity activity = startMain().get();
    assertEquals(app.getString(R.string.admob_app_id), MobileAds.getAppId());
    // A non-null request shows the banner was asked to load an ad.
    assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
  }

  @Test
  public void detectedActivityIsLogged() {
    MainActivity activity = startMain().get();
    activity.onActivityUpdated(new DetectedActivity(DetectedActivity.STILL, 80));
    assertEquals("activity: Activity still with 80% confidence", ShadowLog.getLogsForTag("p0").get(0).msg);
  }

  @Test
  public void stoppingTheScreenStopsLocationUpdates() {
    grantLocation();
    ActivityController<MainActivity> controller = startMain();
    // With permission granted, a resumed screen holds one listener; stop removes it and restart
    // with resume adds it back, so updates run only while the screen is in front.
    assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());

    controller.pause().stop();
    assertEquals(0, shadowOf(locationManager()).getLocationUpdateListeners().size());
    controller.restart().resume();
    assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
  }

  @Test
  public void providerFallsBackAndRestartsRunningUpdates() {
    grantLocation();
    List<String> log = new ArrayList<>();
    List<Location> fixes = new ArrayList<>();
    b_2 provider = new b_2(app);
    provider.a(app, log::add);
    provider.a(fixes::add, io.nlopez.smartlocation.a.a.b_2.a, false);
    provider.c();
    // The fallback message must appear among the lines collected through log::add.
    assertTrue(log.contains("FusedLocationProvider not working, falling back and using LocationManager"));
    assertEquals(2, shadowOf(locationManager()).getLocationUpdateListeners().size());
    giveFix(HERE);
    shadowOf(Looper.getMainLooper()).idle();
    // The fix given to the host reaches the fixes list, so updates arrive through the
    // LocationManager listeners.
    assertFalse(fixes.isEmpty());

    provider.a();
    int left = shadowOf(locationManager()).getLocationUpdateListeners().size();
    provider.d();
    // The last call must leave the listener count as it was just before that call.
    assertEquals(left, shadowOf(locationManager()).getLocationUpdateListeners().size());
  }
}
