package com.valsavo.client.modules.settings.cc

import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.sync.HouseUploader

/**
 * Deletes the active house's controller, locally and in the cloud; returns once that is done. A
 * house without a controller is left as it is.
 */
internal suspend fun HouseManager.suspendRemoveControllerFromHouse() {
    val controller = requireActiveHouse().getController() ?: return
    HouseUploader.deleteDevice(controller)
}
