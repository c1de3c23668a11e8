/*
 * Callbacks the presenter uses to show requisites and connection state, and to open a QR code.
 */
package com.valsavo.client.modules.settings.cc

import com.valsavo.client.base.mvp.MvpView

interface CCSettingsView : MvpView {
    fun showRequisites(pin: String?, qr: String?, homekit: String?)
    fun openQR(qr: String)
    fun showConnected(connected: Boolean)
}
