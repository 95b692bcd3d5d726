/*
 * IOException with a fixed message, thrown when a request starts while offline.
 */
package com.rentetra.howair.core.network;

import java.io.IOException;

public final class NoConnectivityException extends IOException {
  public final String getMessage() {
    return "No connectivity exception";
  }
}
