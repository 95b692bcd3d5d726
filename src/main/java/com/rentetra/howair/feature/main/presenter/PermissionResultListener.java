/*
 * Handles the Dexter result for the location request by putting the screen back into its loading
 * state and asking for a new location. onPermissionsChecked does not read the report, so the same
 * steps run whatever was granted. Rationale requests simply continue.
 */
package com.rentetra.howair.feature.main.presenter;

import android.view.View;
import android.widget.ProgressBar;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rentetra.howair.R;

import java.util.List;

public final class PermissionResultListener implements MultiplePermissionsListener {
   final PermissionClickListener clickListener;

   PermissionResultListener(PermissionClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void onPermissionsChecked(MultiplePermissionsReport report) {
      ProgressBar progressBar = (ProgressBar)this.clickListener.activity.findCachedView(R.id.progressBar);
      progressBar.setVisibility(0);
      View view = MainActivity.getViewLocationPermission(this.clickListener.activity);
      if (view != null) {
         view.setVisibility(4);
      }

      view = MainActivity.getViewPlaceholder(this.clickListener.activity);
      if (view != null) {
         view.setVisibility(0);
      }

      MainActivity.refreshPlace(this.clickListener.activity);
   }

   @Override
   public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
      if (token != null) {
         // Continuing without a custom rationale lets the system permission dialog appear again.
         token.continuePermissionRequest();
      }

   }
}
