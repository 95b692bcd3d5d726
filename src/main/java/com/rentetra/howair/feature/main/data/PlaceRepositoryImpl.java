/*
 * Implements the suspending repository in Java. fetchPlaces takes an explicit Continuation, as
 * Java sees a Kotlin suspend function, and passes MainApi's Deferred to safeApiCall. getAddress
 * delegates to AddressSource.
 */
package com.rentetra.howair.feature.main.data;

import android.location.Location;

import com.rentetra.howair.location.AddressSource;
import com.rentetra.howair.core.network.SafeApiCallKt;
import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;

import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;

public final class PlaceRepositoryImpl implements PlaceRepository {
    private final MainApi mainApi;
    private final AddressSource addressSource;

    public PlaceRepositoryImpl(MainApi mainApi, AddressSource addressSource) {
        this.mainApi = mainApi;
        this.addressSource = addressSource;
    }

    @Override
    public final Object fetchPlaces(String url, Continuation<? super Result<List<Place>>> continuation) {
        // The Deferred is created here, and awaiting it and handling errors are left to
        // safeApiCall. The returned Object is either the Result or the coroutine suspension
        // marker.
        return SafeApiCallKt.safeApiCall(mainApi.getPlaceByLocation(url), continuation);
    }

    @Override
    public final String getAddress(Location location) {
        // Locale lowercases the language code to th, so the address is requested in Thai.
        return addressSource.getAddress(location, new Locale("TH"));
    }
}
