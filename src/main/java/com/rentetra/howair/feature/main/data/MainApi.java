/*
 * Retrofit declaration of one GET request whose full URL is supplied on each call. It yields a
 * Deferred Response that holds a list of places.
 */
package com.rentetra.howair.feature.main.data;

import com.rentetra.howair.feature.main.config.Place;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * API interface to get Places.
 */
public interface MainApi {
    @GET
    Deferred<Response<List<Place>>> getPlaceByLocation(@Url String url);
}
