/*
 * Declares an abstract use case whose execute suspends, mapping Params to Result.
 */
package com.rentetra.howair.core.domain;

public abstract class UseCase<Params, Result> {
  public abstract suspend fun execute(params: Params): Result
}
