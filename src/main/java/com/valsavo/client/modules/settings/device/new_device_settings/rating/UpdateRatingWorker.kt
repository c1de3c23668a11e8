/*
 * Background job that DeviceRatingInteractor schedules while offline; it runs once a network is
 * connected and sends the queued rating to the server.
 */
package com.valsavo.client.modules.settings.device.new_device_settings.rating

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class UpdateRatingWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    companion object {
        const val NAME = "UpdateRatingWorker"
    }
    override suspend fun doWork(): Result {
        // A missing key ends the job as success, so it is not retried; a missing rating falls back
        // to 0.
        val deviceType = inputData.getString("deviceType") ?: return Result.success()
        val naturalId = inputData.getString("naturalId") ?: return Result.success()
        val rating = inputData.getInt("rating", 0)
        DeviceRatingInteractor.updateRatingOnServer(deviceType, rating, naturalId)
        // Reports success even if the server call failed, because updateRatingOnServer swallows
        // its errors.
        return Result.success()
    }
}
