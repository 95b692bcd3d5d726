package com.rentetra.howair.common.listener;

/**
 * Consumer with varargs
 */
public interface VarargConsumer<T> {
  /**
   * args may be an empty array when the caller passes nothing.
   */
  void accept(T... args);
}
