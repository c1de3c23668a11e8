/*
 * Runs as a background WorkManager job that posts a list of devices through
 * DeviceApi.addCompositeDevice. The job reads the HOUSEV5 string and a JSON array of DeviceAddBody
 * from its input data. A missing value or an unparsable array ends the job with failure. A 403
 * response is retried until MAX_TRY_COUNT is reached, and any other error response is retried with
 * no cap.
 */
package com.valsavo.client.repositories.house.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.repositories.api.addCompositeDevice
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class UploadCompositeDeviceWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val deviceApi: DeviceApi by inject()

    override suspend fun doWork(): Result {
        val housev5 = inputData.getString(HOUSEV5)
        // The TypeToken keeps the generic element type, so Gson builds a List<DeviceAddBody>. A
        // JSON parse exception is caught into the Result.
        val devices = kotlin.runCatching {  Gson().fromJson<List<DeviceAddBody>>(inputData.getString(DEVICE), object : TypeToken<List<DeviceAddBody>>() {}.type) }
        if (devices.isFailure) {
            Result.failure()
        }

        // A parse failure or an absent DEVICE key leaves this null, so the check below returns
        // failure.
        val deviceBody = devices.getOrNull()
        if (housev5 == null || deviceBody == null) {
            return Result.failure()
        }

        val response = deviceApi.addCompositeDevice(housev5, deviceBody)
        return if (response.isSuccessful) {
            Result.success()
        } else {
            if (response.code() == 403) {
                // runAttemptCount starts at 0, so a 403 is retried on counts 0 to 5 and fails once
                // the count reaches 6.
                return if (runAttemptCount < MAX_TRY_COUNT) {
                    Result.retry()
                } else {
                    Timber.e("Failure UploadDevice")
                    Result.failure()
                }
            }

            Result.retry()
        }
    }

    companion object {
        private const val MAX_TRY_COUNT = 6
        const val HOUSEV5 = "housev5"
        const val DEVICE = "device"
    }

}
