/*
 * Checks in the background whether devices need a firmware update and, if so and the active house
 * has auto-update on, starts FirmwareDownloadService to download it. doWork runs on the default
 * dispatcher. A failing check returns retry, while no update needed or auto-update off returns
 * success without starting anything. Starting the service also returns success, and the download
 * is left to the service.
 */
package com.valsavo.client.modules.settings.app.firmware_update

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.client.Di
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class FirmwareWorker(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    private val interactor: FirmwareInteractor = FirmwareInteractor()
    private val houseManager: HouseManager by Di.inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Default) {
            // Check if devices need update
            val areDevicesNeedUpdate = try {
                interactor.areDevicesNeedUpdate()
            } catch (t: Throwable) {
                Timber.w(t)
                // An exception from the check is handled as transient, so WorkManager reschedules
                // the work instead of marking it failed.
                return@withContext Result.retry()
            }
            if (!areDevicesNeedUpdate) {
                return@withContext Result.success()
            }

            val house = houseManager.requireActiveHouse()
            // A null setting counts as off, so no download starts.
            val autoUpdateTurnedOn = house.devicesAutoUpdate == true
            if (!autoUpdateTurnedOn) {
                return@withContext Result.success()
            }

            // Start foreground service to download firmware
            val serviceIntent = Intent(context, FirmwareDownloadService::class.java).apply {
                action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
                `package` = context.packageName
            }
            // From Android O, a background start needs startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }

            return@withContext Result.success()
        }
    }
}
