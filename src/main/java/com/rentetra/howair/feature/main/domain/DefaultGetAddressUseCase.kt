package com.rentetra.howair.feature.main.domain

import android.location.Location
import com.rentetra.howair.feature.main.data.PlaceSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultGetAddressUseCase(
    private val mainRepository: PlaceSource
) : AddressUseCase() {

    /**
     * The address lookup runs in the Dispatchers.IO context, not the caller's.
     */
    override suspend fun execute(location: Location): String = withContext(Dispatchers.IO) {
        return@withContext mainRepository.getAddress(location)
    }
}
