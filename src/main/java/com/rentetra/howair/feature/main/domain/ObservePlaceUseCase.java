/*
 * Declares a use case that takes a MyLocation and returns LiveData carrying Result-wrapped Place
 * values.
 */
package com.rentetra.howair.feature.main.domain;

import androidx.lifecycle.LiveData;

import com.rentetra.howair.core.domain.UseCase;
import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.MyLocation;
import com.rentetra.howair.feature.main.config.Place;

public abstract class ObservePlaceUseCase extends UseCase<MyLocation, LiveData<Result<Place>>> {
}
