package com.valsavo.client.modules.devices

import com.valsavo.client.model.entity.house.BaseDeviceEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads all device types for [houseId] in parallel and merges them into a single list.
 *
 * Includes WiFi, RF, iNew, Fenrofen, TL, CT and Yoosee devices.
 * [includeDeleted] is passed to every source except CT.
 */
suspend fun getDevices(houseId: Int, includeDeleted: Boolean): List<BaseDeviceEntity> = coroutineScope {
    // Sources run concurrently; one failure cancels the rest and getDevices throws.
    val wifi   = async { getWifiDevices(houseId, includeDeleted) }
    val rf     = async { collectRfDevices(houseId, includeDeleted) }
    val inew   = async { getInewCameras(houseId, includeDeleted) }
    val miari  = async { getMiariCameras(houseId, includeDeleted) }
    val tl     = async { collectTeploluxDevices(houseId, includeDeleted) }
    val ct     = async { controllersOfHouse(houseId) }
    val yc     = async { getYooseeCameras(houseId, includeDeleted) }
    // List order follows this sum, not launch or finish order, so Fenrofen cameras come last.
    wifi.await() + rf.await() + inew.await() + tl.await() + ct.await() + yc.await() + miari.await()
}
