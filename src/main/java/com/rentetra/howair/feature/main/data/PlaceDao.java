/*
 * Abstract DAO that lists every stored Place and, through VarargConsumer, accepts places to write.
 */
package com.rentetra.howair.feature.main.data;

import com.rentetra.howair.common.listener.VarargConsumer;
import com.rentetra.howair.feature.main.config.Place;

import java.util.List;

public abstract class PlaceDao implements VarargConsumer<Place> {

    public abstract List<Place> getAllPlaces();

}
