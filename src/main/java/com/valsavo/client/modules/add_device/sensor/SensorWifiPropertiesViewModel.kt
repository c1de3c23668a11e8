/*
 * Builds the property state for the sensor waiting in the add-device repository, seeding name,
 * default room and first icon from it. When the state is requested, it copies the edited flow
 * values back into that same entity.
 */
package com.valsavo.client.modules.add_device.sensor

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.properties.BasePropertiesViewModel

class SensorWifiPropertiesViewModel : BasePropertiesViewModel() {
    /**
     * The pending device must be an RfDeviceEntity; any other type makes construction fail with a
     * cast error.
     */
    private val rfDevice = AddDeviceRepository.deviceToAdd as RfDeviceEntity
    init {
        val type = DeviceType.fromString(rfDevice.type)
        _name.value = rfDevice.name
        _room.value = "default_room_name".getLocalizeName()
        _icon.value = (type.viewList.getOrNull(0) ?: UNKNOWN_DEVICE) to type
    }

    override suspend fun getDeviceState(): IBaseDevice? {
        rfDevice.name = _name.value
        rfDevice.setRoomName(_room.value)
        rfDevice.icon = _icon.value.first?.strPresent
        return rfDevice
    }
}
