/*
 * Declares what the main screen's view model must do: find a place for a location, compute an air
 * quality level for a place, and refresh. Each lookup returns LiveData holding a Result.
 */
package com.rentetra.howair.feature.main.presenter;

import androidx.lifecycle.LiveData;

import com.rentetra.howair.core.result.Result;
import com.rentetra.howair.viewmodel.ScopeViewModel;
import com.rentetra.howair.feature.main.config.AirQualityLevel;
import com.rentetra.howair.feature.main.config.MyLocation;
import com.rentetra.howair.feature.main.config.Place;

public abstract class MainPresenter extends ScopeViewModel {

    public abstract LiveData<Result<Place>> getPlaceByLocation(MyLocation location);

    public abstract LiveData<Result<AirQualityLevel>> calculateAqi(Place place);

    public abstract void refresh();
}
