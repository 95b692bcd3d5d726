/*
 * Runs a synchronous execute step on the IO dispatcher and reports its progress through LiveData
 * as Result values: first Loading, then Success with the returned value or ServerError with the
 * exception. The one-argument invoke creates a fresh LiveData and delegates to the two-argument
 * form. That form sets value directly, so it must be called from the main thread.
 */
package com.rentetra.howair.core.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rentetra.howair.core.result.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UseCase2<in Params, R> {

    abstract fun execute(input: Params): R

    suspend operator fun invoke(params: Params): LiveData<Result<R>> {

        val liveData = MutableLiveData<Result<R>>()
        invoke(params, liveData)
        return liveData
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun invoke(params: Params, liveData: MutableLiveData<Result<R>>) {
        // Loading is set synchronously, so observers see it before the posted result.
        liveData.value = Result.Loading.instance as Result<R>

        return try {
            withContext(Dispatchers.IO) {
                try {
                    // execute runs on Dispatchers.IO, off the main thread. Its exceptions become
                    // ServerError instead of propagating.
                    val result = execute(params)
                    liveData.postValue(Result.Success(result))
                } catch (e: Exception) {
                    liveData.postValue(Result.ServerError(e))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This catches exceptions thrown by withContext itself; cancellation propagates above.
            liveData.postValue(Result.ServerError(e))
        }
    }
}
