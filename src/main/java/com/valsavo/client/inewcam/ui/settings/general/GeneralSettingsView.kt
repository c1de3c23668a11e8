/*
 * Declares the two screen actions the general settings presenter can request.
 */
package com.valsavo.client.inewcam.ui.settings.general

import com.valsavo.client.base.IView

interface GeneralSettingsView : IView {
    fun showTimeDialog()
    fun showWiFiSettings()
}
