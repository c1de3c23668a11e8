/*
 * Screen callbacks driven by the video settings presenter; showColorMode takes a string resource
 * id.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.video

import com.valsavo.client.base.mvp.MvpView

interface VideoSettingsView : MvpView {
    fun showVolume(volume: Int)
    fun showColorMode(colorStringRes: Int)
    fun showRotation(rotation: Boolean)
    fun onSettingsSaved()
}
