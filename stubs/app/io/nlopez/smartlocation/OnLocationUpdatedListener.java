/*
 * Stand-in for the location library's listener (the library is not served).
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
  void onLocationUpdated(Location location);
}
