/*
 * Checks whether a house has any cameras or any devices by starting every source query at once.
 * Each flow source contributes the first list it emits, and the lists are joined and tested for
 * emptiness.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.WiFiEntityRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

object DeviceEntityRepository {

    suspend fun hasCameras(houseId: Int, includeDeleted: Boolean): Boolean = coroutineScope {
        val yc = async { YooseeRepository.observeCameras(houseId, includeDeleted).first() }
        val inew = async { inew(houseId, includeDeleted) }
        val miari = async { miari(houseId, includeDeleted) }

        // Every result is awaited before the check, so a failing query throws even when another
        // list already has items.
        val yooseeCameras = yc.await()
        val inewCameras = inew.await()
        val miariCameras = miari.await()

        (yooseeCameras + inewCameras + miariCameras).isNotEmpty()
    }

    suspend fun hasDevices(houseId: Int, includeDeleted: Boolean): Boolean = coroutineScope {
        val wifi = async { WiFiEntityRepository.observeDevices(houseId, includeDeleted).first() }
        val rf = async { RfEntityRepository.observeDevices(houseId, includeDeleted).first() }
        val tl = async { TeploluxRepository.getDevicesFlow(houseId, includeDeleted).first() }
        // toList gives a List that can be joined to the other results with +.
        val ct = async { ControllerRepository.getControllersForHouse(houseId).toList() }

        val wifiDevices = wifi.await()
        val rfDevices = rf.await()
        val teploluxDevices = tl.await()
        val controllers = ct.await()

        (wifiDevices + rfDevices + teploluxDevices + controllers).isNotEmpty()
    }

}
