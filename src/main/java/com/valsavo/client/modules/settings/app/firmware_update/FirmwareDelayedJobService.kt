/*
 * Checks on Dispatchers.Default whether any devices need a delayed firmware update. If they do, it
 * starts FirmwareUploadService with the start-all upload action. When the check throws, the error
 * is logged and retry is returned. Both an unneeded update and a started service count as success.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FirmwareDelayedJobService(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val interactor = FirmwareInteractor()

    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        // Only the check runs inside runCatching. An exception from starting the service is not
        // turned into a retry.
        runCatching {
            interactor.areDevicesNeedDelayedUpdate()
        }.fold(
            onSuccess = needDelayedUpdate@{
                if (!it) return@needDelayedUpdate Result.success()

                val intent = Intent(context, FirmwareUploadService::class.java)
                    .apply { action = "com.valsavo.client.ACTION_START_ALL_FIRMWARE_UPLOAD_SERVICE" }

                // From API 26 (O), background apps must use startForegroundService, and the
                // started service must then promote itself to the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }

                // Success means only that the service was started; the worker does not wait for
                // the upload to finish.
                Result.success()
            },
            onFailure = {
                Timber.w(it)

                Result.retry()
            }
        )
    }
}
