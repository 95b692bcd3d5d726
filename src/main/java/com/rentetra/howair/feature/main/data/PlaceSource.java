package com.rentetra.howair.feature.main.data;

import android.location.Location;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Same members as PlaceRepository but a separate type. PlaceRepositoryImpl implements only
 * PlaceRepository.
 */
public interface PlaceSource {
    Object fetchPlaces(String url, Continuation<? super Result<? extends List<Place>>> continuation);

    String getAddress(Location location);
}
