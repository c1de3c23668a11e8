/*
 * Runs as a background WorkManager job that posts one DeviceAddBody through DeviceApi.addDevice,
 * using the HOUSEV5 and DEVICE values from the input data. Missing or unparsable input fails the
 * job at once. A 403 response is retried until the attempt count reaches MAX_TRY_COUNT, and other
 * error responses are retried with no cap.
 */
package com.valsavo.client.repositories.house.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.repositories.api.addDevice
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class UploadDeviceWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val deviceApi: DeviceApi by inject()

    override suspend fun doWork(): Result {
        val housev5 = inputData.getString(HOUSEV5)
        // Gson parses the DEVICE string as a single object. A JSON parse exception is captured in
        // the Result instead of being thrown.
        val device = kotlin.runCatching {  Gson().fromJson(inputData.getString(DEVICE), DeviceAddBody::class.java) }
        if (device.isFailure) {
            Result.failure()
        }

        // This is null when parsing failed or the DEVICE key is absent, and either case returns
        // failure below.
        val deviceBody = device.getOrNull()
        if (housev5 == null || deviceBody == null) {
            return Result.failure()
        }

        val response = deviceApi.addDevice(housev5, deviceBody)
        return if (response.isSuccessful) {
            Result.success()
        } else {
            if (response.code() == 403) {
                // Counting starts at 0, so a 403 retries on counts 0 to 5 and fails on count 6.
                return if (runAttemptCount < MAX_TRY_COUNT) {
                    Result.retry()
                } else {
                    Timber.e("Failure UploadDevice")
                    Result.failure()
                }
            }

            // Any non-403 error response, such as a 500, is retried on every attempt.
            Result.retry()
        }
    }

    companion object {
        private const val MAX_TRY_COUNT = 6
        const val HOUSEV5 = "housev5"
        const val DEVICE = "device"
    }

}
