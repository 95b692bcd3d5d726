package com.rentetra.howair.feature.main.domain

import android.location.Location
import com.rentetra.howair.feature.main.data.PlaceSource
import kotlinx.coroutines.ao
import kotlinx.coroutines.withContext

class DefaultGetAddressUseCase(
    private val mainRepository: PlaceSource
) : AddressUseCase() {

    /**
     * The address lookup runs in the ao.c() context, not the caller's.
     */
    override suspend fun execute(location: Location): String = withContext(ao.c()) {
        return@withContext mainRepository.getAddress(location)
    }
}
