/*
 * Declares a use case that takes a Location and yields a String.
 */
package com.rentetra.howair.feature.main.domain;

import android.location.Location;

import com.rentetra.howair.core.domain.UseCase;

public abstract class AddressUseCase extends UseCase<Location, String> {
}
