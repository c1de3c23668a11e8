/*
 * Scans a device's reported state for indexed child action keys and, for each action whose low six
 * bits equal 20, reads the child's id from the device's stored values. It then looks up the stored
 * RF entity, writes one raw battery, temperature or humidity reading into it, and saves it through
 * the repository. A temperature/humidity or flood entity ends the scan once it is saved. If any
 * save was attempted, one list-update broadcast goes out after the loop.
 */
package com.valsavo.client.modules.devices.wifi.services

import android.content.Intent

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.wifi.localModels.devices.RfDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager

import timber.log.Timber

suspend fun checkRFValues(currentState: Map<String, Any>, devId: String) {
    var isDevicesUpdated = false
    for (key in currentState.keys) {
        try {
            // A key such as "child:ev1527:action[3]" gives index 3. If a key has no brackets,
            // indexOf gives -1, so substring throws; the outer catch logs it and the scan moves to
            // the next key.
            if (key.contains("child:ev1527:action")) {
                val startIndex = key.indexOf("[") + 1
                val endIndex = key.indexOf("]")
                val index = key.substring(startIndex, endIndex).toInt()
                // A value that is not a Double makes this cast throw, which is also caught below.
                val actionValue = (currentState[key] as Double).toInt()
                // Example: actionValue 0x1A14 gives type 0x14 (20) and rawValue 0x1A (26).
                val actionValueType = actionValue and 0x3F
                if (actionValueType == 20) {
                    // Получим Id.deviceType_typeId
                    val device = DeviceManager.getDevice(devId)
                    val keyIdValues = RFService.formatKeyBridge("child:ev1527:id[%d]", index)
                    // The id is read from the device manager's stored values for the same index,
                    // not from currentState.
                    val rfId = (device?.values?.get(keyIdValues) as? Double)?.toInt()
                    if (rfId == null) {
                        continue
                    }
                    // A missing id or entity skips only this key.
                    val entity = RfEntityRepository.findDeviceById(RfDevice.idToString(rfId).toString())
                    val rawValue = (actionValue shr 8) and 0xFF
                    // sensorType is the low four bits of the id, so rfId 0x52 selects 2.
                    val sensorType = rfId and 0x0F
                    if (entity == null) {
                        continue
                    }
                    // Temperature/humidity and flood sensors end the scan after a successful update
                    var stopScan = false
                    // Any sensorType other than 1, 2 or 4 skips this key without saving.
                    if (entity.type == DeviceType.RFTempHumiditySensor.key) {
                        when (sensorType) {
                            1 -> entity.setRawBattery(rawValue)
                            2 -> entity.setRawTemperature(rawValue)
                            4 -> entity.setRawHumidity(rawValue)
                            else -> continue
                        }
                        stopScan = true
                    } else if (entity.type == DeviceType.FloodSensorPlus.key) {
                        when (sensorType) {
                            1 -> entity.setRawBatteryRf(rawValue)
                            2 -> entity.setRawTemperature(rawValue)
                            4 -> entity.setRawHumidity(rawValue)
                            else -> continue
                        }
                        stopScan = true
                    } else {
                        // Other entity types accept only a battery reading.
                        if (sensorType == 1) {
                            entity.setRawBattery(rawValue)
                        } else {
                            continue
                        }
                    }
                    // A failed save still marks the list as changed and moves on. It does not stop
                    // the scan, even for sensor types that would.
                    try {
                        RfEntityRepository.updateDevice(entity)
                    } catch (ex: Exception) {
                        isDevicesUpdated = true
                        Timber.a.p(ex)
                        continue
                    }
                    isDevicesUpdated = true
                    if (stopScan) {
                        break
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.a.p(ex)
        }
    }
    // The broadcast is sent once, after the scan, whatever the number of updated entities.
    if (isDevicesUpdated) {
        ValsavoApplication.sendBroadcast(Intent("DEVICE#UPDATE_LIST"))
    }
}
