/*
 * Decides when the app-rating dialog may appear, using the timestamp in
 * UserSettingsRepository.showRateDialogAfter. updateRateDialogShowTime sets it one day ahead, but
 * only while it is 0 and the user owns a Wi-Fi device, camera, controller or Teplolux entry.
 * canShowAppRateDialog then turns true once that time passes, outside demo mode.
 */
package com.valsavo.client.repositories.user

import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

object UserDialogRepository : KoinComponent {
    private const val SHOW_RATE_DIALOG_DELAY_DAYS = 1L
    const val SHOW_RATE_DIALOG_IF_LOW_RATE_DELAY_DAYS = 14L
    const val SHOW_RATE_DIALOG_IF_HIGH_RATE_DELAY_DAYS = 5 * 365L
    const val SHOW_RATE_DIALOG_LATER_DELAY_DAYS = 14L

    fun canShowAppRateDialog(): Boolean {
        // A value of 0 means no time is set, so the dialog stays hidden until
        // updateRateDialogShowTime stores one.
        return UserSettingsRepository.showRateDialogAfter != 0L &&
                UserSettingsRepository.showRateDialogAfter < System.currentTimeMillis() && !HouseManager.DEMO
    }

    private suspend fun hasWifiDevices(): Boolean = withContext(dispatcherIO) {
        // Any exception while reading Wi-Fi devices counts as having none.
        runCatching { WiFiEntityRepository.allDevices().isNotEmpty() }.getOrElse { false }
    }

    private suspend fun hasCameras(): Boolean = withContext(dispatcherIO) {
        INewCamRepository.allCameras().size + YooseeRepository.getAllCameras().size > 0
    }

    private suspend fun hasControllers(): Boolean = withContext(dispatcherIO) {
        ControllerRepository.getControllersCount() > 0
    }

    private suspend fun hasTeplolux(): Boolean = withContext(dispatcherIO) {
        TeploluxRepository.getTeploluxCount() > 0
    }

    suspend fun updateRateDialogShowTime() {
        // Failures from the other checks or the write are swallowed, leaving the stored time
        // unchanged.
        kotlin.runCatching {
            // A nonzero time is never overwritten, and || stops at the first device type found.
            if (
                UserSettingsRepository.showRateDialogAfter == 0L &&
                (hasWifiDevices() || hasCameras() || hasControllers() || hasTeplolux())
            ) {
                // For a current time T, this stores T + 86,400,000 ms.
                UserSettingsRepository.showRateDialogAfter =
                    System.currentTimeMillis() + TimeUnit.DAYS.toMillis(
                        SHOW_RATE_DIALOG_DELAY_DAYS
                    )
            }
        }
    }
}
