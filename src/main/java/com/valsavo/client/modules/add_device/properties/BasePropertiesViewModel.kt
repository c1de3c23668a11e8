/*
 * Holds the editable properties of a device being added (name, room, icon with its device type,
 * and sensor units) as state flows for screens to observe. Subclasses supply the device through
 * getDeviceState and can write the protected mutable flows directly.
 */
package com.valsavo.client.modules.add_device.properties

import androidx.lifecycle.ViewModel
import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.inject

abstract class BasePropertiesViewModel : ViewModel() {

    protected val houseManager: HouseManager by Di.inject()

    abstract suspend fun getDeviceState(): IBaseDevice?

    protected val _name = MutableStateFlow("")
    /**
     * Room starts as the localized default room name until setRoom replaces it.
     */
    protected val _room = MutableStateFlow(getLocalizeName("default_room_name"))
    protected val _icon = MutableStateFlow<Pair<DeviceView, DeviceType>>(UNKNOWN_DEVICE to DeviceType.UnknownDevice)
    /**
     * Stays null unless a subclass writes it, since this class has no setter for it.
     */
    protected val _sensorUnits = MutableStateFlow<String?>(null)

    /**
     * Read-only views of the mutable flows above, so observers cannot change the values.
     */
    val icon: StateFlow<Pair<DeviceView, DeviceType>> = _icon.asStateFlow()
    val name: StateFlow<String> = _name.asStateFlow()
    val room: StateFlow<String> = _room.asStateFlow()
    val sensorUnits: StateFlow<String?> = _sensorUnits.asStateFlow()

    open fun setIcon(selectedIcon: DeviceView) {
        // Only the view is replaced; the pair's second slot keeps the current device type.
        _icon.value = selectedIcon to _icon.value.second
    }

    open fun setName(updatedName: String) {
        _name.value = updatedName
    }

    open fun setRoom(updatedRoom: String) {
        _room.value = updatedRoom
    }
}
