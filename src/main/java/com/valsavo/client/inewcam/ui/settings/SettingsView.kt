/*
 * Declares the callbacks the presenter calls to show a camera's name and room, toggle PTZ and the
 * settings enabled state, and open dialogs or sub-settings screens.
 */
package com.valsavo.client.inewcam.ui.settings

import com.valsavo.client.base.IView

interface SettingsView : IView {
    fun showDeviceName(name: String)
    fun enablePtz(show: Boolean)
    fun showDeviceRoom(room: String)
    fun showRenameDeviceDialog()
    fun showMotionsSenserSettings()
    fun showGeneralSettings()
    fun showRecordsSettings()
    fun showVideoSettings()
    fun showPtzSettings()
    fun showDefenceModeSettings()
    fun showFirmwareUpdateSettings()
    fun showTransitionSetting()
    fun showDeviceTransitionScreen()
    fun startChangeRoom(room: String)
    fun showRemoveCameraDialog()
    /**
     * Receives each connection value on the main thread, starting with the value current at bind.
     */
    fun showSettingsEnabled(enabled: Boolean)
}
