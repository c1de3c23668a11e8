/*
 * Callbacks the presenter uses to drive the relay mode screen: progress, the mode list, power
 * type, max current, relay type dialogs and navigation away.
 */
package com.valsavo.client.modules.settings.device.mode

import com.valsavo.client.base.mvp.MvpView

interface Relay2ModeView : MvpView {
    fun back()
    fun hideProgress()
    fun openProperties(naturalID: String, deviceType: String)
    fun showDC(dc: Boolean)
    fun showDcDialog(dc: Boolean)
    fun showList(list: List<DeviceMode>, relay2Mode: Int)
    fun showMaxCurrentDialog(max: Float)
    fun showMaxI(i: Float)
    fun showModePreselected(modeName: String)
    fun showModeSelected(mode: DeviceMode, relay2Mode: Int)
    fun showProgress()
    fun showRelayModeDialog(mode: Int, isNew: Boolean)
    fun showSwitchMode(mode: String)
    fun setMod(value: String)
}
