/*
 * Sorts a place's AQI reading into one of five air-quality levels, using fixed upper limits.
 */
package com.rentetra.howair.feature.main.domain;

import kotlin.jvm.internal.Intrinsics;

import com.rentetra.howair.feature.main.config.AirQualityLevel;
import com.rentetra.howair.feature.main.config.GoodLevel;
import com.rentetra.howair.feature.main.config.ModerateLevel;
import com.rentetra.howair.feature.main.config.Place;
import com.rentetra.howair.feature.main.config.UnhealthyLevel;
import com.rentetra.howair.feature.main.config.VeryGoodLevel;
import com.rentetra.howair.feature.main.config.VeryUnhealthyLevel;

public final class AqiLevelUseCase extends AqiUseCase {
   public final AirQualityLevel execute(Place parameters) {
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      Integer aqi = parameters.aqi;
      // A missing AQI counts as 0, so a place with no reading is graded very good.
      int defaultLevel = 0;
      int level;
      if(aqi != null) {
         level = aqi.intValue();
      } else {
         level = defaultLevel;
      }

      // Each limit includes its end value: up to 25 is very good, 26 to 50 good, 51 to 100
      // moderate, 101 to 200 unhealthy, and anything higher very unhealthy. For example, 150 fails
      // the first three tests and ends up unhealthy. Negative values count as very good.
      if(level <= 25) {
         return new VeryGoodLevel();
      } else if(level <= 50) {
         return new GoodLevel();
      } else if(level <= 100) {
         return new ModerateLevel();
      } else {
         return level <= 200?new UnhealthyLevel():new VeryUnhealthyLevel();
      }
   }
}
