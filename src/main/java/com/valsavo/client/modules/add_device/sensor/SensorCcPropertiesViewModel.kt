/*
 * Finds a sensor already attached to the control center by natural id within the current project
 * and active house. It then seeds the base view model's name, room and icon flows from that
 * sensor. Each edit changes the loaded device, publishes the value and writes the device back to
 * the database.
 */
package com.valsavo.client.modules.add_device.sensor

import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.setHidden
import com.valsavo.client.base.devices.helper.setFavorite
import com.valsavo.client.base.devices.helper.setUpdatedAt
import com.valsavo.client.base.devices.helper.setSyncTime
import com.valsavo.client.base.devices.helper.setIcon
import com.valsavo.client.base.devices.helper.setName
import com.valsavo.client.base.devices.helper.setRoomName
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.add_device.properties.BasePropertiesViewModel
import com.valsavo.client.modules.control_center.ControlCenterManager
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class SensorCcPropertiesViewModel(val naturalId: String) : BasePropertiesViewModel() {
    /**
     * Set asynchronously by the init coroutine; any setter or getDeviceState that runs before the
     * lookup finishes throws, because the property is still uninitialized.
     */
    lateinit var device: IBaseDevice

    private val deviceDao: DeviceDao by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()

    init {
        viewModelScope.launch {
            // Takes the first match; an empty result fails the coroutine with an error, leaving
            // device unset and the flows at their initial values.
            device = deviceDao.getDevicesAttachedToCCByNaturalId(
                naturalId,
                controlCenterManager.project.longId, houseManager.requireActiveHouse().id
            )
                .takeIf { it.isNotEmpty() }?.firstOrNull()
                ?: error("device not found exception")

            _name.emit(device.getName())
            _room.emit("default_room_name".getLocalizeName())
            // Pairs the type's first view with the type, falling back to UNKNOWN_DEVICE when the
            // type lists no views.
            _icon.emit((device.getDeviceType().viewList.getOrNull(0) ?: UNKNOWN_DEVICE) to device.getDeviceType())
        }
    }

    override suspend fun getDeviceState(): IBaseDevice? {
        val device = device
        device.setHidden(false)
        device.setFavorite(false)
        // updatedAt holds milliseconds as text while syncTime holds whole seconds; a clock of 5250
        // ms gives "5250" and 5.
        device.setUpdatedAt(System.currentTimeMillis().toString())
        device.setSyncTime(System.currentTimeMillis() / 1000)
        return device
    }

    /**
     * Each edit runs in its own coroutine: mutate the device, publish to the UI flow, then
     * persist, so changes reach the database at once rather than at save time.
     */
    override fun setIcon(selectedIcon: DeviceView) {
        viewModelScope.launch {
            device.setIcon(selectedIcon.strPresent)
            _icon.emit(selectedIcon to device.getDeviceType())
            device.updateInDb()
        }
    }

    override fun setName(updatedName: String) {
        viewModelScope.launch {
            device.setName(updatedName)
            _name.emit(updatedName)
            device.updateInDb()
        }
    }

    override fun setRoom(updatedRoom: String) {
        viewModelScope.launch {
            device.setRoomName(updatedRoom)
            _room.emit(updatedRoom)
            device.updateInDb()
        }
    }
}
