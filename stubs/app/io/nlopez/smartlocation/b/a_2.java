/*
 * Stand-in for the location library's Play-services connection listener (the library is not
 * served): c() is told of a failed connection, d() of a suspended one.
 */
package io.nlopez.smartlocation.b;

public interface a_2 {
  void c();

  void d();
}
