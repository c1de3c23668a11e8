/*
 * When the on/off kind of a group timer stays the same, the timer is rewritten in place on each
 * online device of the group; when the kind changes, the old timer is removed through the
 * interactor and the new one is added. For an in-place edit, each device's slots 0 to 9 of tmr:on
 * or tmr:off (chosen by prevIsOnOff) are searched for the previous timer's value, and a
 * key-to-new-value map is built for that device. Each map is sent from RequestManager's scope, so
 * the function returns without waiting for any send. If any device in the group has two channels,
 * both channel values are compared and the new value for a slot is chosen by its index.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun editTimerWork(
    prevIsOnOff: Boolean, newIsOnOff: Boolean, interactor: GroupTimersInteractor,
    prevTimer: Timer, newTimer: Timer
) {
    // The same kind means the matching slots stay in the same on or off list, so they can be
    // overwritten instead of moved.
    if (prevIsOnOff == newIsOnOff) {
        val groupEntities = interactor.groupmentInteractor.getDevicesOfGroup(interactor.naturalId)
        val naturalIds = groupEntities.map { entity -> entity.naturalId }
        val devices = DeviceManager.getDevices(naturalIds)
        
        // A single two-channel entity anywhere in the group puts every online device through the
        // per-channel matching below.
        if (groupEntities.any { DeviceType.is2Channeled(it.type) }) {
            // If there is no groupment record, nothing is sent to any device.
            val groupment = interactor.groupmentInteractor.getGroupment(interactor.naturalId) ?: return
            devices.forEach { device ->
                if (device.isOnline) {
                    // A device can appear as several entities that share its naturalId, and this
                    // collects all of them.
                    val deviceEntities = groupEntities.filter { it.naturalId == device.naturalId }
                    val hasFirstChannel = groupment.firstChIds
                        .intersect(deviceEntities.map { it.id }.toSet()).isNotEmpty()
                    val secondChIds = groupment.secondChIds
                    val channelIds = deviceEntities.filter { it.deviceType.is2Channeled() }.map { entity ->
                        val dbDevice = DeviceEntityRepository.getDeviceByNaturalId(entity.houseId, entity.naturalId, "0")
                        if (dbDevice != null) dbDevice.id ?: "" else entity.id
                    }
                    val hasSecondChannel = secondChIds.intersect(channelIds.toSet()).isNotEmpty()
                    val hasTwoChannels = deviceEntities.any { DeviceType.is2Channeled(it.type) }
                    val requestMap = linkedMapOf<String, Any>()
                    val indexes = arrayListOf<Int>()
                    (0..9).forEach { i ->
                        if (prevIsOnOff) {
                            val time = device.getTmrOn(i)
                            // A slot matches if it holds either channel's previous value. For
                            // example, slot 7 holding channel 0's old value is still given channel
                            // 1's new value by the index rule below.
                            if (time == prevTimer.getValueForChannel(0) || time == prevTimer.getValueForChannel(1)) {
                                indexes.add(i)
                            }
                        } else {
                            val time = device.getTmrOff(i)
                            if (time == prevTimer.getValueForChannel(0) || time == prevTimer.getValueForChannel(1)) {
                                indexes.add(i)
                            }
                        }
                    }
                    indexes.forEach { i ->
                        val key = if (prevIsOnOff) "tmr:on[$i]" else "tmr:off[$i]"
                        // Таймеры с индексом 5 и выше относятся ко второму каналу
                        requestMap[key] = newTimer.getValueForChannel(if (i >= 5) 1 else 0)
                    }
                    // This is launched rather than awaited, so sends to different devices may
                    // still be running after this function returns. A device with no matching
                    // slots is sent an empty map.
                    RequestManager.requestManagerScope.launch { RequestManager.send(device.naturalId, requestMap) }
                }
            }
        } else {
            devices.forEach { device ->
                if (device.isOnline) {
                    val requestMap = linkedMapOf<String, Any>()
                    val indexes = arrayListOf<Int>()
                    (0..9).forEach { i ->
                        if (prevIsOnOff) {
                            // Single-channel devices are matched on the timer's plain value, and
                            // every matching slot gets newTimer.value whatever its index.
                            if (device.getTmrOn(i) == prevTimer.value) {
                                indexes.add(i)
                            }
                        } else {
                            if (device.getTmrOff(i) == prevTimer.value) {
                                indexes.add(i)
                            }
                        }
                    }
                    indexes.map { i ->
                        val key = if (prevIsOnOff) "tmr:on[$i]" else "tmr:off[$i]"
                        requestMap[key] = newTimer.value
                    }
                    RequestManager.requestManagerScope.launch { RequestManager.send(device.naturalId, requestMap) }
                }
            }
        }
    } else {
        // Removal runs before the add, with a 100 ms pause between the two calls.
        interactor.removeTimer(prevIsOnOff, prevTimer)
        delay(100)
        interactor.addTimer(newIsOnOff, newTimer)
    }
}
