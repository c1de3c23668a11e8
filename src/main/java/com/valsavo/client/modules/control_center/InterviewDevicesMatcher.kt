/*
 * Builds new database device entities for interviewed control center devices, then resumes a
 * waiting continuation with them. Each call first checks the received list and returns without
 * resuming unless every interviewed id is present, so it can run on each list update. Each entity
 * takes its natural id from the matching received device's parent id. Its house comes from the
 * active house, and its attached control center from the manager's project. Class, mode, name and
 * icon are derived from the device type.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

import valsavo.tag.homebuilder.Device

import timber.log.Timber

class InterviewDevicesMatcher(
    private val devices: List<valsavo.tag.homebuilder.Device>,
    private val manager: ControlCenterManager,
    private val scope: CoroutineScope,
    private val cancelableContinuation: CancellableContinuation<List<com.valsavo.client.database.entities.Device>>
) {

    suspend operator fun invoke(deviceList: List<Device>) {
        // Wait until every interviewed device is present in the received list
        for (device in devices) {
            // One missing id ends the call, so no partial result is ever produced.
            if (deviceList.none { it.device_id == device.device_id }) return
        }
        val out = ArrayList<com.valsavo.client.database.entities.Device>()
        // Ids are this base plus the running count, so a base of 1000 yields "1000" and "1001" for
        // two devices, distinct within one batch.
        val baseId = System.currentTimeMillis()
        for (device in devices) {
            val type = DeviceType.fromString(device.device_type)
            // This cannot throw, because the loop above confirmed that every id is present.
            val d = deviceList.first { it.device_id == device.device_id }
            val newDevice =
                com.valsavo.client.database.entities.Device(
                    naturalId = d.parent_id,
                    id = (baseId + out.size).toString(),
                    houseId = ControlCenterManager.houseManager.requireActiveHouse().id,
                    houseIdV5 = ControlCenterManager.houseManager.requireActiveHouse().houseIdV5,
                    createdAt = System.currentTimeMillis().toString(),
                    deviceClass = if (type.is433Rf()) DeviceClass.rf433.type else DeviceClass.cc_sub.type,
                    type = type.toString(),
                    deviceMode = if (devices.size == 2 && devices.all {
                            it.module_name == DeviceModule.MODULE_TYPE_Z_WAVE.type
                                    && DeviceType.deviceTypeFromString(it.device_type) == DeviceType.BinarySwitch
                        }) {
                        DeviceType.BinarySwitch.baseType + "_" + devices.indexOf(device)
                    } else {
                        if (type.is433Rf()) {
                            "0"
                        } else {
                            DeviceType.fromString(device.device_type).toString()
                        }
                    },
                    name = ValsavoApplication.context.getString(type.defName),
                    icon = type.viewList.getOrNull(0)?.strPresent,
                    room = "default_room_name",
                    favorite = false,
                    hidden = false,
                    ccIdDeviceAttachedTo = manager.project.longId,
                    localCCId = device.device_id
                )
            newDevice.moduleName = device.module_name
            newDevice.modelName = device.model_name
            newDevice.sync = 1
            // syncTime is in seconds, while id and createdAt are in milliseconds.
            newDevice.syncTime = System.currentTimeMillis() / 1000
            out.add(newDevice)
        }
        // Resuming an already resumed continuation throws, so a failure here is caught and logged
        // as a warning.
        runCatching { cancelableContinuation.resume(out) }
            .onFailure {
                Timber.tag("ControlCenterManager").w(it)
            }
    }
}
