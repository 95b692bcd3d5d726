/*
 * Contract for fetching places from a URL as a suspending Result and for turning a Location into
 * an address string.
 */
package com.rentetra.howair.feature.main.data;

import android.location.Location;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;


import kotlin.coroutines.Continuation;

public interface PlaceRepository {
    suspend fun fetchPlaces(url: String): Result<List<Place>>

    fun getAddress(location: Location): String
}
