/*
 * Finds the great-circle distance between two locations with the spherical law of cosines. The
 * result is in kilometres, because the unit is fixed to "K".
 */
package com.rentetra.howair.feature.main.domain;

import kotlin.jvm.internal.Intrinsics;

import android.location.Location;

import com.rentetra.howair.calculation.Calculator;
import com.rentetra.howair.feature.main.config.PairLocation;

public final class DistanceUseCaseImpl extends DistanceUseCase {
   private final Calculator calculator;

   public DistanceUseCaseImpl(Calculator calculator) {
      super();
      Intrinsics.checkParameterIsNotNull(calculator, "calculator");
      this.calculator = calculator;
   }

   public final Double execute(PairLocation parameters) {
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      Location from = parameters.from;
      Location to = parameters.to;
      Intrinsics.checkParameterIsNotNull(from, "from");
      Intrinsics.checkParameterIsNotNull(to, "to");
      Intrinsics.checkParameterIsNotNull("K", "unit");
      double fromLatitude = from.getLatitude();
      double fromLongitude = from.getLongitude();
      double toLatitude = to.getLatitude();
      double toLongitude = to.getLongitude();
      double distance;
      // Two identical points return 0 directly. Otherwise rounding could push the cosine sum
      // slightly above 1, and acos would then return NaN.
      if(fromLatitude == toLatitude && fromLongitude == toLongitude) {
         distance = 0.0D;
      } else {
         double theta = fromLongitude - toLongitude;
         distance = Math.sin(Math.toRadians(fromLatitude)) * Math.sin(Math.toRadians(toLatitude)) + Math.cos(Math.toRadians(fromLatitude)) * Math.cos(Math.toRadians(toLatitude)) * Math.cos(Math.toRadians(theta));
         distance = Math.acos(distance);
         // Turns the central angle in degrees into miles at 69.09 per degree. For example, 1
         // degree gives 69.09 miles, which becomes about 111.19 km below.
         distance = Math.toDegrees(distance) * 69.09D;
         // Both strings are "K", so this branch is always taken and the 0.8684 factor is never
         // applied.
         boolean isUnit = Intrinsics.areEqual("K", (Object) "K");
         if(isUnit) {
            distance *= 1.609344D;
         } else {
            isUnit = Intrinsics.areEqual("K", (Object) "N");
            if(isUnit) {
               distance *= 0.8684D;
            }
         }
      }

      return distance;
   }
}
