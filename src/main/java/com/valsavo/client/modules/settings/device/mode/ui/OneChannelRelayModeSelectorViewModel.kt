/*
 * Holds a one-channel relay's switch mode and inverted-switch mode in two state flows:
 * handleDeviceModes fills them from loaded modes, and modesToSave reads them back.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import com.valsavo.client.modules.settings.device.mode.domain.DeviceMode
import com.valsavo.client.modules.settings.device.mode.domain.GetOneChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.InvertedSwitchMode
import com.valsavo.client.modules.settings.device.mode.domain.OneChannelRelayMode
import com.valsavo.client.modules.settings.device.mode.domain.SetOneChannelRelayDeviceModeUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class OneChannelRelayModeSelectorViewModel(
    getDeviceModesUseCase: GetOneChannelRelayDeviceModeUseCase,
    setDeviceModeUseCase: SetOneChannelRelayDeviceModeUseCase,
    deviceNaturalId: String,
    channel: Int
) : AbstractDeviceModeSelectorViewModel(getDeviceModesUseCase, setDeviceModeUseCase, deviceNaturalId, channel) {
    val switchMode: MutableStateFlow<OneChannelRelayMode?> = MutableStateFlow(value = null)
    val inverseSwitchMode: MutableStateFlow<InvertedSwitchMode?> = MutableStateFlow(value = null)

    override fun handleDeviceModes(modes: List<DeviceMode>) {
        // Only the first mode of each kind is taken; a missing kind leaves its flow at its
        // previous value rather than null.
        modes.filterIsInstance<OneChannelRelayMode>().firstOrNull()?.let { 
            switchMode.tryEmit(it)
        }
        modes.filterIsInstance<InvertedSwitchMode>().firstOrNull()?.let {
            inverseSwitchMode.tryEmit(it)
        }
    }

    override fun modesToSave(): List<DeviceMode> {
        // Null flows are skipped, so the list holds zero to two modes, switch mode first; with
        // only the inverted mode set, it is the sole entry.
        return mutableListOf<DeviceMode>().apply {
            switchMode.value?.let(::add)
            inverseSwitchMode.value?.let(::add)
        }.toList()
    }
}
