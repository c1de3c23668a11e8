/*
 * Combines the devices of one Groupment into a single switchable unit. Callers feed members one at
 * a time through putDevice, which builds up the summed pact, an availability state and an enabled
 * flag by looking up each device's live model in IDeviceManager by naturalId. enableDevices then
 * groups the members by naturalId and sends relay or lamp commands through IRequestManager,
 * launched on the coroutine scope named "RequestManagerScope"; offline devices are skipped.
 * setDiff moves availability between the available and diff states, and the remaining properties
 * read straight from the Groupment entity.
 */
package com.valsavo.client.base.devices.group

import com.valsavo.client.base.devices.base.IBaseGroupDevice
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isRelayControlScreenDevices
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamp
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay1k
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.di.interfaces.IDeviceManager
import com.valsavo.client.di.interfaces.IRequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class GroupmentDevice(
    val group: Groupment,
) : IBaseGroupDevice {

    /**
     * Running total built by putDevice; only outlet and relay-control-screen relays add to it, and
     * every other member adds 0.
     */
    var pact: Float = 0f

    /**
     * Holds one of the STATE_* values from the companion; putFirstDevice sets it from the first
     * member, and putDevice, setDiff and nothing else change it afterwards.
     */
    private var availability: Int = STATE_AV
        set(value) {
            field = value
        }
    /**
     * While members are added, becomes true once any online member reads as enabled; enableDevices
     * then overwrites it with the requested value, even for members that were skipped as offline.
     */
    var isEnabled: Boolean = false
        private set

    val groupId: String
        get() = group.id

    val isAvailable: Int
        get() = availability

    val groupType: DeviceType
        get() = DeviceType.fromString(group.type)

    val groupName: String
        get() = group.name

    val groupView: DeviceView
        get() = DeviceView.fromString(group.image) ?: UNKNOWN_DEVICE

    val modelName: Nothing?
        get() = null

    /**
     * The pact is added before the empty check, so the first member is counted too. Availability
     * moves only toward partial: UNAV plus an online member gives AV_PART, and AV plus an offline
     * member gives AV_PART. For example, an offline first member followed by an online one ends at
     * AV_PART. AV_PART and DIFF are left unchanged.
     */
    fun putDevice(device: Device) {
        pact += getDevicePact(device)

        if (devices.isEmpty()) {
            putFirstDevice(device)
            return
        }

        // A naturalId unknown to the manager yields null, which is treated as offline.
        val devType = object : KoinComponent {
            val value: IDeviceManager by inject()
        }.value.getDeviceByNaturalId(
            device.naturalId
        )

        val online = devType?.isOnline ?: false

        if (availability == STATE_UNAV && online) availability = STATE_AV_PART
        if (availability == STATE_AV && !online) availability = STATE_AV_PART

        // Uses OR, so one enabled member keeps the flag true for the rest of the additions.
        isEnabled = isEnabled || (online && isDeviceEnabled(device))

        devices += device
    }

    /**
     * private region
     */

    private val devices = mutableListOf<Device>()
    /**
     * Read from the entity once, when the object is constructed.
     */
    private val firstChildIds = group.firstChIds

    /**
     * Any model that is not a WifiRele, or a relay of another type, contributes 0f.
     */
    private fun getDevicePact(device: Device): Float {
        val deviceMon = object : KoinComponent {
            val value: IDeviceManager by inject()
        }.value.getDeviceByNaturalId(device.naturalId)
        val isRele = deviceMon as? WifiRele
        return if (isRele?.deviceType.isOutletDevicesTypes() || isRele?.deviceType.isRelayControlScreenDevices()) {
            isRele?.pact ?: 0f
        } else {
            0f
        }
    }

    /**
     * Derives on/off from the live model. RGB lamps read powerLamp, single-switch relay types read
     * one channel, and WallSwitch2 counts as on if either channel is on. Any other type, or an
     * unknown device, gives false.
     */
    private fun isDeviceEnabled(device: Device): Boolean {
        val deviceMon = object : KoinComponent {
            val value: IDeviceManager by inject()
        }.value.getDeviceByNaturalId(device.naturalId)

        return when {
            deviceMon?.deviceType.isRgbLamp() -> {
                (deviceMon as? WifiLamp)?.powerLamp ?: false
            }

            deviceMon?.deviceType.isOutletDevicesTypes() || deviceMon?.deviceType.isWifiRelay1k() || deviceMon?.deviceType.isWifiRelay2k() || DeviceType.isTypeOf(deviceMon?.deviceType?.let { DeviceType.deviceTypeFromString(it) }, DeviceType.WallSwitch1) -> {
                val isRele = deviceMon as WifiRele

                // A two-channel device in mode "0" or empty reads isPowerRelay1 (its channels are
                // swapped, as isPowerOn reads them); any other device here reads isPowerRelay.
                val isCommonChannel = isRele.deviceType?.let {
                    DeviceType.fromString(deviceMon.deviceType).is2Channeled() &&
                            (device.deviceMode == "0" || device.deviceMode.isEmpty())
                } ?: false

                (isCommonChannel && isRele.isPowerRelay1) || (!isCommonChannel && isRele.isPowerRelay)
            }

            // The `is WifiRele` check makes the cast below always succeed.
            DeviceType.isTypeOf(deviceMon?.deviceType?.let { DeviceType.deviceTypeFromString(it) }, DeviceType.WallSwitch2) &&
                    deviceMon is WifiRele -> {
                val isRele = deviceMon as WifiRele
                isRele.isPowerRelay || isRele.isPowerRelay1
            }

            else -> {
                false
            }
        }
    }

    /**
     * Starts availability fresh from this member alone: online gives STATE_AV, and offline gives
     * STATE_UNAV with isEnabled false.
     */
    private fun putFirstDevice(device: Device) {
        val devType = object : KoinComponent {
            val value: IDeviceManager by inject()
        }.value.getDeviceByNaturalId(
            device.naturalId
        )

        val online = devType?.isOnline ?: false

        availability = if (online) STATE_AV else STATE_UNAV
        isEnabled = if (online) isDeviceEnabled(device) else false

        devices += device
    }

    /**
     * public GroupmentDevice logic region
     */

    fun enableDevices(enable: Boolean, partDeviceOnline: (Boolean) -> Unit) {
        // group by natural id
        devices.groupBy { it.naturalId }.forEach { grouped ->
            enableByNaturalId(enable, grouped.key, grouped.value)
        }

        // notify partDeviceOnline
        partDeviceOnline(availability == STATE_AV_PART)

        // notify real state
        isEnabled = enable
    }

    /**
     * Nothing is sent when the model is missing or offline. When several group members share one
     * naturalId, both channels of that device are switched in a single request. Otherwise the
     * command depends on the device type.
     */
    private fun enableByNaturalId(enable: Boolean, naturalId: String, deviceCombined: List<Device>) {
        val deviceType = object : KoinComponent {
            val value: IDeviceManager by inject()
        }.value.getDeviceByNaturalId(naturalId)
        if (deviceType?.isOnline != true) {
            return
        }

        // For example, two Device rows sharing one naturalId produce one send carrying relay:on[1]
        // and relay:on[0], both set to enable.
        if (deviceCombined.size > 1) {
            object : KoinComponent {
                val value: CoroutineScope = get(named("RequestManagerScope"))
            }.value.launch {
                object : KoinComponent {
                    val value: IRequestManager by inject()
                }.value.send(
                    naturalId,
                    linkedMapOf(
                        "relay:on[${1}]" to enable,
                        "relay:on[${0}]" to enable
                    )
                )
            }
            return
        }

        // groupBy never produces an empty list, so first() always has an element.
        val device = deviceCombined.first()

        when {
            // Channel 1 is chosen only for a two-channel type that is in firstChildIds and whose
            // "mode is 0 or empty" matches isChannelsInverted of the entity's type. Example: mode
            // "0" with an inverted type gives true == true, so relay:on[1] is used. Mode "1" with
            // an inverted type gives false == true, so relay:on[0] is used.
            deviceType.deviceType.isOutletDevicesTypes() || deviceType.deviceType.isRelayControlScreenDevices() -> {
                val isRele = deviceType as WifiRele

                // switch channel for and power relay
                val relKey: String = if (
                    isRele.deviceType != null &&
                    DeviceType.fromString(deviceType.deviceType).is2Channeled() &&
                    (device.deviceMode == "0" || device.deviceMode.isEmpty()) ==
                    DeviceType.fromString(device.type).isChannelsInverted() &&
                    // device is among the group's first-channel ids
                    firstChildIds.contains(device.id)
                ) {
                    "relay:on[1]"
                } else {
                    "relay:on[0]"
                }

                object : KoinComponent {
                    val value: CoroutineScope = get(named("RequestManagerScope"))
                }.value.launch {
                    object : KoinComponent {
                        val value: IRequestManager by inject()
                    }.value.send(
                        device.naturalId, relKey, enable
                    )
                }
            }

            // Sends lamp:on[0] only when the model really is a WifiLamp; types matching no branch
            // send nothing.
            deviceType.deviceType.isRgbLamp() -> {
                (deviceType as? WifiLamp)?.let {
                    object : KoinComponent {
                        val value: CoroutineScope = get(named("RequestManagerScope"))
                    }.value.launch {
                        object : KoinComponent {
                            val value: IRequestManager by inject()
                        }.value.send(
                            it.naturalId, "lamp:on[0]", enable
                        )
                    }
                }
            }
        }
    }

    val hidden: Boolean?
        get() = group.hidden

    val globalPosition: Int
        get() = group.globalPosition

    /**
     * A null favorite in the entity reads as false.
     */
    val favorite: Boolean
        get() = group.favorite ?: false

    val favoritePosition: Int
        get() = group.favoritePosition

    val roomName: String
        get() = group.roomName

    val isGroup: Boolean
        get() = true

    /**
     * Only AV and DIFF swap with each other; partial and unavailable groups ignore diff entirely.
     */
    fun setDiff(diff: Boolean) {
        when {
            availability == STATE_AV && diff -> {
                availability = STATE_DIFF
            }

            availability == STATE_DIFF && !diff -> {
                availability = STATE_AV
            }
        }
    }

    /**
     * Availability codes are held in availability and exposed through isAvailable; enableDevices
     * reports AV_PART to its callback as partial online.
     */
    companion object {
        const val STATE_AV = 1
        const val STATE_AV_PART = 2
        const val STATE_UNAV = 3
        const val STATE_DIFF = 4
    }
}
