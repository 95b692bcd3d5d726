/*
 * Attached to the retry button on the not-found view; it asks the activity for a fresh location
 * fix through refreshPlace.
 */
package com.rentetra.howair.feature.main.presenter;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
   final MainActivity activity;

   RetryClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      MainActivity.refreshPlace(this.activity);
   }
}
