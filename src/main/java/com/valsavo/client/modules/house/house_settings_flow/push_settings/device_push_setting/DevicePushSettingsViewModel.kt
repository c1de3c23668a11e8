/*
 * Loads one device record of the active house, builds the list of notification condition items for
 * it, and publishes that list through a StateFlow for a push settings screen. Creating the view
 * model runs one load. Each setter turns the current items back into notify types, saves them with
 * updateInDbAndCloud, then reloads so the flow shows stored values. Setters do nothing until a
 * load has set `device`. For Rf868MotionLightTH devices the records sharing the natural id are
 * each written, chosen by their own mode.
 */
package com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.isNullOrEmpty
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.NotifyTypesEntity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * naturalId and deviceMode together pick the record to load, while deviceTypeKey picks which
 * default conditions are offered.
 */
class DevicePushSettingsViewModel(
        private val deviceMode: String,
        private val deviceNaturalId: String,
        private val deviceTypeKey: String,
) : ViewModel() {

    private val houseManager: HouseManager by Di.inject()
    private val deviceDao: DeviceDao by Di.inject()

    private lateinit var device: Device
    /**
     * The list is replaced on every reload, but setConditionValue changes an item object's value
     * in place before saving it.
     */
    private val pushStates = MutableStateFlow<List<DevicePushConditionsInteractor.UIConditionItem>>(emptyList())
    val devicePushState: StateFlow<List<DevicePushConditionsInteractor.UIConditionItem>> = pushStates.asStateFlow()

    init {
        viewModelScope.launch { updatePushStateByDevice() }
    }

    /**
     * Switches every condition on or off. For other device types the whole current list is
     * converted with isChecked, saved, then reloaded.
     */
    fun setAllNotify(isChecked: Boolean) {
        viewModelScope.launch {
            if (!::device.isInitialized) return@launch
            if (device.getDeviceType() == DeviceType.Rf868MotionLightTH) {
                handle4in1Device(isChecked)
            } else {
                with(NotifyTypesConverter) { pushStates.value.toNotifyTypeEntityFromUI(isChecked, device) }
                        .updateInDbAndCloud()
                updatePushStateByDevice()
            }
        }
    }

    /**
     * The key must be present in the current list, otherwise first throws NoSuchElementException
     * inside the launched coroutine.
     */
    fun setConditionValue(key: String, value: String) {
        viewModelScope.launch {
            if (!::device.isInitialized) return@launch
            if (device.getDeviceType() == DeviceType.Rf868MotionLightTH) {
                // For the combined sensor, the chosen item is written to each record sharing the
                // natural id, with a reload after each write.
                val devices = deviceDao.getDevicesByNaturalId(deviceNaturalId, houseManager.requireActiveHouse().id)
                devices.forEach {
                    // The lookup runs again on each pass, so after a reload it finds the item in
                    // the refreshed list rather than the old one.
                    val item = pushStates.value.first { it.key == key }
                    item.value = value
                    with(NotifyTypesConverter) { (listOf(item)).toNotifyTypeEntityFromUI(device = it) }
                            .updateInDbAndCloud()
                    updatePushStateByDevice()
                }
            } else {
                val item = pushStates.value.first { it.key == key }
                item.value = value
                with(NotifyTypesConverter) { (listOf(item)).toNotifyTypeEntityFromUI(device = device) }
                        .updateInDbAndCloud()
                updatePushStateByDevice()
            }
        }
    }

    // A combined RF sensor is stored as several devices sharing one natural id
    private suspend fun handle4in1Device(isChecked: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(deviceNaturalId, houseManager.requireActiveHouse().id)
        devices.forEach {
            // Each record is dispatched by its own mode. Records whose mode is none of the four
            // listed are left untouched.
            when (it.deviceMode) {
                "4in1" -> {
                    with(NotifyTypesConverter) { pushStates.value.toNotifyTypeEntityFromUI(isChecked, it) }
                            .updateInDbAndCloud()
                    updatePushStateByDevice()
                }
                "temphum" -> {
                    with(NotifyTypesConverter) { pushStates.value.toNotifyTypeEntityFromUI(isChecked, it) }
                            .updateInDbAndCloud()
                    updatePushStateByDevice()
                }
                "motion" -> {
                    // The current UI list belongs to the mode this screen was opened for. So the
                    // motion record gets that list only when the screen is for motion. Otherwise
                    // only its tamper, low_battery and motion fields are set directly.
                    if (deviceMode == "motion") {
                        with(NotifyTypesConverter) { pushStates.value.toNotifyTypeEntityFromUI(isChecked, it) }
                                .updateInDbAndCloud()
                        updatePushStateByDevice()
                    } else {
                        // For example, isChecked true writes "always" to all three fields, and
                        // false writes "off".
                        val stateToSet = if (isChecked) "always" else "off"
                        // A record with no notify types gets a new entity so the three fields can
                        // be set.
                        val notifyTypesEntity = it.notifyTypes ?: NotifyTypesEntity()
                        notifyTypesEntity.apply {
                            tamper = stateToSet
                            low_battery = stateToSet
                            motion = stateToSet
                        }
                        it.notifyTypes = notifyTypesEntity
                        it.updateInDbAndCloud()
                        updatePushStateByDevice()
                    }
                }
                "light" -> {
                    with(NotifyTypesConverter) { pushStates.value.toNotifyTypeEntityFromUI(isChecked, it) }
                            .updateInDbAndCloud()
                    updatePushStateByDevice()
                }
            }
        }
    }

    private suspend fun updatePushStateByDevice() {
        runCatching {
            // Throws when there is no active house, because of the !! operator, or when no record
            // matches both natural id and mode. runCatching catches both cases.
            val devices = deviceDao.allDevice(houseManager.getActiveHouse()!!.id)

            // Both natural id and mode must match, because a combined sensor stores several
            // devices under one natural id. This is the only place `device` is assigned, so the
            // setters do nothing until the first load succeeds.
            device = devices.first { (it.naturalId == deviceNaturalId) && (it.deviceMode == deviceMode) }
            device
        }
                .onFailure {
                    it.message.showDebugToast()
                    return
                }
                .getOrThrow()
                .also { device ->
                    var items = DevicePushConditionsInteractor.getAvailableStates(
                            DeviceType.fromString(deviceTypeKey),
                            deviceMode
                    ).map { with(DevicePushConditionsInteractor) { it.getMappedUIValues() } }.toMutableList()

                    when (device.getDeviceType()) {
                        DeviceType.Rf868MotionLightTH -> when (device.deviceMode) {
                            "4in1", "light", "temphum" -> device.notifyTypes?.motion = null
                            else -> {
                            }
                        }
                        else -> {}
                    }

                    // Stored notify types take precedence. Stored items come first and defaults
                    // fill only missing keys. For example, defaults tamper, low_battery and motion
                    // with only tamper stored give tamper (stored), then low_battery and motion
                    // (defaults).
                    if (!device.notifyTypes.isNullOrEmpty()) {
                        val stored = with(NotifyTypesConverter) { device.notifyTypes!!.toDevicePushStates() }
                                .map { with(DevicePushConditionsInteractor) { it.getMappedUIValues() } }.toMutableList()
                        // Append available conditions that the stored notify types lack
                        val difference = items.map { it.key }.subtract(stored.map { it.key })
                        stored.addAll(items.filter { it.key in difference })
                        items = stored
                    }

                    // For the combined sensor, tamper and low_battery are always read from the
                    // 4in1 record, falling back to "always", whatever mode this screen shows.
                    if (device.getDeviceType() == DeviceType.Rf868MotionLightTH) {
                        val toEachDevice = deviceDao.getDevicesByNaturalId(
                                deviceNaturalId,
                                houseManager.requireActiveHouse().id
                        )

                        toEachDevice.filter {
                            it.deviceMode == "4in1"
                        }.forEach { eachDevice ->
                            items.forEach {
                                when (it.key) {
                                    "tamper" -> {
                                        it.value = eachDevice.notifyTypes?.tamper ?: "always"
                                        // The human-readable text is recomputed so it matches the
                                        // value just taken from the 4in1 record.
                                        it.humanValue = NotifyTypesConverter.getHumanValue(it.value)
                                    }
                                    "low_battery" -> {
                                        it.value = eachDevice.notifyTypes?.low_battery ?: "always"
                                        it.humanValue = NotifyTypesConverter.getHumanValue(it.value)
                                    }
                                }
                            }
                        }
                    }

                    // Assigning a new list makes collectors receive it, and later setters look up
                    // keys in it.
                    pushStates.value = items
                }
    }
}
