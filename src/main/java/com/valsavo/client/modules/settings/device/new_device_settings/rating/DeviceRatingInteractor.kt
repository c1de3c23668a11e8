/*
 * Keeps a per-device rating in the local database and syncs it with the server.
 * updateRatingForDevice saves the rating on every stored device with the given naturalId. It then
 * sends the rating straight to the server, or, when there is no active connection, schedules a
 * background job that waits for a network. updateLocalReviews fetches the server's reviews and
 * overwrites the matching local ratings. getRatingForDevice reads the first matching row.
 */
package com.valsavo.client.modules.settings.device.new_device_settings.rating

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.getDeviceReviews
import com.valsavo.android.iot.api.personal.setDeviceReview
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.entities_utils.saveLocalRating
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.utils.connection.NetworkStatusTracker

import org.koin.core.component.inject

import timber.log.Timber

object DeviceRatingInteractor {

    private val deviceDao by Di.inject<DeviceDao>()
    private val networkStatusTracker by Di.inject<NetworkStatusTracker>()

    /**
     * Several stored devices can share one naturalId, and each gets the same rating; when no row
     * matches, nothing is written.
     */
    private suspend fun saveLocalRatingByNaturalId(naturalId: String, rating: Int) {
        deviceDao.getDevicesByNaturalId(naturalId).forEach {
            it.saveLocalRating(rating)
        }
    }

    private fun enqueueRatingUpdate(deviceType: String, rating: Int, naturalId: String) {
        val data = Data.Builder()
            .putString("deviceType", deviceType)
            .putString("naturalId", naturalId)
            .putInt("rating", rating)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val myWorkRequest = OneTimeWorkRequestBuilder<UpdateRatingWorker>() // Use OneTimeWorkRequestBuilder for one-time execution
            .setInputData(data)
            .setConstraints(constraints)
            .build()

        // Use enqueueUniqueWork to prevent duplicate jobs
        WorkManager
            .getInstance(ValsavoApplication.getContext())
            .enqueueUniqueWork("${UpdateRatingWorker.NAME}_$naturalId", ExistingWorkPolicy.REPLACE, myWorkRequest)
    }

    suspend fun getRatingForDevice(naturalId: String): Int {
        // Yields 0 when no device row matches the naturalId or the first row's localRating is
        // null.
        return deviceDao.getDevicesByNaturalId(naturalId).firstOrNull()?.localRating ?: 0
    }

    suspend fun updateLocalReviews() {
        val response = runCatching {
            IOTApi.getDeviceReviews()
        }.onFailure {
            Timber.w(it)
        }
        // A thrown exception is logged and leaves all local ratings untouched.
        if (!response.isSuccess) return

        // A successful call with a null body also changes nothing.
        response.getOrThrow().body()?.forEach {
            val naturalId = it.naturalId
            val score = it.score
            saveLocalRatingByNaturalId(naturalId, score)
        }
    }

    suspend fun updateRatingForDevice(deviceType: String, naturalId: String, rating: Int) {
        // The local save happens first, so the new rating is stored whatever the connection state
        // or server outcome.
        saveLocalRatingByNaturalId(naturalId, rating)

        // Without a connection, defer the server update to a background worker
        if (!networkStatusTracker.checkActiveConnection()) {
            enqueueRatingUpdate(deviceType, rating, naturalId)
            return
        }

        updateRatingOnServer(deviceType, rating, naturalId)
    }

    suspend fun updateRatingOnServer(deviceType: String, rating: Int, naturalId: String) {
        val response = runCatching {
            IOTApi.setDeviceReview(
                deviceType,
                rating,
                naturalId
            )
        }
        // Errors are only logged, never rethrown, so callers, the worker included, cannot tell
        // whether the server accepted the rating.
        response.onSuccess {
            Timber.d("DeviceScore: success update to $rating for $naturalId")
        }
        response.onFailure {
            Timber.w(it)
        }
    }
}
