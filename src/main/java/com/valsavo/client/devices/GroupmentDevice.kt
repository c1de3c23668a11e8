/*
 * Combines the real devices of one group into a single switchable unit with a combined
 * availability state, an on flag and a summed pact. Members arrive one at a time through
 * putDevice. The first member sets availability and the on flag outright, and later members can
 * only move availability to partial or raise the flag. Live device state is looked up in
 * DeviceManager by device ID. enableDevices sends switch requests through RequestManager, with one
 * batch per physical device.
 */
package com.valsavo.client.devices

import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.room.entities.GroupmentEntity
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager

class GroupmentDevice(groupmentEntity: GroupmentEntity) : RealDevice(groupmentEntity) {
    val firstChannelIds: List<String> = groupmentEntity.firstChIds
    val secondChannelIds: List<String> = groupmentEntity.secondChIds
    private val devices: MutableList<RealDevice> = mutableListOf()
    /**
     * Running sum of the members' pact values built in putDevice; setPact overwrites it directly.
     */
    private var pact: Float = 0.0f
    var isEnabled: Boolean = false
        private set
    /**
     * Holds one of the STATE_ constants from the companion object.
     */
    var isAvailable = STATE_AV
        private set
    val groupType: DeviceType = DeviceType.fromString(groupmentEntity.type)

    fun getDevicesCount(): Int {
        return devices.size
    }

    fun getDevicesIds() = devices.map { it.deviceID }

    fun getPact(): Float {
        return pact
    }

    fun setPact(pact: Float) {
        this.pact = pact
    }

    fun putDevice(realDevice: RealDevice) {
        if (devices.isEmpty()) {
            putFirstDevice(realDevice)
            return
        }
        val routerDevice = DeviceManager.getDevice(realDevice.deviceID)
        val isOnline = routerDevice?.isOnline ?: false
        // Once members disagree on online status, availability becomes partial, e.g. an offline
        // first member (UNAV) followed by an online one gives AV_PART. The DIFF and AV_PART states
        // are left unchanged here.
        if (isAvailable == STATE_UNAV && isOnline)
            isAvailable = STATE_AV_PART
        if (isAvailable == STATE_AV && !isOnline)
            isAvailable = STATE_AV_PART
        // The flag only ever rises: any online member that is on sets it, and an off or offline
        // member never clears it.
        isEnabled = isEnabled || (isOnline && isEnabled(realDevice))
        pact += getPact(realDevice)
        devices.add(realDevice)
    }

    private fun putFirstDevice(realDevice: RealDevice) {
        val device = DeviceManager.getDevice(realDevice.deviceID)
        val isOnlineGroupDevice = device?.isOnline ?: false
        isAvailable = if (isOnlineGroupDevice) STATE_AV else STATE_UNAV
        // An offline first member counts as off whatever its cached power state.
        isEnabled = if (isOnlineGroupDevice) isEnabled(realDevice) else false
        pact += getPact(realDevice)
        devices.add(realDevice)
    }

    fun enableDevices(enable: Boolean) {
        // Grouping by deviceID lets a physical device that hosts several group entries be handled
        // once.
        val groups = devices.groupBy { it.deviceID }
        groups.forEach { entry -> enableDevice(enable, entry.key, entry.value) }
        // The flag takes the requested value even when offline devices were skipped.
        isEnabled = enable
    }

    /**
     * Only moves between AV and DIFF; partial or unavailable groups ignore it.
     */
    fun setDiff(diff: Boolean) {
        if (isAvailable == STATE_AV && diff)
            isAvailable = STATE_DIFF
        else if (isAvailable == STATE_DIFF && !diff)
            isAvailable = STATE_AV
    }

    private fun enableDevice(enable: Boolean, deviceId: String, listDevs: List<RealDevice>) {
        val device = DeviceManager.getDevice(deviceId)
        // Unknown or offline devices are skipped without sending anything.
        if (device == null || !device.isOnline) return
        val channels = ArrayList<String>()
        // Several group entries on one physical device: switch both relay channels together
        if (listDevs.size > 1) {
            channels.add("relay:on[1]")
            channels.add("relay:on[0]")
            // Maps each channel key to the enable value in insertion order, so both channels go
            // out in one request.
            val request = channels.associateWithTo(LinkedHashMap<String, Any>()) { enable }
            RequestManager.getInstance().sendRequest(deviceId, request)
            return
        }
        val realDevice = listDevs.first()
        // The command is chosen by this group's inherited deviceType, not by the member's own
        // type.
        if (deviceType == null) return
        when (deviceType) {
            DeviceType.WifiLamp, DeviceType.WifiLightBand -> {
                RequestManager.getInstance().sendRequest((device as WifiLamp).deviceId, "lamp:on[0]", enable)
            }
            DeviceType.WifiRele1k, DeviceType.WifiRele2k, DeviceType.WifiOutlet, DeviceType.WallSwitch1, DeviceType.WallSwitch2 -> {
                device as WifiRele
                var invert = false
                if (device.deviceType != null) {
                    if (DeviceType.is2Channeled(device.deviceType)) {
                        // invert is true when "member is module 1" equals "type has inverted
                        // channels", e.g. module "0" on a non-inverted type gives false == false,
                        // so true.
                        invert = ("1" == realDevice.moduleName) == DeviceType.isChannelsInverted(deviceType!!.key)
                    }
                }
                // Channel 1 is used only when inverted and the member's idInHouse is listed in
                // firstChannelIds; otherwise channel 0.
                val command = if (invert && firstChannelIds.contains(realDevice.idInHouse)) "relay:on[1]" else "relay:on[0]"
                RequestManager.getInstance().sendRequest(realDevice.deviceID, command, enable)
            }
            else -> {}
        }
    }

    private fun getPact(realDevice: RealDevice): Float {
        val pact: Float
        // The safe cast yields null for non-relay devices, which then contribute 0.
        val device = DeviceManager.getDevice(realDevice.deviceID) as? WifiRele
        if (deviceType == null) return 0f
        when (deviceType) {
            DeviceType.WifiRele1k, DeviceType.WifiRele2k, DeviceType.WifiOutlet -> {
                pact = device?.pact ?: 0f
            }
            else -> pact = 0f
        }
        return pact
    }

    private fun isEnabled(realDevice: RealDevice): Boolean {
        val device = DeviceManager.getDevice(realDevice.deviceID)
        if (deviceType == null) return false
        when (deviceType) {
            DeviceType.WifiLamp, DeviceType.WifiLightBand -> {
                return (device as WifiLamp).powerLamp
            }
            DeviceType.WifiRele1k, DeviceType.WifiRele2k, DeviceType.WifiOutlet, DeviceType.WallSwitch1 -> {
                device as WifiRele
                // Module "1" of a two-channel device reads the second relay; every other case
                // reads the first.
                val invert = device.deviceType != null && DeviceType.is2Channeled(device.deviceType) && "1" == realDevice.moduleName
                return (!invert && device.isPowerRelay) || (invert && device.isPowerRelay2)
            }
            DeviceType.WallSwitch2 -> {
                if (device is WifiRele)
                    // Either relay being on counts as on; a non-relay device falls through to
                    // false.
                    return device.isPowerRelay || device.isPowerRelay2
            }
            else -> {}
        }
        return false
    }

    /**
     * Availability states stored in isAvailable.
     */
    companion object {
        const val STATE_AV = 1
        const val STATE_AV_PART = 2
        const val STATE_UNAV = 3
        const val STATE_DIFF = 4
    }
}
