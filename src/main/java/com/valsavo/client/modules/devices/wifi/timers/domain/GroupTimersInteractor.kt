package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * TimersInteractor implementation for groups.
 * Writes timer changes to every online device of the group and reads timers from the first online device.
 * For groups with 2-channel devices, the channel is chosen from the group config.
 */
class GroupTimersInteractor(
    override val naturalId: String,
    override val houseId: Int
) : TimersInteractor {

    /**
     * Each interactor instance creates its own GroupmentInteractor.
     */
    internal val groupmentInteractor = GroupmentInteractor()

    /**
     * Parse tmr:* state fields for all 10 timer slots.
     */
    internal fun parseTimerStates(statesMap: Map<String, Any>): List<TimerHolderItem> {
        val list = ArrayList<TimerHolderItem>()
        for (i in 0..9) {
            // A missing or non-numeric field reads as -1, which is treated like 0 as an empty
            // slot.
            val onEta = (statesMap["tmr:on[$i]"] as? Number)?.toInt() ?: -1
            val offEta = (statesMap["tmr:off[$i]"] as? Number)?.toInt() ?: -1
            if (onEta != -1 && onEta != 0) list.add(TimerHolderItem(i, i, true, Timer(onEta)))
            // Off timers get id 100 + slot, so they never collide with on timer ids 0..9.
            if (offEta != -1 && offEta != 0) list.add(TimerHolderItem(100 + i, i, false, Timer(offEta)))
        }
        return list
    }

    /**
     * Load timers of the channel the entity belongs to in the group.
     * Uses slots 5..9 for the first channel and 0..4 otherwise, filtered by relay() value.
     */
    internal suspend fun loadRelayTimers(statesMap: Map<String, Any>, entity: WifiDeviceEntity): List<TimerHolderItem> {
        // With no groupment, every emission of the flow becomes an empty list.
        val groupment = groupmentInteractor.getGroupment(naturalId) ?: return emptyList()
        val items = ArrayList<TimerHolderItem>()

        // Membership in firstChIds selects slots 5..9; any other entity reads slots 0..4.
        val useFirst = groupment.firstChIds.contains(entity.id)
        val startSlot = if (useFirst) 5 else 0

        // Items get ids relative to the channel block. With useFirst, i = 2 reads tmr:on[7] but
        // yields id 2, and its off side yields id 102.
        for (i in 0..4) {
            val onEta = (statesMap["tmr:on[${startSlot + i}]"] as? Number)?.toInt() ?: -1
            val offEta = (statesMap["tmr:off[${startSlot + i}]"] as? Number)?.toInt() ?: -1
            if (onEta != -1 && onEta != 0) {
                val timer = Timer(onEta)
                // A timer is kept only if its relay() agrees with the channel: 1 for the first
                // channel, any other value for the second.
                if ((timer.relay() == 1) == useFirst) items.add(TimerHolderItem(i, i, true, timer))
            }
            if (offEta != -1 && offEta != 0) {
                val timer = Timer(offEta)
                if ((timer.relay() == 1) == useFirst) items.add(TimerHolderItem(100 + i, i, false, timer))
            }
        }
        return items
    }

    /**
     * Add timer to all online devices in the group.
     * For groups with 2-channel devices: only use timer slots and value of the device's channel.
     * Entities are matched to devices by naturalId.
     */
    override suspend fun addTimer(isOnOff: Boolean, timer: Timer) = withContext(dispatcherIO) {
        val entities = groupmentInteractor.getDevicesOfGroup(naturalId)
        val devices = DeviceManager.getDevices(entities.map { it.naturalId })
        // The group takes the two-channel path if any single entity is two-channel, even when the
        // others are single-channel.
        val groupIs2Channel = entities.any { DeviceType.is2Channeled(it.type) }

        if (groupIs2Channel) {
            // Group has 2-channel devices - use the slots and value of the device's channel
            val groupment = groupmentInteractor.getGroupment(naturalId) ?: return@withContext
            devices.forEach { device ->
                if (!device.isOnline) return@forEach
                val entitiesForDevice = entities.filter { it.naturalId == device.naturalId }
                // A device counts as first channel when any of its entities' ids is in firstChIds.
                // All entities sharing the device's naturalId are checked together.
                val deviceInFirstChannel = groupment.firstChIds.intersect(entitiesForDevice.map { it.id }.toSet()).isNotEmpty()
                val deviceInSecondChannel = groupment.secondChIds.intersect(entitiesForDevice.filter { it.deviceType.is2Channeled() }.map {
                    val channelDevice = DeviceEntityRepository.getDeviceByNaturalId(it.houseId, it.naturalId, "0")
                    if (channelDevice != null) channelDevice.id ?: "" else it.id
                }.toSet()).isNotEmpty()

                val deviceIsSingleChannel = entitiesForDevice.none { DeviceType.is2Channeled(it.type) }

                // Slot ranges per device. First channel starts at 5 with end 10. A single-channel
                // device outside the first channel starts at 0 with end 10. A two-channel device
                // in the second channel starts at 0 with end 5.
                val slotRangeStart = if (deviceInFirstChannel) 5 else 0
                // Single-channel devices in a mixed group may use every slot, since no other
                // channel competes for them.
                val slotRangeEnd = if (deviceIsSingleChannel || deviceInFirstChannel) 10 else 5

                // A null slot means the device is left without this timer, and no error is raised.
                val ind = device.findSlotForTimer(isOnOff, slotRangeStart, slotRangeEnd)
                if (ind != null) {
                    // Channel 1 is the first channel and channel 0 is everything else, matching
                    // relay() == 1 in loadRelayTimers.
                    val channel = if (deviceInFirstChannel) 1 else 0
                    val map = LinkedHashMap<String, Any>()
                    val key = if (isOnOff) "tmr:on[$ind]" else "tmr:off[$ind]"
                    map[key] = timer.getValueForChannel(channel)
                    // The write runs in RequestManager's scope, so addTimer returns without
                    // waiting for it, and a failed write does not reach the caller.
                    RequestManager.requestManagerScope.launch { addTimerRequestFirst(device, map) }
                }
            }
        } else {
            // No 2-channel devices in the group - use any free slot
            devices.forEach { device ->
                if (!device.isOnline) return@forEach
                val ind = device.findSlotForTimer(isOnOff, 0, 10)
                if (ind != null) {
                    val map = LinkedHashMap<String, Any>()
                    val key = if (isOnOff) "tmr:on[$ind]" else "tmr:off[$ind]"
                    map[key] = timer.value
                    RequestManager.requestManagerScope.launch { addTimerRequestSecond(device, map) }
                }
            }
        }
    }

    /**
     * Change enabled state of timer in all online devices.
     * Uses initialTimer to identify the timer in each device by matching value,
     * since each device may have the timer on a different slot.
     */
    override suspend fun changeEnabledState(timerId: Int, timerSlot: Int, isOnOff: Boolean, initialTimer: Timer, isEnabledNewState: Boolean) = withContext(dispatcherIO) {
        val entities = groupmentInteractor.getDevicesOfGroup(naturalId)
        val devices = DeviceManager.getDevices(entities.map { it.naturalId })
        val anyDeviceIsTwoChannel = entities.any { DeviceType.is2Channeled(it.type) }
        if (anyDeviceIsTwoChannel) {
            val groupment = groupmentInteractor.getGroupment(naturalId) ?: return@withContext
            devices.forEach { device ->
                if (!device.isOnline) return@forEach
                val entitiesForDevice = entities.filter { it.naturalId == device.naturalId }
                val deviceInFirstChannel = groupment.firstChIds.intersect(entitiesForDevice.map { it.id }.toSet()).isNotEmpty()
                val deviceInSecondChannel = groupment.secondChIds.intersect(entitiesForDevice.filter { it.deviceType.is2Channeled() }.map {
                    val channelDevice = DeviceEntityRepository.getDeviceByNaturalId(it.houseId, it.naturalId, "0")
                    if (channelDevice != null) channelDevice.id ?: "" else it.id
                }.toSet()).isNotEmpty()
                val deviceIs2Channel = entitiesForDevice.any { DeviceType.is2Channeled(it.type) }

                // Find timer slots matching the initialTimer value of the device's channel
                val channel = if (deviceInFirstChannel) 1 else 0
                val map = LinkedHashMap<String, Any>()
                val matchingSlots = ArrayList<Int>()
                for (i in 0..9) {
                    val value = if (isOnOff) device.getTmrOn(i) else device.getTmrOff(i)
                    // Every slot holding this channel's value is updated, so duplicates of the
                    // timer are toggled together.
                    if (value == initialTimer.getValueForChannel(channel)) {
                        matchingSlots.add(i)
                    }
                }
                matchingSlots.forEach { i ->
                    val key = if (isOnOff) "tmr:on[$i]" else "tmr:off[$i]"
                    map[key] = initialTimer.getValueForChannelEnabledState(channel, isEnabledNewState)
                }
                RequestManager.requestManagerScope.launch { changeEnabledStateRequestTwoChannel(device, map) }
            }
        } else {
            // No 2-channel devices in the group - find timer slots matching the initialTimer value
            devices.forEach { device ->
                if (!device.isOnline) return@forEach
                val map = LinkedHashMap<String, Any>()
                val matchingSlots = ArrayList<Int>()
                for (i in 0..9) {
                    val value = if (isOnOff) device.getTmrOn(i) else device.getTmrOff(i)
                    if (value == initialTimer.value) {
                        matchingSlots.add(i)
                    }
                }
                matchingSlots.forEach { i ->
                    val key = if (isOnOff) "tmr:on[$i]" else "tmr:off[$i]"
                    // Single-channel groups always encode the enabled state with channel 0.
                    map[key] = initialTimer.getValueForChannelEnabledState(0, isEnabledNewState)
                }
                RequestManager.requestManagerScope.launch { changeEnabledStateRequestSingleChannel(device, map) }
            }
        }
    }

    override suspend fun editTimer(timerId: Int, timerSlot: Int, prevIsOnOff: Boolean, prevTimer: Timer, newIsOnOff: Boolean, newTimer: Timer): Unit = withContext(dispatcherIO) {
        editTimerWork(prevIsOnOff, newIsOnOff, this@GroupTimersInteractor, prevTimer, newTimer)
    }

    /**
     * Get flow of timers of the group.
     * Uses first online device, handles 2-channel relay filtering.
     */
    override suspend fun getTimersFlow(): Flow<List<TimerHolderItem>> {
        val entities = groupmentInteractor.getDevicesOfGroup(naturalId)
        val devices = DeviceManager.getDevices(entities.map { it.naturalId })
        val groupIs2Channel = entities.any { DeviceType.is2Channeled(it.type) }

        // Timers come from the first online device in the order returned by DeviceManager. If none
        // is online, or it has no matching entity, the flow is empty.
        val firstDevice = devices.firstOrNull { it.isOnline } ?: return emptyFlow()
        val entity = entities.firstOrNull { it.naturalId == firstDevice.naturalId } ?: return emptyFlow()
        val base = getTimersFlowFromDeviceConfigs(firstDevice.naturalId, firstDevice.currentState)
        // groupIs2Channel and entity are fixed when the flow is built. A later change to group
        // membership needs a new flow. The groupment itself is fetched again on each emission.
        return base.map { statesMap ->
            if (groupIs2Channel) loadRelayTimers(statesMap, entity) else parseTimerStates(statesMap)
        }.flowOn(dispatcherIO)
    }

    /**
     * Check if new timer can be created on the first online device of the group.
     * For groups with 2-channel devices, only checks the slots of the device's channel.
     */
    override suspend fun isNewTimerCreationAvailable(): Boolean {
        // A missing groupment returns false even for groups with no two-channel devices.
        val groupment = groupmentInteractor.getGroupment(naturalId) ?: return false
        val entities = groupmentInteractor.getDevicesOfGroup(naturalId)
        val devices = DeviceManager.getDevices(entities.map { it.naturalId })
        val groupIs2Channel = entities.any { DeviceType.is2Channeled(it.type) }

        val firstDevice = devices.firstOrNull { it.isOnline } ?: return false
        val entity = entities.firstOrNull { it.naturalId == firstDevice.naturalId } ?: return false

        if (groupIs2Channel) {
            val useFirst = groupment.firstChIds.contains(entity.id)
            val startSlot = if (useFirst) 5 else 0
            for (i in 0..4) {
                val ti = firstDevice.getTmrOn(startSlot + i)
                val tf = firstDevice.getTmrOff(startSlot + i)
                // A slot counts as free when either its on or its off value is empty. For example,
                // tmr:on[5] = 0 with a set tmr:off[5] returns true.
                if (ti == -1 || ti == 0 || tf == -1 || tf == 0) return true
            }
            return false
        } else {
            for (i in 0..9) {
                val ti = firstDevice.getTmrOn(i)
                val tf = firstDevice.getTmrOff(i)
                if (ti == -1 || ti == 0 || tf == -1 || tf == 0) return true
            }
            return false
        }
    }

    /**
     * Check if the first online device of the group has free slots for Timer Off.
     */
    override suspend fun isTmrOffHasFreeSlots(): Boolean {
        val entities = groupmentInteractor.getDevicesOfGroup(naturalId)
        val devices = DeviceManager.getDevices(entities.map { it.naturalId })
        val firstDevice = devices.firstOrNull { it.isOnline } ?: return false
        // All ten slots are checked regardless of channel, unlike isNewTimerCreationAvailable.
        for (i in 0..9) {
            val value = firstDevice.getTmrOff(i)
            if (value == -1 || value == 0) return true
        }
        return false
    }

    /**
     * Check if the first online device of the group has free slots for Timer On.
     */
    override suspend fun isTmrOnHasFreeSlots(): Boolean {
        val entities = groupmentInteractor.getDevicesOfGroup(naturalId)
        val devices = DeviceManager.getDevices(entities.map { it.naturalId })
        val firstDevice = devices.firstOrNull { it.isOnline } ?: return false
        for (i in 0..9) {
            val value = firstDevice.getTmrOn(i)
            if (value == -1 || value == 0) return true
        }
        return false
    }

    /**
     * Remove timer from all online devices in the group.
     * Timer slots are found by comparing timer values, not by position.
     * For groups with 2-channel devices, values of both channels are matched.
     */
    override suspend fun removeTimer(isOnOff: Boolean, timer: Timer) = withContext(dispatcherIO) {
        val entities = groupmentInteractor.getDevicesOfGroup(naturalId)
        val devices = DeviceManager.getDevices(entities.map { it.naturalId })
        val groupIs2Channel = entities.any { DeviceType.is2Channeled(it.type) }

        if (groupIs2Channel) {
            val groupment = groupmentInteractor.getGroupment(naturalId) ?: return@withContext
            devices.forEach { device ->
                if (!device.isOnline) return@forEach
                val entitiesForDevice = entities.filter { it.naturalId == device.naturalId }
                val deviceInFirstChannel = groupment.firstChIds.intersect(entitiesForDevice.map { it.id }.toSet()).isNotEmpty()
                val deviceInSecondChannel = groupment.secondChIds.intersect(entitiesForDevice.filter { it.deviceType.is2Channeled() }.map {
                    val channelDevice = DeviceEntityRepository.getDeviceByNaturalId(it.houseId, it.naturalId, "0")
                    if (channelDevice != null) channelDevice.id ?: "" else it.id
                }.toSet()).isNotEmpty()
                val deviceIs2Channel = entitiesForDevice.any { DeviceType.is2Channeled(it.type) }

                // Find the slot index by matching the timer value (channel-specific)
                val map = LinkedHashMap<String, Any>()
                val matchingSlots = ArrayList<Int>()
                for (i in 0..9) {
                    if (isOnOff) {
                        val value = device.getTmrOn(i)
                        // A slot matches if it holds the timer's value for either channel, so the
                        // copy on the other channel of a two-channel device is cleared too.
                        if (value == timer.getValueForChannel(0) || value == timer.getValueForChannel(1)) {
                            matchingSlots.add(i)
                        }
                    } else {
                        val value = device.getTmrOff(i)
                        if (value == timer.getValueForChannel(0) || value == timer.getValueForChannel(1)) {
                            matchingSlots.add(i)
                        }
                    }
                }
                matchingSlots.forEach { i ->
                    val key = if (isOnOff) "tmr:on[$i]" else "tmr:off[$i]"
                    // -1 is the same empty marker the readers and the free-slot checks treat as
                    // unused.
                    map[key] = -1
                }
                RequestManager.requestManagerScope.launch { removeTimerRequest(device, map) }
            }
        } else {
            devices.forEach { device ->
                if (!device.isOnline) return@forEach
                val map = LinkedHashMap<String, Any>()
                // Find the slot index by matching the timer value
                val matchingSlots = ArrayList<Int>()
                for (i in 0..9) {
                    val value = if (isOnOff) device.getTmrOn(i) else device.getTmrOff(i)
                    // Every slot with an equal value is cleared, not only the first match.
                    if (value == timer.value) {
                        matchingSlots.add(i)
                    }
                }
                matchingSlots.forEach { i ->
                    val key = if (isOnOff) "tmr:on[$i]" else "tmr:off[$i]"
                    map[key] = -1
                }
                RequestManager.requestManagerScope.launch { sendRemoveTimerRequest(device, map) }
            }
        }
    }
}
