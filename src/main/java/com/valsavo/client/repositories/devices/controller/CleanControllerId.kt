package com.valsavo.client.repositories.devices.controller

import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.cc.toController

// Id of the house's actual controller without its "CC_" prefix.
suspend fun ControllerRepository.cleanControllerId(houseId: Int): String? =
    ccDeviceDao.actualControllerForHouse(houseId)
        ?.toController()
        ?.let { it as? ControllerEntity }
        ?.id?.let {
            // Strips one leading prefix only, e.g. "CC_x1" gives "x1"; other ids pass unchanged.
            if (it.startsWith("CC_"))
                it.substring(3)
            else it
        }
