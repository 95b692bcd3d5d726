/*
 * Stand-in for the location library's activity-recognition listener (the library is not served).
 */
package io.nlopez.smartlocation;

import com.google.android.gms.location.DetectedActivity;

public interface OnActivityUpdatedListener {
  void onActivityUpdated(DetectedActivity detectedActivity);
}
