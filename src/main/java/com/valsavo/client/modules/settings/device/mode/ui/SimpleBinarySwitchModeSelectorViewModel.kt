/*
 * Keeps one simple binary switch mode for a device channel. Loaded modes are filtered into
 * modeState, the public property exposes that same flow, and modesToSave reads it back as the list
 * to save.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import com.valsavo.client.modules.settings.device.mode.domain.DeviceMode
import com.valsavo.client.modules.settings.device.mode.domain.GetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SimpleBinarySwitchMode
import kotlinx.coroutines.flow.MutableStateFlow

class SimpleBinarySwitchModeSelectorViewModel(
    getDeviceModesUseCase: GetSimpleBinarySwitchDeviceModeUseCase,
    setDeviceModeUseCase: SetSimpleBinarySwitchDeviceModeUseCase,
    deviceNaturalId: String,
    channel: Int,
) : AbstractDeviceModeSelectorViewModel(getDeviceModesUseCase, setDeviceModeUseCase, deviceNaturalId, channel) {

    /**
     * Stays null until handleDeviceModes finds a matching mode.
     */
    private val modeState: MutableStateFlow<SimpleBinarySwitchMode?> = MutableStateFlow(null)

    /**
     * This is the same mutable flow, so a value written through it is what modesToSave returns.
     */
    val simpleBinarySwitchMode: MutableStateFlow<SimpleBinarySwitchMode?>
        get() = modeState

    override fun handleDeviceModes(modes: List<DeviceMode>) {
        // Only the first binary switch mode is kept; nothing is emitted if there is none
        modes.filterIsInstance<SimpleBinarySwitchMode>().firstOrNull()?.let { modeState.tryEmit(it) }
    }

    /**
     * A null state yields an empty list; a set mode yields a one-element list.
     */
    override fun modesToSave(): List<SimpleBinarySwitchMode> = modeState.value?.let { listOf(it) } ?: emptyList()
}
