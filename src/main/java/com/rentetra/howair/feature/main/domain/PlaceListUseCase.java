/*
 * Declares a use case that maps a String parameter to a Result holding a list of places.
 */
package com.rentetra.howair.feature.main.domain;

import com.rentetra.howair.core.domain.UseCase;
import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.feature.main.config.Place;

import java.util.List;

public abstract class PlaceListUseCase extends UseCase<String, Result<? extends List<? extends Place>>> {
}
