/*
 * Reports connectivity by reading the active network from ConnectivityManager on each call; when
 * there is no network, or the network is not connected, the result is false.
 */
package com.rentetra.howair.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks Android's ConnectivityManager whether the active network is connected.
 */
public final class NetworkHelper implements ConnectivityMonitor {
  private final Context context;

  public NetworkHelper(Context context) {
    this.context = context;
  }

  @Override
  public boolean isConnected() {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager.getActiveNetworkInfo();
    return network != null && network.isConnected();
  }
}
