package com.rentetra.howair.feature.main.data;

import android.location.Location;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * fetchPlaces is a Kotlin suspend function seen from Java, so it may return the suspension marker
 * instead of a Result.
 */
public interface PlaceRepository {
    Object fetchPlaces(String url, Continuation<? super Result<? extends List<Place>>> continuation);

    String getAddress(Location location);
}
