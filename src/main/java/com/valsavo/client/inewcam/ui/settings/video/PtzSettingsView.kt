/*
 * Callbacks through which the PTZ presenter shows device state and opens the interval picker.
 */
package com.valsavo.client.inewcam.ui.settings.video

import com.valsavo.client.base.IView

interface PtzSettingsView: IView {
    fun showSettingsEnabled(enabled: Boolean)
    fun showPtzBackSwitch(turnOn: Boolean)
    fun showAutocalibText(resId: Int)
    fun showAutocalibDialog(defIndex: Int)
}
