/*
 * Fills the properties form for a camera being added from the entity held in AddDeviceRepository,
 * then writes the edited name and room back onto that same entity when the base class asks for the
 * device state.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.properties.BasePropertiesViewModel

class FenrofenCamPropertiesViewModel : BasePropertiesViewModel() {
    /**
     * This cast throws unless deviceToAdd is a FenrofenCamEntity, so create this view model only for
     * Fenrofen cameras.
     */
    private val fenrofenCamEntity: FenrofenCamEntity = (AddDeviceRepository.deviceToAdd as FenrofenCamEntity)

    init {
        _name.value = fenrofenCamEntity.name
        _room.value = getLocalizeName("default_room_name")
        // The unchecked cast is not checked at runtime, so a pair of nulls sits where non-null
        // types are declared and readers of _icon must expect nulls.
        @Suppress("UNCHECKED_CAST")
        _icon.value = Pair(null, null) as Pair<DeviceView, DeviceType>
    }

    override suspend fun getDeviceState(): IBaseDevice? {
        // Both casts throw if the value is null, so name and room must be set before this runs;
        // the entity is changed in place and returned.
        fenrofenCamEntity.name = _name.value as String
        fenrofenCamEntity.setRoomName(_room.value as String)

        return fenrofenCamEntity
    }
}
