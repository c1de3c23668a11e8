/*
 * Reports and switches motion alarm notifications for a camera found by its natural id. Reading
 * follows the active house's camera flow on the IO dispatcher and maps the motion notify type to a
 * Boolean. Writing changes the setting in the repository and then uploads the modified device.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.IAlarmNotificationInteractor
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class INewCamAlarmNotificationInteractor(
    private val houseManager: HouseManager
) : IAlarmNotificationInteractor {

    override suspend fun alarmNotificationAvailable(naturalId: String): Boolean = true

    override suspend fun isAlarmNotificationEnabled(naturalId: String): Flow<Boolean> {
        val houseId = houseManager.requireActiveHouse().id
        return INewCamRepository.getCameraByNaturalIdFlow(
            naturalId = naturalId,
            houseId = houseId
        )
            .filterNotNull()
            .map {
                // Only "always" and "alarm" count as enabled, so any other value, or null
                // notifyTypes, gives false.
                it.p.notifyTypes?.motion == "always" || it.p.notifyTypes?.motion == "alarm"
            }
            .flowOn(dispatcherIO)
    }

    override suspend fun setAlarmNotificationEnabled(naturalId: String, enabled: Boolean) {
        // An unknown camera makes this a silent no-op, and nothing is uploaded.
        val device = INewCamRepository.getCameraByNaturalId(naturalId) ?: return

        INewCamRepository.setNotifyMotionEnable(enabled, device)
        // The upload comes after the local change so that it carries the new motion notify value.
        HouseUploader.modifyDevice(device)
    }

}
