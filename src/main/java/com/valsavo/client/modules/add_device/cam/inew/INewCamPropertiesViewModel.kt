/*
 * Prefills the properties form from the camera held in AddDeviceRepository.deviceToAdd.
 * getDeviceState writes the edited name and room back into that same object and returns it.
 */
package com.valsavo.client.modules.add_device.cam.inew

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.properties.BasePropertiesViewModel

class INewCamPropertiesViewModel : BasePropertiesViewModel() {
    /**
     * Read once at construction, and throws if deviceToAdd is not an INewCamEntity.
     */
    private val device = AddDeviceRepository.deviceToAdd as INewCamEntity

    init {
        _name.value = device.name
        _room.value = getLocalizeName("default_room_name")
        @Suppress("UNCHECKED_CAST")
        _icon.value = Pair(null, null) as Pair<DeviceView, DeviceType>
    }

    override suspend fun getDeviceState(): IBaseDevice {
        device.name = _name.value
        device.setRoomName(_room.value)

        return device
    }
}
