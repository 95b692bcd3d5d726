/*
 * Drives the app through Robolectric with the places server, geocoder and location host set up by
 * AppTestSupport. The tests check the splash hand-off, the nearest place shown for a fix, and how
 * saved places and a lost network change the screen. Each test starts MainActivity, grants
 * location or feeds fixes, then spins the main looper with waitUntil until the expected text or
 * view appears.
 */
package com.rentetra.howair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rentetra.howair.feature.main.presenter.MainActivity;
import com.rentetra.howair.feature.splash.SplashScreenActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch, air quality here, offline fallback. */
public class AirQualityTest extends AppTestSupport {
  /**
   * The array is indexed by Calendar.MONTH, which runs from 0 for January to 11 for December, so
   * the expected date is built without the app's own formatting.
   */
  private static final String[] THAI_MONTHS = {"มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม",
      "มิถุนายน", "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"};

  @Test
  public void launcherOpensMainScreenAfterSplash() {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();

    // Nothing may be started after 1000 ms, and the next screen must be started by 1500 ms, which
    // pins the splash delay between the two.
    shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
    assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void nearestPlaceIsShownWithItsLevel() throws Exception {
    grantLocation();
    MainActivity activity = startMain().get();
    giveFix(HERE);
    waitUntil(() -> text(activity, R.id.tvAqi).length() > 0);

    // HERE is nearest the first place, whose aqi of 42 falls in the 26 to 50 band that RulesTest
    // maps to GoodLevel; that band gives the good label and colours.
    assertEquals("42 AQI", text(activity, R.id.tvAqi));
    assertEquals("คุณภาพดี", text(activity, R.id.tvStatus));
    assertEquals(color(R.color.colorTextGood), ((android.widget.TextView) activity.findViewById(R.id.tvAqi)).getCurrentTextColor());
    assertEquals(color(R.color.colorStatusBarGood), statusBar(activity));
    // The trailing newline is expected because the address source ends every line with one, as
    // RulesTest shows with A\nB\n.
    assertEquals("ถนนพระราม 1\n", text(activity, R.id.tvAddress));
    Date now = new Date();
    Calendar calendar = Calendar.getInstance();
    // Day and year use Locale.ENGLISH so the digits stay Western, and only the month is Thai; only
    // the prefix is compared because the date text goes on after the year.
    String expectedDate = new SimpleDateFormat("dd", Locale.ENGLISH).format(now) + " "
        + THAI_MONTHS[calendar.get(Calendar.MONTH)] + " " + new SimpleDateFormat("yyyy", Locale.ENGLISH).format(now);
    assertTrue(text(activity, R.id.tvDate), text(activity, R.id.tvDate).startsWith(expectedDate + " "));
    assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    assertEquals(View.GONE, MainActivity.getViewPlaceholder(activity).getVisibility());
    for (int button : new int[] {R.id.btnApprove, R.id.btnOpenLocation, R.id.btnRetry, R.id.btnNotFoundRetry}) {
      assertFalse(showing(activity, button));
    }
    // Exactly one request shows the screen fetched once for one fix.
    assertEquals(1, server.getRequestCount());
  }

  @Test
  public void savedPlacesAreShownWhenTheNextFetchHasANetworkError() throws Exception {
    grantLocation();
    MainActivity activity = startMain().get();
    giveFix(HERE);
    waitUntil(() -> text(activity, R.id.tvAqi).equals("42 AQI"));

    // A refresh then a FAR fix, with the network cut: the request count staying at 1 shows no
    // second fetch happened, so 163 comes from the places saved by the first load, whose third
    // entry is nearest FAR.
    MainActivity.getViewModel(activity).refresh();
    activity.onLocationUpdated(fix(FAR));
    setConnected(false);
    waitUntil(() -> text(activity, R.id.tvAqi).equals("163 AQI"));

    assertEquals(1, server.getRequestCount());
    assertFalse(showing(activity, R.id.btnRetry));
  }

  @Test
  public void networkErrorWithNothingSavedShowsNoInternet() throws Exception {
    grantLocation();
    MainActivity activity = startMain().get();
    // The fix goes straight to the activity instead of through the LocationManager, and the
    // network is cut before the looper runs, so no places are ever saved.
    activity.onLocationUpdated(fix(HERE));
    setConnected(false);
    waitUntil(() -> showing(activity, R.id.btnRetry));

    assertEquals(color(R.color.colorBlue), statusBar(activity));
    // Zero requests shows the offline check stopped the call before it reached the server.
    assertEquals(0, server.getRequestCount());
  }
}
