/*
 * Stand-in for the location library's logger (the library is not served).
 */
package io.nlopez.smartlocation.b;

public interface b_2 {
  void a(String message);
}
