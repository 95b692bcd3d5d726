/*
 * Declares the same two operations as PlaceRepository: a suspending fetch of places by URL and a
 * Location-to-address lookup.
 */
package com.rentetra.howair.feature.main.data;

import android.location.Location;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;


import kotlin.coroutines.Continuation;

public interface PlaceSource {
    suspend fun fetchPlaces(url: String): Result<List<Place>>

    fun getAddress(location: Location): String
}
