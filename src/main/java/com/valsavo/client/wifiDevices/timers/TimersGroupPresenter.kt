/*
 * Shows and edits the timers of a device group by reading them from the first online member and
 * merging in the timer lists stored on that member's entity. It then writes the edited timers back
 * to every online member of the group. The constructor loads the group, its entities, the live
 * devices and the active house once, and all later calls reuse them. updateTimers fills the
 * inherited timers list, and saveTimers sends whatever that list holds at call time as indexed
 * tmr:on and tmr:off keys. If any member is a WifiRele2k, both paths switch to a layout of five
 * slots per channel.
 */
package com.valsavo.client.wifiDevices.timers

import android.os.Bundle

import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.House
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.room.entities.GroupmentEntity
import com.valsavo.client.wifiDevices.localModels.devices.Timer
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager

class TimersGroupPresenter(args: Bundle) : TimersPresenter(args) {

    /**
     * The default layout has ten slots per direction. The relay layout has five slots per channel,
     * and the first channel is shifted by the offset, so it uses indices 5..9 while the other
     * channel uses 0..4.
     */
    companion object {
        const val MAX_TIMERS_COUNT_FOR_2CH_RELAY = 5
        const val OFFSET_FOR_FIRST_CH = 5
        const val MAX_TIMERS_COUNT_DEFAULT = 10
    }

    private val id = args.getString("id")!!
    private val groupInteractor = GroupmentInteractor()

    private val group: GroupmentEntity = groupInteractor.getGroupment(id)!!
    private val deviceEntities: List<WifiDevicesEntity> = groupInteractor.getDevicesOfGroup(id)
    /**
     * The list may hold nulls, and every loop below skips them.
     */
    private val devices: List<WifiDevice?> = DeviceManager.getDevices(deviceEntities.map { it.deviceID })
    private val house: House = HouseManager.getInstance().onlyActiveHouse()

    /**
     * One WifiRele2k member is enough to put the whole group on the relay layout. Members of other
     * types are then handled as isDefault in saveRelayTimers.
     */
    private val hasRelay2 = deviceEntities.map { it.type }.contains(DeviceType.WifiRele2k.key)

    /**
     * If no member is online, or the online member has no matching entity, timers stay cleared and
     * the view is not touched.
     */
    override fun updateTimers() {
        timers.clear()

        // Only the first online device is read; the other members are not queried.
        val device = devices.firstOrNull { it != null && it.isOnline }
        if (device != null) {
            val deviceEntity = deviceEntities.firstOrNull { it.deviceID == device.deviceId}

            if (deviceEntity != null) {
                if (hasRelay2) {
                    loadRelayTimers(device, deviceEntity)
                } else {
                    loadNormalTimers(device, deviceEntity)
                }

                // The list is sorted before it is counted and handed to the view, and the save
                // paths rely on this order when they assign slots.
                timers.sort()
                countTimers()
                view?.setTimers(timers)

                if (timers.isEmpty()) {
                    view?.showEmptyView()
                } else {
                    view?.showTimersView()
                }
            }
        }
    }

    private fun loadNormalTimers(device: WifiDevice, deviceEntity: WifiDevicesEntity) {
        // Slots holding -1 or 0 are skipped, so only set slots become timers.
        for (i in 0 until MAX_TIMERS_COUNT_DEFAULT) {
            val on = device.getTmrOn(i)
            val off = device.getTmrOff(i)

            if (on != -1 && on != 0) {
                timers.add(Timer(on, true))
            }

            if (off != -1 && off != 0) {
                timers.add(Timer(off, false))
            }
        }

        // Stored timers are merged after the device timers, so a stored timer already read from
        // the device stays enabled, and any other stored timer is added disabled.
        addTimers(deviceEntity.onTimers, true, timers)
        addTimers(deviceEntity.offTimers, false, timers)
    }

    /**
     * Parses a comma list: "120,abc,,300" yields timers 120 and 300, because the unparsable pieces
     * are dropped. With isFirst null every timer is kept. Otherwise a timer is kept only when
     * relay() equals 1 exactly when isFirst is true. The contains check uses Timer equality, and
     * it also drops repeats inside the string.
     */
    private fun addTimers(timersStr: String, onOff: Boolean, timers: MutableList<Timer>, isFirst: Boolean? = null) {
        timersStr.split(",")
            .mapNotNull { it.toIntOrNull() }
            .map { Timer(it, onOff) }
            .filter { timer -> isFirst == null || ((timer.relay() == 1) == isFirst) }
            .forEach {
                if (!timers.contains(it)) {
                    it.isEnabled = false
                    timers.add(it)
                }
            }
    }

    private fun loadRelayTimers(device: WifiDevice, deviceEntity: WifiDevicesEntity) {
        // The channel is chosen by the entity's idInHouse being in firstChIds. For example, at i =
        // 2 the first channel reads slot 7 and the other channel reads slot 2.
        val isFirst = group.firstChIds.contains(deviceEntity.idInHouse)
        val offset = if (isFirst) OFFSET_FOR_FIRST_CH else 0

        for (i in 0 until MAX_TIMERS_COUNT_FOR_2CH_RELAY) {
            val on = device.getTmrOn(i + offset)
            val off = device.getTmrOff(i + offset)

            if (on != -1 && on != 0) {
                val timer = Timer(on, true)

                // Timers whose relay() does not match this channel are dropped, even though they
                // were read from this channel's slots.
                if ((timer.relay() == 1) == isFirst) {
                    timers.add(timer)
                }
            }

            if (off != -1 && off != 0) {
                val timer = Timer(off, false)

                if ((timer.relay() == 1) == isFirst) {
                    timers.add(timer)
                }
            }
        }

        addTimers(deviceEntity.onTimers, true, timers, isFirst)
        addTimers(deviceEntity.offTimers, false, timers, isFirst)
    }

    /**
     * Picks the same layout on hasRelay2 that updateTimers used to load the timers.
     */
    override fun saveTimers() {
        if (hasRelay2) {
            saveRelayTimers()
        } else {
            saveNormalTimers()
        }
    }

    private fun saveNormalTimers() {
        val onTimers = arrayListOf<Timer>()
        val offTimers = arrayListOf<Timer>()

        // Only enabled timers are sent, in sorted order: the i-th enabled on timer fills on[i].
        timers.filter { it.isEnabled }.forEach {
            if (it.isOnOff) {
                onTimers.add(it)
            } else {
                offTimers.add(it)
            }
        }

        devices.forEach { device ->
            if (device != null && device.isOnline) {
                val deviceEntity = deviceEntities.firstOrNull { it.deviceID == device.deviceId } ?: return@forEach

                // For example, with three enabled on timers, on[0..2] carry their values and
                // on[3..9] get -1. Enabled timers beyond the tenth are not sent.
                val setTimersMap = linkedMapOf<String, Any>()
                for (i in 0 until MAX_TIMERS_COUNT_DEFAULT) {
                    setTimersMap["tmr:on[$i]"] = onTimers.getOrNull(i)?.value ?: -1

                    setTimersMap["tmr:off[$i]"] = offTimers.getOrNull(i)?.value ?: -1
                }

                RequestManager.getInstance().sendRequest(device.deviceId, setTimersMap)

                // The stored strings keep disabled timers too, so addTimers brings them back as
                // disabled on the next load.
                deviceEntity.onTimers = timers.filter { it.isOnOff }.map { it.value }.joinToString(",")
                deviceEntity.offTimers = timers.filter { it.isOnOff.not() }.map { it.value }.joinToString(",")
                WiFiEntityRepository.saveModification(deviceEntity)

                HouseUploader.uploadDevice(false, house, deviceEntity)
            }
        }
    }

    private fun saveRelayTimers() {
        val onTimers = arrayListOf<Timer>()
        val offTimers = arrayListOf<Timer>()

        timers.filter { it.isEnabled }.forEach {
            if (it.isOnOff) {
                onTimers.add(it)
            } else {
                offTimers.add(it)
            }
        }

        devices.forEach { device ->
            if (device != null && device.isOnline) {
                val deviceEntity = deviceEntities.firstOrNull { it.deviceID == device.deviceId } ?: return@forEach

                val setTimersMap = linkedMapOf<String, Any>()

                // A relay may appear in both lists; the branches below then fill both slot ranges.
                val isFirstChOfThisGroup = group.firstChIds.contains(deviceEntity.idInHouse)
                val isSecondChOfThisGroup = group.secondChIds.contains(deviceEntity.idInHouse)

                val isDefault = deviceEntity.type != DeviceType.WifiRele2k.key

                // Expects each member to be either a non-WifiRele2k device in neither channel
                // list, or a WifiRele2k device in at least one list.
                assert((isDefault != (isFirstChOfThisGroup || isSecondChOfThisGroup)))

                // For each of the five slots: default members and the second channel write indices
                // 0..4 using channel 0 values, and the first channel writes 5..9 using channel 1
                // values.
                for (i in 0 until MAX_TIMERS_COUNT_FOR_2CH_RELAY) {
                    if (isDefault) {
                        setTimersMap["tmr:on[$i]"] = onTimers.getOrNull(i)?.getValueForChannel(0) ?: -1
                        setTimersMap["tmr:off[$i]"] = offTimers.getOrNull(i)?.getValueForChannel(0) ?: -1
                    }

                    if (isFirstChOfThisGroup) {
                        setTimersMap["tmr:on[${i + OFFSET_FOR_FIRST_CH}]"] = onTimers.getOrNull(i)?.getValueForChannel(1) ?: -1
                        setTimersMap["tmr:off[${i + OFFSET_FOR_FIRST_CH}]"] = offTimers.getOrNull(i)?.getValueForChannel(1) ?: -1
                    }

                    if (isSecondChOfThisGroup) {
                        setTimersMap["tmr:on[$i]"] = onTimers.getOrNull(i)?.getValueForChannel(0) ?: -1
                        setTimersMap["tmr:off[$i]"] = offTimers.getOrNull(i)?.getValueForChannel(0) ?: -1
                    }
                }

                RequestManager.getInstance().sendRequest(device.deviceId, setTimersMap)

                // This snapshot shadows the field and includes disabled timers.
                val timers = timers.toList()
                // A member of both channels stores two values per timer, channel 0 then channel 1,
                // so two on timers give four entries.
                if (isFirstChOfThisGroup && isSecondChOfThisGroup) {
                    deviceEntity.onTimers = timers.filter { it.isOnOff }.map {
                        listOf(it.getValueForChannel(0), it.getValueForChannel(1))
                    }.flatten().joinToString(",")

                    deviceEntity.offTimers = timers.filter { it.isOnOff.not() }.map {
                        listOf(it.getValueForChannel(0), it.getValueForChannel(1))
                    }.flatten().joinToString(",")
                } else if (isFirstChOfThisGroup) {
                    deviceEntity.onTimers = timers.filter { it.isOnOff }.map { it.getValueForChannel(1) }.joinToString(",")
                    deviceEntity.offTimers = timers.filter { it.isOnOff.not() }.map { it.getValueForChannel(1) }.joinToString(",")
                } else {
                    deviceEntity.onTimers = timers.filter { it.isOnOff }.map { it.getValueForChannel(0) }.joinToString(",")
                    deviceEntity.offTimers = timers.filter { it.isOnOff.not() }.map { it.getValueForChannel(0) }.joinToString(",")
                }

                WiFiEntityRepository.saveModification(deviceEntity)
                HouseUploader.uploadDevice(false, house, deviceEntity)
            }
        }
    }
}
