/*
 * Callbacks the presenter uses to show the loaded modes, the current mode and the chosen item.
 */
package com.valsavo.client.ui.settings.device.mode

import com.valsavo.client.base.mvp.MvpView

interface DeviceModeView : MvpView {
    fun showModes(modes: List<DeviceMode>)
    fun onModeSelected(item: DeviceMode)
    fun showSelectedMode(s: String)
}
