/*
 * Builds the main screen's view model by passing the two use cases it was given into a new
 * DefaultMainViewModel.
 */
package com.rentetra.howair.feature.main.presenter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.rentetra.howair.feature.main.domain.AqiUseCase;
import com.rentetra.howair.feature.main.domain.ObservePlaceUseCase;

/**
 * Creates instances of [DefaultMainViewModel].
 *
 * @property calculateAqiUIUseCase [AqiUseCase]
 * @property getPlaceByLocationUseCase [ObservePlaceUseCase]
 */
public final class MainViewModelFactory implements ViewModelProvider.Factory {

    private final AqiUseCase calculateAqiUIUseCase;
    private final ObservePlaceUseCase getPlaceByLocationUseCase;

    public MainViewModelFactory(AqiUseCase calculateAqiUIUseCase, ObservePlaceUseCase getPlaceByLocationUseCase) {
        this.calculateAqiUIUseCase = calculateAqiUIUseCase;
        this.getPlaceByLocationUseCase = getPlaceByLocationUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never read. Each call returns a fresh DefaultMainViewModel that shares the
        // same two use case objects, cast unchecked to T.
        return (T) new DefaultMainViewModel(this.calculateAqiUIUseCase, this.getPlaceByLocationUseCase);
    }
}
