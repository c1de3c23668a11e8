/*
 * Mode selector for a two-channel relay device. It passes its use cases, device id and channel to
 * AbstractDeviceModeSelectorViewModel and overrides two hooks. handleDeviceModes stores a received
 * relay mode in mainMode, and modesToSave turns mainMode back into a list.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import com.valsavo.client.modules.settings.device.mode.domain.DeviceMode
import com.valsavo.client.modules.settings.device.mode.domain.GetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.TwoChannelRelayMode
import kotlinx.coroutines.flow.MutableStateFlow

class TwoChannelRelayModeSelectorViewModel: AbstractDeviceModeSelectorViewModel {
    constructor(
        getDeviceModesUseCase: GetTwoChannelRelayDeviceModeUseCase,
        setDeviceModeUseCase: SetTwoChannelRelayDeviceModeUseCase,
        deviceNaturalId: String,
        channel: Int
    ) : super(getDeviceModesUseCase, setDeviceModeUseCase, deviceNaturalId, channel)

    val mainMode = MutableStateFlow<TwoChannelRelayMode?>(null)

    override fun handleDeviceModes(modes: List<DeviceMode>) {
        // Modes that are not TwoChannelRelayMode are ignored. With no match, mainMode keeps its
        // old value. tryEmit on a MutableStateFlow sets the value.
        modes.filterIsInstance(TwoChannelRelayMode::class.java).firstOrNull()?.let { mainMode.tryEmit(it) }
    }

    /**
     * A null mode gives an empty list, and a set mode gives a one-element list.
     */
    override fun modesToSave(): List<TwoChannelRelayMode> =
        mainMode.value?.let { listOf(it) } ?: listOf()
}
