/*
 * Callbacks the video settings screen implements to display mode, volume, rotation and the mode
 * dialog.
 */
package com.valsavo.client.inewcam.ui.settings.video

import com.valsavo.client.base.IView

interface VideoSettingsView : IView {

    fun showVideoModeDialog()

    fun showVideoMode(videomodeRes: Int)

    fun showVolume(volume: Int)

    fun showRotation(enabled: Boolean)
}
