/*
 * Receives the mode list, the preselected mode name and the chosen mode from the presenter.
 */
package com.valsavo.client.modules.settings.device.mode

import com.valsavo.client.base.mvp.MvpView

interface DeviceModeView : MvpView {

    fun showList(list: List<DeviceMode>)
    fun showModePreselected(modeName: String)
    fun showModeSelected(mode: DeviceMode)

}
