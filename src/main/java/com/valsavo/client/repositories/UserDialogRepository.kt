/*
 * Decides when to prompt the user to rate the app. UserSettingsHolder.showRateDialogAfter holds
 * the prompt time, where 0 means it is not scheduled yet. updateRateDialogShowTime sets it one day
 * ahead once any device exists. shouldShowRateDialog turns true after that moment while house sync
 * is enabled.
 */
package com.valsavo.client.repositories

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

object UserDialogRepository {

    const val SHOW_RATE_DIALOG_LATER_DELAY_DAYS = 14L

    const val SHOW_RATE_DIALOG_IF_LOW_RATE_DELAY_DAYS = 14L

    const val SHOW_RATE_DIALOG_IF_HIGH_RATE_DELAY_DAYS = 1825L

    private const val SHOW_RATE_DIALOG_DELAY_DAYS = 1L

    /**
     * Combines both camera sources on the IO dispatcher; one camera from either source is enough.
     */
    private suspend fun hasCameras() = withContext(Dispatchers.IO) {
        INewCamRepository.getAllCameras().size + YooseeRepository.getAllCameras().size > 0
    }

    private suspend fun hasControllers() = withContext(Dispatchers.IO) {
        ControllerRepository.countControllers() > 0
    }

    private suspend fun hasTeplolux() = withContext(Dispatchers.IO) {
        TeploluxRepository.countDevices() > 0
    }

    private suspend fun hasWifiDevices() = withContext(Dispatchers.IO) {
        WiFiEntityRepository.getAllDevices().isNotEmpty()
    }

    /**
     * For example, a timestamp from yesterday with sync enabled gives true, and 0 always gives
     * false.
     */
    fun shouldShowRateDialog() = UserSettingsHolder.showRateDialogAfter != 0L &&
        UserSettingsHolder.showRateDialogAfter < System.currentTimeMillis() &&
        !HouseManager.syncDisabled


    suspend fun updateRateDialogShowTime() {
        // A time that is already scheduled is never moved, so repeated calls keep the first one.
        if (UserSettingsHolder.showRateDialogAfter != 0L) return
        // || short-circuits, so checking stops at the first source with a device, in the order
        // Wi-Fi, cameras, controllers, Teplolux.
        val canUpdate = hasWifiDevices() || hasCameras() || hasControllers() || hasTeplolux()
        if (canUpdate) UserSettingsHolder.setShowRateDialogAfter(
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(SHOW_RATE_DIALOG_DELAY_DAYS))
    }
}
