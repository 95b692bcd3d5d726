/*
 * Asks Dexter for fine and coarse location when the approve button on the permission view is
 * clicked. It passes itself to PermissionResultListener so the result can reach the activity.
 */
package com.rentetra.howair.feature.main.presenter;

import android.app.Activity;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

final class PermissionClickListener implements View.OnClickListener {
   final MainActivity activity;

   PermissionClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      Dexter.withActivity((Activity)this.activity).withPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}).withListener((MultiplePermissionsListener)(new PermissionResultListener(this))).check();
   }
}
