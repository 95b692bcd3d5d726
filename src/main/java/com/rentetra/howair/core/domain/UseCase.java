package com.rentetra.howair.core.domain;

import a.b.c;

public abstract class UseCase<Params, Result> {
  /**
   * Takes a continuation. The returned Object is not typed as Result.
   */
  public abstract Object execute(Params params, c<? super Result> continuation)
      throws RuntimeException;
}
