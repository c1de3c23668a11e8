/*
 * Pushes one group member's current state to the other online members of a Wi-Fi device group, and
 * clears timers from devices leaving it. The constructor loads the group and its device entities
 * once, and every method reuses them. syncGroup picks a pattern device and channel, then calls
 * syncDeviceWithGroup once per target channel. That call builds a diff map in getRequestMapToSync
 * and sends it through RequestManager. Removal is a two-step flow: getDevIdsWithChannelsToRemove
 * produces (deviceID, channel) pairs, which removeTimers then consumes.
 */
package com.valsavo.client.interactors.wifi

import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.room.entities.GroupmentEntity
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager

class WifiGroupSyncInteractor(val groupId: String) {

    private val groupmentInteractor = GroupmentInteractor()
    /**
     * getGroupment must find a group for groupId, or construction throws NullPointerException.
     */
    private val group: GroupmentEntity = groupmentInteractor.getGroupment(groupId)!!
    /**
     * This snapshot is taken at construction and not refreshed, so later group changes need a new
     * instance.
     */
    private val entities = groupmentInteractor.getDevicesOfGroup(groupId)

    fun syncGroup(devIdsInHouseChanneled: List<String>) {

        // Null and offline devices are dropped here, so only reachable devices can become the
        // pattern or a target.
        val devices = DeviceManager.getDevices(entities.map { it.deviceID })
            .filter { it?.isOnline() == true }
        val supportedDevices = entities.filter {
            devices.map { d -> d.deviceId }.contains(it.deviceID)
        }

        // The first channeled id whose cleaned id matches a supported entity becomes the pattern,
        // so the order of devIdsInHouseChanneled decides the source.
        val patternIdChanneled = devIdsInHouseChanneled.firstOrNull {
            supportedDevices.map { e -> e.idInHouse }.contains(groupmentInteractor.cleanDeviceId(it))
        }

        // Если в группе нет таких устройств, просто выходим
        if ( patternIdChanneled == null ) return

        val patternEntity = supportedDevices.firstOrNull {
            it.idInHouse == groupmentInteractor.cleanDeviceId(patternIdChanneled)
        } ?: return

        val pattern = devices.firstOrNull { it.deviceId == patternEntity.deviceID } ?: return

        // The channel suffix of the pattern id is later mapped to the timer slot half and relay
        // index read from the pattern.
        val patternChannel = groupmentInteractor.cleanChannel(patternIdChanneled)

        // The pattern device is visited too, but syncing it onto its own channel yields no command
        // (see getRequestMapToSync).
        devices.filter { it.isOnline() }.forEach { device ->
            supportedDevices.firstOrNull { it.deviceID == device.deviceId }?.let { entity ->
                entity.idInHouse?.let { idInHouse ->

                    if ( group.firstChIds.contains(idInHouse) && group.secondChIds.contains(idInHouse) ) {

                        // если мы то же устройство, с которого тянем, синхронизируем для него другой канал
                        if ( device == pattern ) {
                            // A device listed on both channels copies its pattern channel onto its
                            // other one: patternChannel 1 gives 2, and anything else gives 1.
                            val devChannel = if ( patternChannel == 2 ) 1 else 2
                            syncDeviceWithGroup(pattern, device, patternChannel, devChannel)
                            return@let
                        }
                        else {
                            // для обоих каналов пробуем включить одинаковые настройки
                            syncDeviceWithGroup(pattern, device, patternChannel, 1)
                            syncDeviceWithGroup(pattern, device, patternChannel, 2)
                            return@let
                        }
                    }

                    when {
                        // Channel 1 wins when checked first, but devices on both lists were
                        // already handled above; devices on neither list sync as channel 0.
                        group.firstChIds.contains(idInHouse) -> syncDeviceWithGroup(pattern, device, patternChannel, 1)
                        group.secondChIds.contains(idInHouse) -> syncDeviceWithGroup(pattern, device, patternChannel, 2)
                        else -> syncDeviceWithGroup(pattern, device, patternChannel)
                    }
                }
            }
        }
    }

    fun syncDeviceWithGroup(
        patternDevice: WifiDevice,
        device: WifiDevice,
        patternChannel: Int = 0,
        deviceChannel: Int = 0
    ) {
        val command = getRequestMapToSync(patternDevice, device, patternChannel, deviceChannel)
        // An empty diff means the device already matches the pattern, so no request is sent.
        if ( command.isNotEmpty() ) {
            RequestManager.getInstance().sendRequest(
                device.deviceId,
                command
            )
        }
    }

    /**
     * Each entity yields one pair per channel list it belongs to, or a single channel 0 pair if it
     * belongs to neither. For example, an entity in both lists gives (id, 1) and (id, 2).
     */
    fun getDevIdsWithChannelsToRemove(entities: List<WifiDevicesEntity>): List<Pair<String, Int>> {
        val removes = mutableListOf<Pair<String, Int>>()
        entities.forEach {
            var isAdded = false
            if ( group.firstChIds.contains(it.idInHouse) ) {
                removes.add(Pair(it.deviceID, 1))
                isAdded = true
            }
            if ( group.secondChIds.contains(it.idInHouse) ) {
                removes.add(Pair(it.deviceID, 2))
                isAdded = true
            }
            if ( !isAdded ) {
                removes.add(Pair(it.deviceID, 0))
            }
        }
        return removes
    }

    /**
     * A device on both channels receives two requests, one per pair, each clearing its own half of
     * the slots.
     */
    fun removeTimers(devIdsWithChannels: List<Pair<String, Int>>) {
        devIdsWithChannels.forEach {
            val command = LinkedHashMap<String, Any>()

            val channel = it.second

            // The range covers 10 slots. Channel 1 clears 5..9, channel 2 clears 0..4, and
            // channel 0 clears all of them. The value -1 is the one the sync code treats as an
            // unset timer.
            for (position in 0..9) {
                if (position < 5 && channel == 1) continue
                if (position >= 5 && channel == 2) continue
                command[String.format("tmr:off[%d]", position)] = -1
                command[String.format("tmr:on[%d]", position)] = -1
            }

            RequestManager.getInstance().sendRequest(
                it.first,
                command
            )
        }

        // The repository is cleared once per device, after all requests have been sent, whatever
        // their channels.
        WiFiEntityRepository.clearTimers(devIdsWithChannels.map { it.first }.distinct())
    }

    private fun getRequestMapToSync(
        pattern: WifiDevice,
        device: WifiDevice,
        patternChannel: Int,
        deviceChannel: Int
    ): LinkedHashMap<String, Any> {
        val command = LinkedHashMap<String, Any>()

        // TIMERS
        val deviceTypes = entities.map { it.type }
        // The slot count depends on whether any group entity is a WifiRele2k, not on the type of
        // this device. With such an entity, only positions 0..4 are compared.
        val timersCount = if (deviceTypes.contains(DeviceType.WifiRele2k.key))
            5
        else
            10

        for (position in 0..9) {
            // Slots past timersCount are reset to -1 only for channel 0 devices. For example, with
            // a WifiRele2k in the group, a channel 0 device whose tmr:off[7] is 20 gets tmr:off[7]
            // = -1. Channel-bound devices leave these slots alone.
            if (position >= timersCount) {
                if (deviceChannel == 0) {
                    if (device.getTmrOff(position) != -1)
                        command[String.format("tmr:off[%d]", position)] = -1
                    if (device.getTmrOn(position) != -1)
                        command[String.format("tmr:on[%d]", position)] = -1
                }
                continue
            }

            // Channel 1 reads the upper half of the slots. For example, with deviceChannel 1,
            // patternChannel 2 and position 3, device slot 8 is compared with pattern slot 3, and
            // the result is written under key index 8.
            val devTimerPosition = position + if (deviceChannel == 1) 5 else 0
            val patternTimerPosition = position + if (patternChannel == 1) 5 else 0

            if (device.getTmrOff(devTimerPosition) != pattern.getTmrOff(patternTimerPosition))
                command[String.format("tmr:off[%d]", devTimerPosition)] =
                    pattern.getTmrOff(patternTimerPosition)
            if (device.getTmrOn(devTimerPosition) != pattern.getTmrOn(patternTimerPosition))
                command[String.format("tmr:on[%d]", devTimerPosition)] =
                    pattern.getTmrOn(patternTimerPosition)
        }

        // For the same device on the same channel, the compared slots are identical, so this
        // returns an empty map and no relay or lamp state is touched.
        if (device == pattern && patternChannel == deviceChannel) {
            return command
        }

        // group.type selects the casts below, and a member of another class throws
        // ClassCastException. Any unlisted type returns an empty map, discarding the timer diffs
        // too.
        when (DeviceType.fromString(group.type)) {
            // Both relays are copied as they are, whatever the channels.
            DeviceType.WallSwitch1 -> {
                device as WifiRele
                pattern as WifiRele
                if (device.isPowerRelay != pattern.isPowerRelay)
                    command["relay:on[0]"] = pattern.isPowerRelay
                if (device.isPowerRelay2 != pattern.isPowerRelay2)
                    command["relay:on[1]"] = pattern.isPowerRelay2
            }
            // The outlet copies relay 0 and the two RGB levels, which are stored under indices 0
            // for off and 1 for on.
            DeviceType.WifiOutlet -> {
                device as WifiRele
                pattern as WifiRele
                if (device.isPowerRelay != pattern.isPowerRelay)
                    command["relay:on[0]"] = pattern.isPowerRelay
                if (device.rgbLvlOff != pattern.rgbLvlOff)
                    command["rgb:level[0]"] = pattern.rgbLvlOff
                if (device.rgbLvlOn != pattern.rgbLvlOn)
                    command["rgb:level[1]"] = pattern.rgbLvlOn
            }
            // Each lamp field that differs from the pattern is copied, including power. Channels
            // play no part here.
            DeviceType.WifiLamp, DeviceType.WifiLightBand -> {
                device as WifiLamp
                pattern as WifiLamp
                if (device.powerLamp != pattern.powerLamp)
                    command["lamp:on[0]"] = pattern.powerLamp
                if (device.brightnessR != pattern.brightnessR)
                    command["lamp:R[0]"] = pattern.brightnessR
                if (device.brightnessG != pattern.brightnessG)
                    command["lamp:G[0]"] = pattern.brightnessG
                if (device.brightnessB != pattern.brightnessB)
                    command["lamp:B[0]"] = pattern.brightnessB
                if (device.brightnessW != pattern.brightnessW)
                    command["lamp:W[0]"] = pattern.brightnessW
                if (device.brightness != pattern.brightness)
                    command["lamp:brightness[0]"] = pattern.brightness
            }
            // The power state is read from the pattern's channel and written to the device's
            // channel. For example, deviceChannel 2 on a non-inverted device writes relay:on[1],
            // while channel 0 always writes relay:on[0].
            DeviceType.WifiRele1k, DeviceType.WifiRele2k, DeviceType.WallSwitch2 -> {
                device as WifiRele
                pattern as WifiRele
                val deviceCh1 = isDeviceOn(pattern, patternChannel)
                if (isDeviceOn(device, deviceChannel) != deviceCh1) {
                    // The relay index follows the one isDeviceOn reads for the channel.
                    val inverted = DeviceType.isChannelsInverted(device.getDeviceType())
                    if ((deviceChannel == 1 && inverted) || (deviceChannel == 2 && !inverted)) command["relay:on[1]"] = deviceCh1
                    else command["relay:on[0]"] = deviceCh1
                }
            }
            else -> return LinkedHashMap()
        }

        return command
    }

    /**
     * For lamps, the channel is ignored and the single power flag is returned. For relays, channel
     * 1 and channel 2 swap relays when the type is inverted, and channel 0 or any other value
     * reads isPowerRelay.
     */
    private fun isDeviceOn(device: WifiDevice, channel: Int): Boolean {
        return when ( device ) {
            is WifiLamp -> device.powerLamp
            else -> {
                device as WifiRele
                when ( channel ) {
                    1 -> if ( DeviceType.isChannelsInverted(device.getDeviceType()) )
                        device.isPowerRelay2
                    else
                        device.isPowerRelay
                    2 -> if ( DeviceType.isChannelsInverted(device.getDeviceType()) )
                        device.isPowerRelay
                    else
                        device.isPowerRelay2
                    else -> device.isPowerRelay
                }
            }
        }
    }
}
