/*
 * Backs the properties screen of one sensor device. On creation it looks the device up in the
 * active house and publishes its name, room, icon and light unit. It then follows a database flow
 * that keeps the room and unit current. Each setter changes the loaded device, emits the new value
 * at once and then writes the device back. The setters read `device`, which is assigned only
 * inside the init coroutine, so they need that lookup to have finished first.
 */
package com.valsavo.client.modules.add_device.properties

import androidx.lifecycle.viewModelScope

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.helper.isLightSensors
import com.valsavo.client.base.devices.helper.setIcon
import com.valsavo.client.base.devices.helper.setName
import com.valsavo.client.base.devices.helper.setRoomName
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.component.inject

class Sensor868WifiPropertiesViewModel(
    val naturalId: String,
    val deviceMode: String,
) : BasePropertiesViewModel() {

    /**
     * Holds the converted form of the found entity; it is shared by the setters and by
     * `getDeviceState`'s callers only through the DAO.
     */
    lateinit var device: IBaseDevice

    private val deviceDao: DeviceDao by Di.inject()

    init {
        viewModelScope.launch {
            // The lookup tries the natural id together with `deviceMode` first, then falls back to
            // `getDeviceByIdV5` with the same id and no mode. If both return null, the init
            // coroutine fails with IllegalStateException.
            val foundDevice =
                deviceDao.getDeviceByNaturalId(
                    naturalId, houseManager.requireActiveHouse().id, deviceMode)
                    ?: deviceDao.getDeviceByIdV5(naturalId, houseManager.requireActiveHouse().id)
                    ?: throw IllegalStateException("device not found exception")
            // `toDev()` can return null for an entity it cannot convert, and that case fails the
            // same way.
            this@Sensor868WifiPropertiesViewModel.device = foundDevice.toDev()
                ?: throw IllegalStateException("device not found exception")
            _name.emit(device.getName())
            _room.emit(device.getRoomName())
            _icon.emit(device.getDeviceView() to device.getDeviceType())
            // Devices that are not light sensors emit null here, so no unit is shown; light
            // sensors emit the formatted unit string.
            _sensorUnits.emit(
                device
                    .takeIf { it.isLightSensors() }
                    ?.getDevice()
                    ?.formatLightUnit()
            )
            // Keep room and light unit in sync with database changes
            deviceDao
                .getDeviceByNaturalIdFlow(
                    naturalId,
                    deviceMode,
                    houseManager.requireActiveHouse().id,
                )
                .filterNotNull()
                .distinctUntilChangedBy { updatedDevice ->
                    updatedDevice.getRoomName() to updatedDevice.getDevice()?.formatLightUnit()
                }
                .onEach { updatedDevice ->
                    _room.emit(updatedDevice.getRoomName())
                    // Because of the `distinctUntilChangedBy` key above, this runs only when the
                    // room or the unit changes. For example, a renamed device whose room and unit
                    // are unchanged emits nothing.
                    _sensorUnits.emit(
                        updatedDevice
                            .takeIf { it.isLightSensors() }
                            ?.getDevice()
                            ?.formatLightUnit()
                    )
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The unit "percent" maps to the percent string, and "lux" or any other value maps to the lux
     * string. The result is "" when the converted device does not implement ILightProperty.
     */
    private fun Device.formatLightUnit(): String {
        val baseDevice = toDev()
        return (baseDevice as? ILightProperty<*>)
            ?.let { lightDevice ->
                val context = ValsavoApplication.context
                context.getString(
                    when (lightDevice.lightUnit) {
                        "percent" -> R.string.unit_percent
                        "lux" -> R.string.unit_lux_united
                        else -> R.string.unit_lux_united
                    }
                )
            }
            .orEmpty()
    }

    /**
     * Reads fresh from the DAO on every call, using the same lookup order as init, rather than
     * returning the cached `device`.
     */
    override suspend fun getDeviceState(): IBaseDevice {
        return (deviceDao.getDeviceByNaturalId(naturalId, houseManager.requireActiveHouse().id, deviceMode)
            ?: deviceDao.getDeviceByIdV5(naturalId, houseManager.requireActiveHouse().id))?.toDev()
            ?: throw IllegalStateException("device not found exception")
    }

    override fun setIcon(selectedIcon: DeviceView) {
        viewModelScope.launch {
            // The in-memory device is changed and emitted before `updateInDb()` runs, so the UI
            // updates without waiting for the write.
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
            // After the write, the database flow in init may emit this same room again if the
            // stored room changed.
            device.setRoomName(updatedRoom)

            _room.emit(updatedRoom)
            device.updateInDb()
        }
    }

}
