/*
 * Scans a house's actual cameras, maps each to a cam, and reports whether any YooseeCamEntity has
 * a model equal to the given intercom string.
 */
@file:JvmName("CamsDeviceDaoKt")

package com.valsavo.client.repositories.devices.camera.db.sub

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.database.dao.sub.CamsDeviceDao

suspend fun CamsDeviceDao.hasIntercom(
    houseId: Int,
    intercom: String = "RV-3430",
): Boolean {
    allActualCameras(houseId).forEach { camDeviceEntity ->
        val cam = camDeviceEntity.toCam()
        // Other cam types turn into null through as?, so they never match; the first match ends
        // the scan with true.
        if ((cam as? YooseeCamEntity)?.model == intercom) return true
    }
    return false
}
