/*
 * Declares the callbacks a presenter uses to switch the Wi-Fi device search screen between states,
 * enable its button, and close it.
 */
package com.valsavo.client.ui.search_device

import com.valsavo.client.base.pulsing_add.MultiPulsingAddingView

interface SearchWifiDeviceView : MultiPulsingAddingView {
    fun showError()
    fun showAlertFoundDoubleDevice()
    fun showDebugDescription(text: String)
    fun showSearch()
    fun showDeviceAdded(deviceId: String)
    fun btnEnable(en: Boolean)
    fun finish()
}
