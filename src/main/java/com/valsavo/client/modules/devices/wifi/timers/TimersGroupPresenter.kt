/*
 * Loads and saves on/off timers for a group of Wi-Fi devices. updateTimers fills the inherited
 * timers list from the first group device that reports timers. It reads that device's timer slots,
 * then adds entries parsed from its stored comma-separated strings. saveTimers uses the same
 * pair-type check to choose between relay and normal saving. For each device with timers, saving
 * sends a slot map through RequestManager, rewrites the entity's timer strings, stores the entity
 * locally and uploads it to the active house.
 */
package com.valsavo.client.modules.devices.wifi.timers


import com.valsavo.client.wifiDevices.timers.TimersPresenter
import android.os.Bundle
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInteractor
import com.valsavo.client.modules.devices.wifi.localModels.devices.Timer
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class TimersGroupPresenter(args: Bundle) : TimersPresenter(args) {
    private val houseManager: HouseManager by Di.inject()
    private val groupmentInteractor = GroupmentInteractor()
    /**
     * The group id passed to GroupmentInteractor; the `!!` makes construction throw if the "id"
     * argument is absent.
     */
    private val deviceId = args.getString("id")!!

    /**
     * The timers list is cleared before any early return. If no device has timers, its entity is
     * missing or no house is active, the coroutine ends without updating the view.
     */
    override fun updateTimers() = scope.launch {
        val devices = groupmentInteractor.getWifiDevices(deviceId)
        val ids = devices.map { it.deviceID }
        val rbtkDevices = DeviceManager.getDevicesByIds(ids)
        val types = devices.map { it.type }
        // One pair-type device anywhere in the group switches loading to the channel-aware relay
        // path.
        val hasRelay2k = types.any { DeviceType.isPairType(it) }

        timers.clear()
        // Only the first device with hasTimers is read; timers on any other group device are not
        // shown.
        val deviceWithTimers = rbtkDevices.firstOrNull { it.hasTimers } ?: return@launch
        val deviceEntity =
            devices.firstOrNull { it.deviceID == deviceWithTimers.deviceId } ?: return@launch
        if (hasRelay2k) {
            loadRelayTimers(deviceWithTimers, deviceEntity)
        } else {
            addDeviceTimers(deviceWithTimers, deviceEntity)
        }
        // Sorting after both sources are merged interleaves slot timers and parsed timers in the
        // order defined by Timer.
        timers.sort()

        val house = houseManager.getActiveHouse() ?: return@launch
        view?.showTimers(house, timers, house.canActWithTimers())
        if (timers.isEmpty()) {
            view?.showEmptyState()
        } else {
            view?.hideEmptyState()
        }
    }

    /**
     * Scans all 10 slots of the device, then appends entity timers that are not already in the
     * list.
     */
    private fun addDeviceTimers(rbtkDevice: WifiDevice, device: WifiDevicesEntity) {
        repeat(MAX_TIMERS_COUNT_DEFAULT) { index ->
            val timerOnValue = rbtkDevice.onTimerAt(index)
            val timerOffValue = rbtkDevice.offTimerAt(index)
            // Slot values -1 and 0 are treated as empty and skipped.
            if (timerOnValue != -1 && timerOnValue != 0) {
                timers.add(Timer(timerOnValue, true))
            }
            if (timerOffValue != -1 && timerOffValue != 0) {
                timers.add(Timer(timerOffValue, false))
            }
        }
        parseTimerList(device.onTimers, true, timers)
        parseTimerList(device.offTimers, false, timers)
    }

    /**
     * The channel is chosen by whether the entity's idInHouse is in firstChIds. A first-channel
     * entity reads slots 5 to 9, any other reads slots 0 to 4.
     */
    private suspend fun loadRelayTimers(rbtkDevice: WifiDevice, device: WifiDevicesEntity) {
        // Without a groupment nothing is added, so the view is shown an empty list.
        val group = groupmentInteractor.getGroupment(deviceId) ?: return
        val isFirstChannel = group.firstChIds.contains(device.idInHouse)
        // Timers of the first channel are stored after the second channel's slots
        val fromIdx = if (isFirstChannel) OFFSET_FOR_FIRST_CH else 0
        repeat(MAX_TIMERS_COUNT_FOR_2CH_RELAY) { index ->
            val timerOnValue = rbtkDevice.onTimerAt(index + fromIdx)
            val timerOffValue = rbtkDevice.offTimerAt(index + fromIdx)
            if (timerOnValue != -1 && timerOnValue != 0) {
                val timer = Timer(timerOnValue, true)
                // A first-channel entity keeps only timers whose channel is 1; any other entity
                // keeps only timers on other channels.
                if ((timer.channel == 1) == isFirstChannel) {
                    timers.add(timer)
                }
            }
            if (timerOffValue != -1 && timerOffValue != 0) {
                val timer = Timer(timerOffValue, false)
                if ((timer.channel == 1) == isFirstChannel) {
                    timers.add(timer)
                }
            }
        }
        // Entity strings are filtered by the same channel rule as the slots.
        parseTimerList(device.onTimers, true, timers, isFirstChannel)
        parseTimerList(device.offTimers, false, timers, isFirstChannel)
    }

    /**
     * Active timers are split into on and off lists by their order in timers. Slot index i of each
     * half takes the i-th timer of its kind, or -1 when there are fewer timers.
     */
    private fun saveRelayTimers() = scope.launch {
        val group = groupmentInteractor.getGroupment(deviceId) ?: return@launch
        val wifiDevices = groupmentInteractor.getWifiDevices(deviceId)
        val ids = wifiDevices.map { it.deviceID }
        val rbtkDevices = DeviceManager.getDevicesByIds(ids)
        val types = wifiDevices.map { it.type }
        types.firstOrNull { DeviceType.isPairType(it) }

        val onTimers = mutableListOf<Timer>()
        val offTimers = mutableListOf<Timer>()
        timers.filter { it.isActive }.forEach {
            if (it.isOn) {
                onTimers.add(it)
            } else {
                offTimers.add(it)
            }
        }
        rbtkDevices.forEach { rbtkDevice ->
            if (rbtkDevice?.hasTimers == true) {
                val deviceEntity =
                    wifiDevices.firstOrNull { it.deviceID == rbtkDevice.deviceId } ?: return@forEach
                val timersUpdate = mutableMapOf<String, Any?>()
                val isFirstChannel = group.firstChIds.contains(deviceEntity.idInHouse)
                val isSecondChannel = group.secondChIds.contains(deviceEntity.idInHouse)
                // For WifiRelay2k types, slots 0 to 4 are written only when the device is in
                // secondChIds.
                val hasOWL =
                    deviceEntity.type == DeviceType.WifiRelay2k.key || deviceEntity.type == DeviceType.WifiRelay2k32.key

                // Covers indices 0 to 4. For example, at index 2 a first-channel device gets
                // "tmr:on[7]" = onTimers[2].valueForChannel(1), or -1 if there are only two active
                // on-timers.
                repeat(MAX_TIMERS_COUNT_DEFAULT / 2) { index ->
                    if (!hasOWL) {
                        val timer1On = onTimers.getOrNull(index)
                        timersUpdate["tmr:on[$index]"] = timer1On?.valueForChannel(0) ?: -1
                        val timer1Off = offTimers.getOrNull(index)
                        timersUpdate["tmr:off[$index]"] = timer1Off?.valueForChannel(0) ?: -1
                    }
                    if (isFirstChannel) {
                        val timer2On = onTimers.getOrNull(index)
                        timersUpdate["tmr:on[${index + OFFSET_FOR_FIRST_CH}]"] =
                            timer2On?.valueForChannel(1) ?: -1
                        val timer2Off = offTimers.getOrNull(index)
                        timersUpdate["tmr:off[${index + OFFSET_FOR_FIRST_CH}]"] =
                            timer2Off?.valueForChannel(1) ?: -1
                    }
                    // For a device that is not OWL, this writes the same keys and values as the
                    // block above; the map keeps one value per key.
                    if (isSecondChannel) {
                        val timer1On = onTimers.getOrNull(index)
                        timersUpdate["tmr:on[$index]"] = timer1On?.valueForChannel(0) ?: -1
                        val timer1Off = offTimers.getOrNull(index)
                        timersUpdate["tmr:off[$index]"] = timer1Off?.valueForChannel(0) ?: -1
                    }
                }
                // The request is not awaited, so the local save and upload below run whatever its
                // outcome.
                appScope().launch {
                    RequestManager.setTimers(rbtkDevice.deviceId, timersUpdate)
                }
                // The stored strings are built from every timer, inactive ones included, while the
                // slot map above holds only active timers.
                val timersCopy = ArrayList(timers)
                // In a device that is in both channel sets, each timer contributes its channel-0
                // value and then its channel-1 value. Two on-timers a and b give "a0,a1,b0,b1".
                if (isFirstChannel && isSecondChannel) {
                    deviceEntity.onTimers =
                        timersCopy.filter { it.isOn }
                            .map { listOf(it.valueForChannel(0), it.valueForChannel(1)) }
                            .flatten()
                            .joinToString(",")
                    deviceEntity.offTimers =
                        timersCopy.filter { !it.isOn }
                            .map { listOf(it.valueForChannel(0), it.valueForChannel(1)) }
                            .flatten()
                            .joinToString(",")
                } else if (isFirstChannel) {
                    deviceEntity.onTimers =
                        timersCopy.filter { it.isOn }
                            .map { it.valueForChannel(1) }
                            .joinToString(",")
                    deviceEntity.offTimers =
                        timersCopy.filter { !it.isOn }
                            .map { it.valueForChannel(1) }
                            .joinToString(",")
                } else {
                    deviceEntity.onTimers =
                        timersCopy.filter { it.isOn }
                            .map { it.valueForChannel(0) }
                            .joinToString(",")
                    deviceEntity.offTimers =
                        timersCopy.filter { !it.isOn }
                            .map { it.valueForChannel(0) }
                            .joinToString(",")
                }
                WiFiEntityRepository.saveDevicesEntity(deviceEntity)

                // This return ends the whole coroutine, not just this device. Later devices are
                // then neither sent nor saved, although this device's entity is already stored
                // locally.
                val house = houseManager.getActiveHouse() ?: return@launch
                HouseUploader.uploadEntity(house, deviceEntity)
            }
        }
    }

    /**
     * Fills all 10 slots from active timers in list order. For example, three active on-timers
     * fill tmr:on[0] to [2], and [3] to [9] get -1.
     */
    private fun saveNormalTimers() = scope.launch {
        val devices = groupmentInteractor.getWifiDevices(deviceId)
        val ids = devices.map { it.deviceID }
        val rbtkDevices = DeviceManager.getDevicesByIds(ids)
        val onTimers = mutableListOf<Timer>()
        val offTimers = mutableListOf<Timer>()
        timers.filter { it.isActive }.forEach {
            if (it.isOn) {
                onTimers.add(it)
            } else {
                offTimers.add(it)
            }
        }
        rbtkDevices.forEach { rbtkDevice ->
            if (rbtkDevice?.hasTimers == true) {
                val deviceEntity =
                    devices.firstOrNull { it.deviceID == rbtkDevice.deviceId } ?: return@forEach

                val timersUpdate = mutableMapOf<String, Any?>()
                repeat(MAX_TIMERS_COUNT_DEFAULT) { index ->
                    val timer1On = onTimers.getOrNull(index)
                    timersUpdate["tmr:on[$index]"] = timer1On?.value ?: -1
                    val timer1Off = offTimers.getOrNull(index)
                    timersUpdate["tmr:off[$index]"] = timer1Off?.value ?: -1
                }
                appScope().launch {
                    RequestManager.setTimers(rbtkDevice.deviceId, timersUpdate)
                }
                // The stored strings keep the raw value of every timer, active or not.
                val onTimersStr = timers.filter { it.isOn }.map { it.value }.joinToString(",")
                deviceEntity.onTimers = onTimersStr
                deviceEntity.offTimers =
                    timers.filter { !it.isOn }.map { it.value }.joinToString(",")

                WiFiEntityRepository.saveDevicesEntity(deviceEntity)

                // As in the relay path, a missing house ends the coroutine for all remaining
                // devices.
                val house = houseManager.getActiveHouse() ?: return@launch
                HouseUploader.uploadEntity(house, deviceEntity)
            }
        }
    }

    /**
     * The save runs in its own coroutine launched in scope, so the Job returned here can complete
     * before the save finishes.
     */
    override fun saveTimers() = scope.launch {
        val devices = groupmentInteractor.getWifiDevices(deviceId)
        val types = devices.map { it.type }
        val hasRelay2k = types.any { DeviceType.isPairType(it) }
        if (hasRelay2k) {
            saveRelayTimers()
        } else {
            saveNormalTimers()
        }
    }

    /**
     * Entries that do not parse as integers are dropped. A null filterByChannel keeps every
     * channel; otherwise the same channel rule as loadRelayTimers applies. A timer already in the
     * list, by equality, is not added again.
     */
    private fun parseTimerList(
        value: String,
        isOn: Boolean,
        timers: MutableList<Timer>,
        filterByChannel: Boolean? = null,
    ) {
        value
            .split(",")
            .mapNotNull { it.toIntOrNull() }
            .map { Timer(it, isOn) }
            .filter { filterByChannel == null || (it.channel == 1) == filterByChannel }
            .forEach { timer ->
                if (!timers.contains(timer)) {
                    // Parsed-only timers are marked inactive, so the save methods leave them out
                    // of the slot map but still write them into the entity strings.
                    timer.isActive = false
                    timers.add(timer)
                }
            }
    }

    /**
     * Normal devices use 10 slots. A two-channel relay splits them into halves of 5, and the first
     * channel's half starts at index 5.
     */
    companion object {
        const val MAX_TIMERS_COUNT_DEFAULT = 10
        const val OFFSET_FOR_FIRST_CH = 5
        const val MAX_TIMERS_COUNT_FOR_2CH_RELAY = 5
    }
}
