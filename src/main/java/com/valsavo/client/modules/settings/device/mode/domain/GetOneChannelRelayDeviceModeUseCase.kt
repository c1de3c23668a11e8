/*
 * Decodes a one-channel relay's stored switch-mode number, read from the live state of an online
 * device, into mode objects. An unknown or offline device throws IllegalStateException with
 * DEVICE_OFFLINE_ERROR.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import java.util.Locale
import kotlin.math.abs

class GetOneChannelRelayDeviceModeUseCase : GetDeviceModesUseCase {

    override suspend fun getModes(deviceNaturalId: String, channel: Int): List<DeviceMode> {
        val device = DeviceManager.getDeviceByNaturalId(deviceNaturalId)
            ?.takeIf { it.isOnline }
            ?: error(DEVICE_OFFLINE_ERROR)

        fun key(channel: Int) = String.format(Locale.US, "relay:swMode[%d]", channel)
        // Base relay 2 types swap channels: 0 reads index 1, 1 reads index 0.
        val mappedChannel = channel.takeIf { !device.deviceType.isBaseRelay2() }
            ?: abs(channel - 1)
        val mode = (device.currentState[key(mappedChannel)] as Double?)?.toInt() ?: 0
        return buildList {
            var switchMode: OneChannelRelayMode? = null
            // Example: 34 (0b100010) gives ButtonMode from the low bits and inversion enabled from
            // bit 5.
            when (mode and 0b011) {
                0b000 -> switchMode = ClassicMode
                0b001 -> switchMode = ThroughMode
                0b010 -> switchMode = ButtonMode
                0b011 -> switchMode = BarrierMode
            }
            if (switchMode != null) add(switchMode)
            add(InvertedSwitchMode(isEnabled = mode and 0b100000 == 0b100000))
        }
    }
}
