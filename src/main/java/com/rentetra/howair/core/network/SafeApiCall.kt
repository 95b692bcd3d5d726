/*
 * Awaits a deferred Retrofit response and turns it into a Result instead of throwing: a body
 * becomes Success, a successful response without a body becomes Empty, and failure codes are
 * grouped by range, e.g. 404 gives ClientError and 503 ServerError.
 */
package com.rentetra.howair.core.network

import com.rentetra.howair.core.result.Result
import kotlinx.coroutines.Deferred
import retrofit2.Response
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

suspend fun <T : Any> safeApiCall(apiCall: Deferred<Response<T>>): Result<T> {
    return try {
        val response = apiCall.await()
        if (response.isSuccessful) {
            response.body()?.let {
                Result.Success(it)
            } ?: Result.Empty.instance as Result<T>
        } else when (response.code()) {
            401 -> Result.RequestTimeout.instance as Result<T> // Unauthorized
            in 400..499 -> Result.ClientError(Throwable(response.message()))
            in 500..599 -> Result.ServerError(Throwable(response.message()))
            else -> Result.OtherError(Throwable(response.message()))
        }
    } catch (throwable: Exception) {
        // Exceptions map by type: timeouts to Timeout, NoConnectivityException to NetworkError,
        // anything else to OtherError.
        if (throwable is TimeoutException || throwable is SocketTimeoutException)
            Result.Timeout.instance as Result<T> else if (throwable is NoConnectivityException)
            Result.NetworkError.instance as Result<T>
        else Result.OtherError(throwable)
    }
}
