/*
 * Gets the place list by passing the string parameter on to the PlaceSource given at construction.
 */
package com.rentetra.howair.feature.main.domain;

import kotlin.jvm.internal.Intrinsics;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;
import com.rentetra.howair.feature.main.data.PlaceSource;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class PlaceListUseCaseImpl extends PlaceListUseCase {
   private PlaceSource repository;

   public PlaceListUseCaseImpl(PlaceSource mainRepository) {
      super();
      Intrinsics.checkParameterIsNotNull(mainRepository, "mainRepository");
      this.repository = mainRepository;
   }

   /**
    * A suspending call written with an explicit continuation. The continuation is passed straight
    * through, so the returned Object is exactly what fetchPlaces returns: either the Result or the
    * suspension marker.
    */
   public final Object execute(String param, Continuation<? super Result<? extends List<? extends Place>>> continuation) {
      return this.repository.fetchPlaces(param, continuation);
   }
}
