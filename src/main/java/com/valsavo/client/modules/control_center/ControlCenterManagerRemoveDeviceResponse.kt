/*
 * Applies a control center's remove-device reply. A failed reply reports its error, and a
 * successful reply with no removed ids is reported as an unbind success. Otherwise, for each
 * removed local id, it collects the matching device when that device is a control center. It then
 * deletes or detaches the device bound to this project under that id. Last, it reports the
 * collected control centers as deleted.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import org.koin.core.component.get
import valsavo.tag.homebuilder.RemoveDeviceResponse

internal suspend fun ControlCenterManager.handleRemoveDeviceResponse(removeDeviceResponse: RemoveDeviceResponse) {
    if (!removeDeviceResponse.isStatus) {
        addDeleteManager.deleteError(removeDeviceResponse.error)
        return
    }

    val removedCC = ArrayList<IBaseCC>()
    if (removeDeviceResponse.removed_devices.isNotEmpty()) {
        removeDeviceResponse.removed_devices.forEach { localCcId ->
            val activeHouse = ControlCenterManager.houseManager.requireActiveHouse()
            // This lookup matches on the local id alone within the active house.
            val device = DeviceEntityRepository.getDevices(activeHouse.id).firstOrNull {
                it.localCCId == localCcId
            }.toDev()

            (device as? IBaseCC)?.let { removedCC.add(it) }

            // clear binding data
            val activeHouse2 = ControlCenterManager.houseManager.requireActiveHouse()
            // Unlike the lookup above, this one also requires the device to be attached to this
            // project's control center.
            val attachedDevice = Di.get<DeviceDao>().allDevice(activeHouse2.id).firstOrNull {
                it.ccIdDeviceAttachedTo == project.longId
                        && it.localCCId == localCcId
            }

            attachedDevice?.let { d ->
                if (d.moduleName == DeviceModule.MODULE_TYPE_Z_WAVE.type) {
                    HouseUploader.deleteDevice(d)
                } else {
                    d.localCCId = null
                    d.ccIdDeviceAttachedTo = null
                    d.updateInDbAndCloud()
                }
            }
        }

        addDeleteManager.deleteSuccess(removedCC)
    } else {
        addDeleteManager.unbindSuccess()
    }
}
