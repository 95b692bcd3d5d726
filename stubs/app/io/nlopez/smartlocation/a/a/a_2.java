/*
 * Stand-in for the location library's accuracy levels (the library is not served).
 */
package io.nlopez.smartlocation.a.a;

public enum a_2 {
  HIGH,
  MEDIUM,
  LOW
}
