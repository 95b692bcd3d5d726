/*
 * Reports whether the device is online; NetworkModule checks it before each request.
 */
package com.rentetra.howair.core.network;

public abstract interface ConnectivityMonitor {
  public abstract boolean isConnected();
}
