/*
 * Contract the presenter uses to drive the settings screen, covering the name, icon, room,
 * progress, errors, the save action's enabled state, icon picking and leaving the screen.
 */
package com.valsavo.client.ui.settings.device.base

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.devices.DeviceView

interface BaseDeviceSettingsView : MvpView {
    fun setProgressVisible(visible: Boolean)
    fun showError(errorText: String)
    fun setDeviceName(deviceName: String)
    fun showDeviceIcon(value: Int)
    fun showRoom(name: String)
    fun onDeviceDeleted()
    fun setRoom(room: String)
    fun showIconPicker(currentView: DeviceView)
    fun navigateBack()
    fun setSaveEnabled(enabled: Boolean)
}
