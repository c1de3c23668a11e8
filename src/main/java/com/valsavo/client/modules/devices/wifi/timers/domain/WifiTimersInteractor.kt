/*
 * Turns a Wi-Fi device's timer state into a list of timer items and writes timer changes back to
 * the device. The device exposes ten on slots and ten off slots under the keys "tmr:on[i]" and
 * "tmr:off[i]", each holding an encoded Timer value. Reads go through
 * getTimersFlowFromDeviceConfigs. Every write builds a key-to-value map and hands it to
 * RequestManager. Remove, toggle and edit find their slots by matching the stored value against a
 * Timer's value, so they act on every slot that holds an equal value.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * naturalId is the key for both DeviceManager and RequestManager. houseId is used only for the
 * repository lookup of channel entries.
 */
class WifiTimersInteractor(
    override val naturalId: String,
    override val houseId: Int
) : BaseTimersInteractor() {

    override suspend fun getTimersFlow(): Flow<List<TimerHolderItem>> {
        // Repository entries are loaded only for power strips, and for two-channel devices whose
        // WifiRele advanced value is not 2. Any other device, or a device missing from
        // DeviceManager, gets an empty list, which getChannelNameForTimer then receives.
        val timerDevicesList = DeviceManager.getDeviceByNaturalId(naturalId)?.let { deviceManager ->
            when {
                DeviceType.deviceTypeFromString(deviceManager.deviceType).is2Channeled() &&
                        (deviceManager as? WifiRele)?.advanced != 2 -> DeviceEntityRepository.getDeviceByNaturalId(houseId, naturalId)
                DeviceType.deviceTypeFromString(deviceManager.deviceType).isPowerStrip() -> DeviceEntityRepository.getDeviceByNaturalId(
                    houseId,
                    naturalId
                )
                else -> emptyList()
            } ?: emptyList()
        } ?: emptyList()

        // The flow is seeded with the device's current state, or with an empty map when the device
        // is unknown or has no state.
        return getTimersFlowFromDeviceConfigs(
            naturalId,
            DeviceManager.getDeviceByNaturalId(naturalId)?.currentState ?: emptyMap()
        ).map { timersX1Map ->
            val timers = ArrayList<TimerHolderItem>()
            for (i in 0 until 10) {
                // A missing or non-numeric value becomes -1. Both -1 and 0 count as an empty slot
                // and are skipped below.
                val onTimer = (timersX1Map["tmr:on[$i]"] as? Number)?.toInt() ?: -1
                val offTimer = (timersX1Map["tmr:off[$i]"] as? Number)?.toInt() ?: -1

                if (onTimer != -1 && onTimer != 0) {
                    val timer = Timer(onTimer)
                    timers.add(
                        TimerHolderItem(
                            i,
                            i,
                            true,
                            timer,
                            getChannelNameForTimer(timer, timerDevicesList)
                        )
                    )
                }
                // On and off items from the same slot get distinct ids. For slot 3, the on timer
                // has id 3 and the off timer has id 103, and both carry slot 3.
                if (offTimer != -1 && offTimer != 0) {
                    val timer = Timer(offTimer)
                    // off timers get their ids offset by 100
                    timers.add(
                        TimerHolderItem(
                            i + 100,
                            i,
                            false,
                            timer,
                            getChannelNameForTimer(timer, timerDevicesList)
                        )
                    )
                }
            }
            timers.toList()
        }.flowOn(dispatcherIO)
    }

    override suspend fun addTimer(isOnOff: Boolean, timer: Timer) {
        withContext(dispatcherIO) {
            DeviceManager.getDeviceByNaturalId(naturalId)?.let {
                // If the device is unknown or findSlotForTimer returns null, the outer let is
                // skipped and no request is sent.
                it.findSlotForTimer(isOnOff, 0, 10)
            }?.let { timerSlot ->
                val timerJsonData = linkedMapOf<String, @JvmSuppressWildcards Any>()

                val timerKey = when (isOnOff) {
                    true -> "tmr:on[${timerSlot}]"
                    false -> "tmr:off[${timerSlot}]"
                }

                // The value stored is the Timer's encoded value, which is the same form that
                // getTimersFlow reads back into Timer.
                timerJsonData[timerKey] = timer.value

                RequestManager.sendRequest(naturalId, timerJsonData)
            }
        }
    }

    override suspend fun removeTimer(isOnOff: Boolean, timer: Timer) {
        withContext(dispatcherIO) {
            DeviceManager.getDeviceByNaturalId(naturalId)?.let {
                val timerSlots = mutableListOf<Int>()

                // Every slot whose stored value equals timer.value is collected, so duplicates in
                // several slots are all cleared. If none match, the map stays empty and is still
                // sent.
                for (i in 0 until 10) {
                    if (isOnOff) {
                        if (it.getTmrOn(i) == timer.value) timerSlots.add(i)
                    } else {
                        if (it.getTmrOff(i) == timer.value) timerSlots.add(i)
                    }
                }
                timerSlots
            }?.let { listOfTimerSlots ->
                val timerJsonData = linkedMapOf<String, @JvmSuppressWildcards Any>()
                listOfTimerSlots.map { timerIdx ->
                    when (isOnOff) {
                        true -> "tmr:on[${timerIdx}]"
                        false -> "tmr:off[${timerIdx}]"
                    }
                }.forEach { timerKey ->
                    // -1 clears the slot
                    timerJsonData[timerKey] = -1
                }

                // The send runs in RequestManager's own scope, so this method returns without
                // waiting for it.
                RequestManager.requestManagerScope.launch {
                    RequestManager.send(naturalId, timerJsonData)
                }
            }
        }
    }

    override suspend fun changeEnabledState(
        timerId: Int,
        timerSlot: Int,
        isOnOff: Boolean,
        initialTimer: Timer,
        isEnabledNewState: Boolean
    ) {
        withContext(dispatcherIO) {
            DeviceManager.getDeviceByNaturalId(naturalId)?.let {
                val timerJsonData = linkedMapOf<String, @JvmSuppressWildcards Any>()

                val timerSlots = mutableListOf<Int>()
                // Slots are matched with the value from before the change. The flag is flipped
                // only afterwards, below.
                for (i in 0 until 10) {
                    if (isOnOff) {
                        if (it.getTmrOn(i) == initialTimer.value) timerSlots.add(i)
                    } else {
                        if (it.getTmrOff(i) == initialTimer.value) timerSlots.add(i)
                    }
                }

                val timerKeys = timerSlots.map { tmrSlot ->
                    "${if (isOnOff) "tmr:on[$tmrSlot]" else "tmr:off[$tmrSlot]"}"
                }

                // Setting isEnabled before reading value gives each matched slot the re-encoded
                // value with the new flag. This also changes the initialTimer object that the
                // caller passed in.
                timerKeys.forEach { tmrKey ->
                    initialTimer.isEnabled = isEnabledNewState
                    timerJsonData[tmrKey] = initialTimer.value
                }
                RequestManager.requestManagerScope.launch {
                    RequestManager.send(naturalId, timerJsonData)
                }
            }
        }
    }

    override suspend fun editTimer(
        timerId: Int,
        timerSlot: Int,
        prevIsOnOff: Boolean,
        prevTimer: Timer,
        newIsOnOff: Boolean,
        newTimer: Timer
    ) = withContext(dispatcherIO) {
        val deviceManager = DeviceManager.getDeviceByNaturalId(naturalId) ?: return@withContext

        // When the kind (on or off) is unchanged, the matching slots are rewritten in place. A
        // change of kind clears the old slots and then allocates a slot of the new kind.
        when (prevIsOnOff == newIsOnOff) {
            true -> {
                // In the same-kind branch nothing is sent when prevTimer is disabled.
                if (prevTimer.isEnabled) {
                    val timerJsonData = linkedMapOf<String, @JvmSuppressWildcards Any>()

                    val timerSlots = mutableListOf<Int>()
                    for (i in 0 until 10) {
                        if (prevIsOnOff) {
                            if (deviceManager.getTmrOn(i) == prevTimer.value) timerSlots.add(i)
                        } else {
                            if (deviceManager.getTmrOff(i) == prevTimer.value) timerSlots.add(i)
                        }
                    }

                    timerSlots.forEach { tmrSlot ->
                        val tmrKey = "${if (prevIsOnOff) "tmr:on" else "tmr:off"}[$tmrSlot]"
                        timerJsonData[tmrKey] = newTimer.value
                    }
                    RequestManager.requestManagerScope.launch {
                        RequestManager.send(deviceManager.naturalId, timerJsonData)
                    }
                }
            }
            false -> {
                removeTimer(prevIsOnOff, prevTimer)
                // removeTimer has already launched its send asynchronously. This 100 ms delay only
                // spaces that send from addTimer's request and does not wait for it to finish.
                delay(100)
                addTimer(newIsOnOff, newTimer)
            }
        }
    }
}
