/*
 * Declares a UseCase2 that takes a PairLocation and returns a Double.
 */
package com.rentetra.howair.feature.main.domain;

import com.rentetra.howair.core.domain.UseCase2;
import com.rentetra.howair.feature.main.config.PairLocation;

public abstract class DistanceUseCase extends UseCase2<PairLocation, Double> {
}
