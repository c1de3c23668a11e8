/*
 * Callbacks that drive the relay mode screen: filling the mode list and selection, opening the
 * mode, current-type and max-current dialogs, showing progress, returning a result and leaving the
 * screen.
 */
package com.valsavo.client.ui.settings.device.mode

import com.valsavo.client.base.mvp.MvpView

interface Relay2ModeView : MvpView {
    fun showMode(mode: String)

    fun showModes(data: List<DeviceMode>, currentMode: Int)

    fun returnModeResult(data: String)

    fun showModeDialog(currentMode: Int, newDesign: Boolean)

    fun applyMode(data: DeviceMode, currentMode: Int)

    fun showCurrentTypeDialog(isDc: Boolean)

    fun showModeName(name: String)

    fun showMaxCurrent(data: Float)

    fun showPowerType(isDc: Boolean)

    fun exitScreen()

    fun showProgress()

    fun hideProgress()

    fun openProperties()

    fun showMaxCurrentDialog(max: Float)
}
