/*
 * Serves stored places from a PlaceDao, wrapping every read in Result.Success.
 */
package com.rentetra.howair.feature.main.data;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;

import java.util.List;

import kotlin.Unit;

public final class LocalPlaceSourceImpl implements LocalPlaceSource {
    private final PlaceDao placeDao;

    public LocalPlaceSourceImpl(PlaceDao placeDao) {
        this.placeDao = placeDao;
    }

    @Override
    public final Result<List<Place>> getPlaces() {
        List<Place> places = placeDao.getAllPlaces();
        // No failure Result is built here, so an exception from the DAO reaches the caller
        // unwrapped.
        return new Result.Success<>(places);
    }

    @Override
    public final Object savePlaces(List<Place> places) {
        // Each place goes to the DAO as a one-element array, so each one gets its own transaction.
        // A stored row it conflicts with is replaced.
        for (Place place : places) {
            placeDao.accept(new Place[]{place});
        }
        // Returns Kotlin's Unit, the same value a Unit-returning Kotlin function gives.
        return Unit.INSTANCE;
    }
}
