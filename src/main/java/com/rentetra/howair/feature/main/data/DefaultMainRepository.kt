/*
 * Loads places from the remote source and saves each successful result to the local source. When
 * the remote call ends in a network error, it returns the locally saved places instead. Address
 * lookup goes straight to the remote source.
 */
package com.rentetra.howair.feature.main.data

import android.location.Location
import com.rentetra.howair.core.result.Result
import com.rentetra.howair.feature.main.config.Place

class DefaultMainRepository(
        private val mainRemoteDataSource: PlaceRepository,
        private val mainLocalDataSource: LocalPlaceSource
) : PlaceSource {

    override suspend fun fetchPlaces(url: String): Result<List<Place>> {
        return when (val result = mainRemoteDataSource.fetchPlaces(url)) {
            is Result.Success -> {
                mainLocalDataSource.savePlaces(result.data)
                result
            }
            is Result.NetworkError -> {
                // Error because of first load
                val cacheResult = mainLocalDataSource.getPlaces()
                // An empty successful cache means nothing has been saved yet, so the network error
                // is returned rather than an empty list. A failed cache read or a non-empty list
                // is returned as it is.
                if (cacheResult is Result.Success && cacheResult.data.isEmpty()) {
                    return result
                }
                cacheResult
            }
            else -> result
        }
    }

    override fun getAddress(location: Location): String {
        return mainRemoteDataSource.getAddress(location)
    }

}
