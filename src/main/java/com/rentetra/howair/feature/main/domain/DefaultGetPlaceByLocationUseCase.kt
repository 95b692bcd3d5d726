/*
 * Finds the listed place nearest to a given location. The place list is fetched from a fixed URL,
 * and each entry's distance to the user comes from the distance use case. The list is sorted
 * ascending, so distances of 300 and 120 put the 120 entry first, and that entry gets its address
 * from the address use case. The outcome, a place, NotFound or a mapped error, is posted to a new
 * LiveData that is returned.
 */
package com.rentetra.howair.feature.main.domain

import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rentetra.howair.core.result.Result
import com.rentetra.howair.feature.main.config.MyLocation
import com.rentetra.howair.feature.main.config.PairLocation
import com.rentetra.howair.feature.main.config.Place
import com.rentetra.howair.feature.main.config.PlaceDistance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultGetPlaceByLocationUseCase(
    private val placeURL: String,
    private val getPlaceByURLUseCase: PlaceListUseCase,
    private val calculateDistanceByLocation: DistanceUseCase,
    private val getAddressUseCase: AddressUseCase
) : ObservePlaceUseCase() {

    override suspend fun execute(myLocation: MyLocation): LiveData<Result<Place>> {
        // The place list is fetched before switching to Dispatchers.Default.
        val places = getPlaceByURLUseCase.execute(placeURL)
        return withContext(Dispatchers.Default) {
            val result: MutableLiveData<Result<Place>> = MutableLiveData()
            if (places is Result.Success) {
                val placeDistances = mutableListOf<PlaceDistance>()
                // A new pair of Location objects is built for every place, with the user's
                // position as the start point.
                for (place in places.data) {
                    val from = Location("gps").apply {
                        latitude = myLocation.latitude
                        longitude = myLocation.longitude
                    }
                    val to = Location("gps").apply {
                        latitude = place.coordinates.latitude
                        longitude = place.coordinates.longitude
                    }
                    val distance = calculateDistanceByLocation.execute(PairLocation(from, to))
                    placeDistances.add(PlaceDistance(distance.toDouble(), place))
                }
                // Nearest place first
                placeDistances.sortBy { it.distance }
                // A successful but empty list leads to NotFound, so the address lookup is skipped.
                if (placeDistances.isNotEmpty()) {
                    val place = placeDistances.first().place
                    val location = Location("gps").apply {
                        latitude = place.coordinates.latitude
                        longitude = place.coordinates.longitude
                    }
                    // The nearest place object is changed in place, so the address also shows on
                    // the same instance in the fetched list.
                    place.address = getAddressUseCase.execute(location)
                    Log.i("place", "location: $location")
                    Log.i("place", "place: $place")
                    // postValue hands the value to the main thread, so it may arrive after the
                    // LiveData is returned rather than being readable at once.
                    result.postValue(Result.Success(place))
                } else {
                    result.postValue(Result.NotFound.instance as Result<Place>)
                }
            } else {
                // Network, timeout, server and client errors are carried over, and any other
                // result that is not a success becomes a generic OtherError.
                when (places) {
                    is Result.NetworkError -> result.postValue(Result.NetworkError.instance as Result<Place>)
                    is Result.Timeout -> result.postValue(Result.Timeout.instance as Result<Place>)
                    is Result.ServerError -> result.postValue(Result.ServerError(places.exception))
                    is Result.ClientError -> result.postValue(Result.ClientError(places.exception))
                    else -> result.postValue(Result.OtherError(Throwable("Error")))
                }
            }
            return@withContext result
        }
    }
}
