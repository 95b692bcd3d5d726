/*
 * Exposes place and air-quality results as LiveData, fed by use cases that run in coroutines
 * launched on the main dispatcher and passed to setJob. The place LiveData is built once and
 * handed back on later calls until refresh() or onCleared() clears it; the next getPlaceByLocation
 * call then starts a new load.
 */
package com.rentetra.howair.feature.main.presenter

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import com.rentetra.howair.core.result.Result
import com.rentetra.howair.feature.main.config.AirQualityLevel
import com.rentetra.howair.feature.main.config.MyLocation
import com.rentetra.howair.feature.main.config.Place
import com.rentetra.howair.feature.main.domain.AqiUseCase
import com.rentetra.howair.feature.main.domain.ObservePlaceUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DefaultMainViewModel(
        private val calculateAqiUIUseCase: AqiUseCase,
        private val getPlaceByLocationUseCase: ObservePlaceUseCase
) : MainPresenter() {

    private var placeLiveData: MediatorLiveData<Result<Place>>? = null

    override fun getPlaceByLocation(location: MyLocation): LiveData<Result<Place>> {
        // Only the first call, or the first call after a reset, starts a load; later calls get the
        // existing LiveData whatever location they pass.
        if (placeLiveData == null) {
            val liveData = MediatorLiveData<Result<Place>>()
            placeLiveData = liveData
            setJob(GlobalScope.launch(Dispatchers.Main) {
                val source = getPlaceByLocationUseCase.execute(location)
                // A refresh while this load ran dropped its LiveData: its place is dropped too.
                if (placeLiveData !== liveData) return@launch
                // removeSource does nothing for a source that was never added. addSource throws if
                // the same source is already attached with a different observer, so removing it
                // first avoids that.
                liveData.removeSource(source)
                liveData.addSource(source) { result ->
                    Log.i("", "source: $source")
                    liveData.value = result
                }
            })
        }
        return placeLiveData!!
    }

    override fun calculateAqi(data: Place): LiveData<Result<AirQualityLevel>> {
        // Each call builds a new LiveData and launches its own calculation, with no caching.
        val aqiLiveData = MediatorLiveData<Result<AirQualityLevel>>()
        setJob(GlobalScope.launch(Dispatchers.Main) {
            val source = calculateAqiUIUseCase(data)
            aqiLiveData.addSource(source) { result -> aqiLiveData.value = result }
        })
        return aqiLiveData
    }

    override fun onCleared() {
        super.onCleared()
        placeLiveData = null
    }

    /**
     * The running load is not cancelled here; the identity check inside its coroutine stops it
     * from attaching its source.
     */
    override fun refresh() {
        placeLiveData = null
    }

}
