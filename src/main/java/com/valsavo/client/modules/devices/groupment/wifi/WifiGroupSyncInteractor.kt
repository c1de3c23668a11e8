/*
 * Keeps the Wi-Fi devices of a group in step with one pattern device by sending each device only
 * the values that differ from the pattern. syncGroup loads the group and its online devices, picks
 * the pattern and its channel from the ordered channeled id list, then calls syncDeviceWithGroup
 * for each device with channel 1, 2 or 0. syncDeviceWithGroup builds a diff map through
 * getRequestMapToSync and launches a send only when the map is non-empty. A separate path,
 * getDevIdsWithChannelsToRemove followed by removeTimers, turns entities into (naturalId, channel)
 * pairs and sends requests that reset their timer slots to -1.
 */
package com.valsavo.client.modules.devices.groupment.wifi

import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamp
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay1k
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.group.GroupmentInteractor
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * groupId drives the queries in syncGroup and getRequestMapToSync; getDevIdsWithChannelsToRemove
 * uses its own groupId parameter instead.
 */
class WifiGroupSyncInteractor(val groupId: String) {
    private val groupmentInteractor = GroupmentInteractor()

    /**
     * Returns request keys such as "tmr:on[3]" or "relay:on[0]", mapped to the pattern's values,
     * only where the device differs. Timer entries are computed first for every group type, but
     * some branches below return a fresh empty map, which drops them too.
     */
    private suspend fun getRequestMapToSync(
        group: Groupment,
        pattern: WifiDevice,
        device: WifiDevice,
        patternChannel: Int,
        deviceChannel: Int
    ): LinkedHashMap<String, Any> {
        val groupDevices = groupmentInteractor.getDevicesOfGroup(groupId)

        val request = LinkedHashMap<String, Any>()

        // Slots per channel: 10 unless any group device is a 2k relay, then 5, so a two-channel
        // relay splits its 10 slots between channels.
        val totalTmrCnt = run {
            val types = groupDevices.map { it.type }
            if (types.isEmpty() || types.none { it.isWifiRelay2k() }) 10 else 5
        }

        for (i in 0 until 10) {
            // Past the per-channel count, only a channel-0 device has its leftover slots cleared,
            // and only those not already -1; channel 1 and 2 devices leave them alone.
            if (i >= totalTmrCnt) {
                if (deviceChannel == 0) {
                    if (device.getTmrOff(i) != -1) {
                        request[String.format(Locale.US, "tmr:off[%d]", i)] = -1
                    }

                    if (device.getTmrOn(i) != -1) {
                        request[String.format(Locale.US, "tmr:on[%d]", i)] = -1
                    }
                }
            } else {
                // Timers of the first channel are shifted by 5
                val deviceTmrIdx = i + 5 * (if (deviceChannel == 1) 1 else 0)
                // The pattern's index is shifted by its own channel. For example, with pattern
                // channel 1 and i = 2, pattern slot 7 is compared, but the request writes the
                // device's own slot index.
                val patternTmrIdx = i + 5 * (if (patternChannel == 1) 1 else 0)

                // Example: i = 2, device channel 2, pattern channel 1: device slot 2 is compared
                // with pattern slot 7, and a mismatch writes pattern slot 7's value under
                // "tmr:off[2]".
                if (device.getTmrOff(deviceTmrIdx) != pattern.getTmrOff(patternTmrIdx)) {
                    request[String.format(Locale.US, "tmr:off[%d]", deviceTmrIdx)] =
                        pattern.getTmrOff(patternTmrIdx)
                }

                if (device.getTmrOn(deviceTmrIdx) != pattern.getTmrOn(patternTmrIdx)) {
                    request[String.format(Locale.US, "tmr:on[%d]", deviceTmrIdx)] =
                        pattern.getTmrOn(patternTmrIdx)
                }
            }
        }

        // When the device is the pattern (by ==) on the same channel, only timer differences are
        // returned and the state fields below are skipped.
        if (device == pattern && patternChannel == deviceChannel) return request

        // If either device is not a WifiLamp, the whole map, timer entries included, is discarded
        // and nothing will be sent.
        if (group.type.isRgbLamp()) {
            val deviceLamp = device as? WifiLamp ?: return LinkedHashMap()
            val patternLamp = pattern as? WifiLamp ?: return LinkedHashMap()

            if (deviceLamp.powerLamp != patternLamp.powerLamp) {
                request["lamp:on[0]"] = patternLamp.powerLamp
            }

            if (deviceLamp.brightnessR != patternLamp.brightnessR) {
                request["lamp:R[0]"] = patternLamp.brightnessR
            }

            if (deviceLamp.brightnessG != patternLamp.brightnessG) {
                request["lamp:G[0]"] = patternLamp.brightnessG
            }

            if (deviceLamp.brightnessB != patternLamp.brightnessB) {
                request["lamp:B[0]"] = patternLamp.brightnessB
            }

            if (deviceLamp.brightnessW != patternLamp.brightnessW) {
                request["lamp:W[0]"] = patternLamp.brightnessW
            }

            if (deviceLamp.brightness != patternLamp.brightness) {
                request["lamp:brightness[0]"] = patternLamp.brightness
            }
        } else if (group.type.isWifiRelay2k()
            || DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(group.type),
                DeviceType.WallSwitch2
            )
            || group.type.isWifiRelay1k()
        ) {
            // These casts throw if either device is not a WifiRele.
            val deviceRele = device as WifiRele
            val patternRele = pattern as WifiRele

            // On/off is read per channel through isChannelOn, so the pattern and the device may be
            // compared on different channels.
            val patternOnOff = when {
                isChannelOn(patternRele, patternChannel) -> true
                else -> false
            }

            val deviceOnOff = when {
                isChannelOn(deviceRele, deviceChannel) -> true
                else -> false
            }

            // The key index follows the device channel: channel 1 writes "relay:on[1]", channels 0
            // and 2 write "relay:on[0]". Example: pattern channel on, device channel 1 off gives
            // "relay:on[1]" = true.
            if (deviceOnOff != patternOnOff) {
                if (deviceChannel == 1) request["relay:on[1]"] =
                    patternOnOff else request["relay:on[0]"] = patternOnOff
            }
        } else if (group.type.isOutletDevicesTypes()) {
            val deviceRele = device as WifiRele
            val patternRele = pattern as WifiRele

            if (deviceRele.isPowerRelay != patternRele.isPowerRelay) {
                request["relay:on[0]"] = patternRele.isPowerRelay
            }
            if (deviceRele.rgbLvlOff != patternRele.rgbLvlOff) {
                request["rgb:level[0]"] = patternRele.rgbLvlOff
            }
            if (deviceRele.rgbLvlOn != patternRele.rgbLvlOn) {
                request["rgb:level[1]"] = patternRele.rgbLvlOn
            }
        } else if (DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(group.type),
                DeviceType.WallSwitch1
            )
        ) {
            val deviceRele = device as WifiRele
            val patternRele = pattern as WifiRele

            if (deviceRele.isPowerRelay != patternRele.isPowerRelay) {
                request["relay:on[0]"] = patternRele.isPowerRelay
            }
            if (deviceRele.isPowerRelay1 != patternRele.isPowerRelay1) {
                request["relay:on[1]"] = patternRele.isPowerRelay1
            }
        } else {
            // Any other group type yields an empty map, so syncDeviceWithGroup sends nothing.
            return LinkedHashMap()
        }

        return request
    }

    /**
     * Lamps report powerLamp for any channel. For relays, channel 1 reads isPowerRelay and channel
     * 2 reads isPowerRelay1, swapped when DeviceType.isChannelsInverted is true; any other channel
     * reads isPowerRelay. Channels 1 and 2 throw if deviceType is null.
     */
    private fun isChannelOn(device: WifiDevice, channel: Int): Boolean {
        return when {
            device is WifiLamp -> device.powerLamp
            channel == 1 -> if (DeviceType.isChannelsInverted(device.deviceType!!)) {
                (device as WifiRele).isPowerRelay1
            } else {
                (device as WifiRele).isPowerRelay
            }

            channel == 2 -> if (DeviceType.isChannelsInverted(device.deviceType!!)) {
                (device as WifiRele).isPowerRelay
            } else {
                (device as WifiRele).isPowerRelay1
            }

            else -> (device as WifiRele).isPowerRelay
        }
    }

    private suspend fun syncDeviceWithGroup(
        group: Groupment,
        patternDevice: WifiDevice,
        device: WifiDevice,
        patternChannel: Int,
        deviceChannel: Int
    ) {

        val requestMap: LinkedHashMap<String, Any> =
            getRequestMapToSync(group, patternDevice, device, patternChannel, deviceChannel)

        if (requestMap.isNotEmpty()) {
            // The send runs in RequestManager's scope, so this method returns without waiting for
            // it and does not see whether it succeeds.
            RequestManager.requestManagerScope.launch {
                RequestManager.send(device.naturalId, requestMap)
            }
        }
    }

    /**
     * Returns an empty list if the group is not found. Each entity gives (naturalId, 1) if in
     * firstChIds and (naturalId, 2) if in secondChIds, or (naturalId, 0) if in neither; an entity
     * in both lists yields two pairs.
     */
    suspend fun getDevIdsWithChannelsToRemove(
        groupId: String,
        entities: List<WifiDeviceEntity>,
    ): List<Pair<String, Int>> {
        val group: Groupment =
            groupmentInteractor.getGroupment(groupId) ?: return emptyList()
        val result = mutableListOf<Pair<String, Int>>()
        entities.forEach { device: WifiDeviceEntity ->
            var hasChannel = false
            if (group.firstChIds.contains(device.id)) {
                result.add(Pair(device.naturalId, 1))
                hasChannel = true
            }
            if (group.secondChIds.contains(device.id)) {
                result.add(Pair(device.naturalId, 2))
            } else if (!hasChannel) {
                result.add(Pair(device.naturalId, 0))
            }
        }
        return result
    }

    /**
     * Sends one request per pair, so a device listed for both channels gets two separate requests.
     */
    suspend fun removeTimers(devIdsWithChannels: List<Pair<String, Int>>) {
        devIdsWithChannels.forEach { pair ->
            val requestMap = LinkedHashMap<String, Any>()
            val ch = pair.second
            for (i in 0..10) {
                // Slots 0 to 10 inclusive are considered: channel 1 resets slots 5–10, channel 2
                // resets slots 0–4, and any other channel resets all eleven.
                if ((i >= 5 || ch != 1) && (i < 5 || ch != 2)) {
                    request(requestMap, i)
                }
            }

            RequestManager.requestManagerScope.launch {
                RequestManager.send(pair.first, requestMap)
            }
        }
    }

    /**
     * Both the off and on entries of slot i are set to -1, the same value getRequestMapToSync
     * writes when it clears a slot.
     */
    private fun request(requestMap: LinkedHashMap<String, Any>, i: Int) {
        requestMap[String.format(Locale.US, "tmr:off[%d]", i)] = -1
        requestMap[String.format(Locale.US, "tmr:on[%d]", i)] = -1
    }

    /**
     * Returns silently if the group is missing, if no entry of devIdsInHouseChanneled matches an
     * online group device, or if a later lookup fails. The order of that list therefore decides
     * which device is the pattern.
     */
    suspend fun syncGroup(devIdsInHouseChanneled: List<String>) {
        val group: Groupment =
            groupmentInteractor.getGroupment(groupId) ?: return
        val groupDevices: List<WifiDeviceEntity> =
            groupmentInteractor.getDevicesOfGroup(groupId)

        val loadedDevices: List<WifiDevice> =
            DeviceManager.getDevices(groupDevices.map { d -> d.naturalId })

        val onlineDevices: List<WifiDevice> = loadedDevices.filter { d -> d.isOnline }

        // Entities are kept only when a loaded device with the same naturalId is online, so
        // offline devices are neither pattern nor target.
        val onlineGroupDevices: List<WifiDeviceEntity> =
            groupDevices.filter { d -> onlineDevices.any { it.naturalId == d.naturalId } }

        val groupDevIds: List<String?> = onlineGroupDevices.map { d -> d.id }

        // Each entry is reduced with cleanDeviceId before matching, and the first online match is
        // used; the pattern channel comes from cleanChannel of that same entry.
        val firstOnlineDevIdIndex = devIdsInHouseChanneled.indexOfFirst {
            groupDevIds.contains(groupmentInteractor.cleanDeviceId(it))
        }
        if (firstOnlineDevIdIndex == -1) return

        val firstDevIdToSync = (onlineGroupDevices.firstOrNull {
            it.id == groupmentInteractor.cleanDeviceId(
                devIdsInHouseChanneled[firstOnlineDevIdIndex]
            )
        } ?: return).naturalId
        val patternDevice =
            onlineDevices.firstOrNull { it.naturalId == firstDevIdToSync } ?: return
        val patternChannel = groupmentInteractor.cleanChannel(
            devIdsInHouseChanneled[firstOnlineDevIdIndex]
        )

        onlineDevices.forEach { device ->
            val deviceId =
                onlineGroupDevices.firstOrNull { it.naturalId == device.naturalId }?.id
                    ?: return@forEach
            if (!device.isOnline) return@forEach

            if (group.firstChIds.contains(deviceId) && group.secondChIds.contains(deviceId)) {
                // The pattern device itself syncs only its other channel from the pattern channel:
                // pattern channel 2 targets channel 1, otherwise channel 2. Example: pattern entry
                // on channel 1 of a two-channel switch makes its channel 2 follow channel 1.
                if (device == patternDevice) {
                    syncDeviceWithGroup(
                        group,
                        patternDevice,
                        device,
                        patternChannel,
                        if (patternChannel == 2) 1 else 2
                    )
                    return@forEach
                } else {
                    syncDeviceWithGroup(group, patternDevice, device, patternChannel, 1)
                    syncDeviceWithGroup(group, patternDevice, device, patternChannel, 2)
                }
            }
            // The target channel is 1 if the device is in firstChIds, else 2 if in secondChIds,
            // else 0, which getRequestMapToSync treats as the whole device.
            syncDeviceWithGroup(group, patternDevice, device, patternChannel,
                if (group.firstChIds.contains(deviceId)) {
                    1
                } else if (group.secondChIds.contains(deviceId)) {
                    2
                } else 0)
        }
    }
}
