/*
 * Turns the first OneChannelRelayMode in the list, plus an optional InvertedSwitchMode, into the
 * relay:swMode value for one channel of a cached device, and sends it from RequestManager's scope.
 * The stored mode word is read first so that bits unrelated to the mode survive the write.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.absoluteValue

class SetOneChannelRelayDeviceModeUseCase : SetDeviceModeUseCase {

    /**
     * Throws DEVICE_OFFLINE_ERROR when the device is unknown or offline, and also when it is
     * online but the list holds no OneChannelRelayMode, because no job is launched in any of these
     * cases; otherwise it returns once the send is launched, without waiting for it.
     */
    override suspend fun setDeviceMode(deviceNaturalId: String, channel: Int, deviceModes: List<DeviceMode>) {
        val deviceModel = DeviceManager.getDeviceByNaturalId(deviceNaturalId)
        val deviceModeUpdateJob: Job? = deviceModel?.let { device ->
            device.takeIf { it.isOnline }?.run {
                val right = device.deviceType
                // Because of absoluteValue, base relay 2 maps channel 1 to index 0 and channel 0
                // to index 1; other types use the channel as given.
                val getChannal = channel
                // Base relay 2 channels are shifted by one
                val updateChannal = if (right.isBaseRelay2()) {
                    (getChannal - 1).absoluteValue
                } else {
                    getChannal
                }

                val key = String.format(Locale.US, "relay:swMode[%d]", updateChannal)
                // Keep the current bits except the mode (bits 0-1) and the inversion flag (bit 5)
                val templateSwMode = ((device.currentState[key] as Double?)?.toInt() ?: 0) and 0xDC
                // Example: a stored 0x27 masks to 0x04; ButtonMode with inversion gives 2 + 32 =
                // 34, so 38 is sent. Adding acts like OR because the masked bits are exactly those
                // that the mode and flag use, and a missing state entry counts as 0.
                deviceModes.filterIsInstance<OneChannelRelayMode>()
                    .firstOrNull()?.let { mode ->

                        val isInverted = if (mode != ThroughMode) {
                            // A missing InvertedSwitchMode means not inverted, and ThroughMode is
                            // never inverted.
                            deviceModes.filterIsInstance<InvertedSwitchMode>().firstOrNull()?.isEnabled == true
                        } else {
                            false
                        }

                        val updatedMode: Int = when (mode) {
                            ClassicMode -> 0
                            ThroughMode -> 1
                            ButtonMode -> 2
                            BarrierMode -> 3
                        } + (if (isInverted) 32 else 0)

                        RequestManager.requestManagerScope.launch {
                            RequestManager.send(deviceNaturalId, key, templateSwMode + updatedMode)
                        }
                    }
            }
        }

        if (deviceModeUpdateJob == null) {
            error("DEVICE_OFFLINE_ERROR")
        }
    }
}
