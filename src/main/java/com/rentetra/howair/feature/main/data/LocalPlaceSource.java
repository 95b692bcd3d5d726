/*
 * Local store contract: read every stored Place wrapped in a Result, and save a list of places.
 */
package com.rentetra.howair.feature.main.data;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;

import java.util.List;

public interface LocalPlaceSource {
    Result<List<Place>> getPlaces();

    Object savePlaces(List<Place> places);
}
