/*
 * Stand-in for the location library's Play-services (fused) provider (the library is not served).
 * Play services are not on this host, so its fixes come from Android's LocationManager, as the
 * LocationManager provider's do.
 */
package io.nlopez.smartlocation.a.b;

public class a_2 extends c {
  private final io.nlopez.smartlocation.b.a_2 connectionListener;
  private boolean checkLocationSettings;

  public a_2() {
    this(null);
  }

  public a_2(io.nlopez.smartlocation.b.a_2 connectionListener) {
    this.connectionListener = connectionListener;
  }

  /** Asks for the location settings to be checked before updates start. */
  public void c() {
    checkLocationSettings = true;
  }
}
