package com.rentetra.howair.feature.main.domain;

import a.d.b.c;

import com.rentetra.howair.feature.main.data.PlaceSource;

public final class PlaceListUseCaseImpl extends PlaceListUseCase {
   private PlaceSource repository;

   public PlaceListUseCaseImpl(PlaceSource mainRepository) {
      super();
      c.b(mainRepository, "mainRepository");
      this.repository = mainRepository;
   }

   /**
    * The String parameter and the continuation are passed straight to fetchPlaces, and its result
    * is returned unchanged.
    */
   public final Object execute(Object o, a.b.c continuation) {
      String param = (String) o;
      return this.repository.fetchPlaces(param, continuation);
   }
}
