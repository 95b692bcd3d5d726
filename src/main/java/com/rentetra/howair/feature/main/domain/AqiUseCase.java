/*
 * Declares a UseCase2 that takes a Place and returns its AirQualityLevel; AqiLevelUseCase extends
 * it.
 */
package com.rentetra.howair.feature.main.domain;

import com.rentetra.howair.core.domain.UseCase2;
import com.rentetra.howair.feature.main.config.AirQualityLevel;
import com.rentetra.howair.feature.main.config.Place;

public abstract class AqiUseCase extends UseCase2<Place, AirQualityLevel> {
}
