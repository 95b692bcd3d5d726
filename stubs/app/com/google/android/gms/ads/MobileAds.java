/*
 * Stand-in for the ads SDK's MobileAds (not served): no ad service, it keeps the app id it was
 * initialised with.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
  private static String appId;

  private MobileAds() {}

  public static void initialize(Context context, String appId) {
    MobileAds.appId = appId;
  }

  public static String getAppId() {
    return appId;
  }
}
