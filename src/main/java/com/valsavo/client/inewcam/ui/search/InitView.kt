/*
 * Screen operations the camera setup presenter calls to navigate, toggle the Next button, report
 * errors, show loading or retry, and read the typed name.
 */
package com.valsavo.client.inewcam.ui.search

import android.net.wifi.WifiManager
import com.valsavo.client.base.IView

interface InitView : IView {
    fun startChangeRoom()
    fun startMain()
    fun enableButton(enable: Boolean)
    fun finish()
    val name: String?
    fun showError(messageRes: Int)
    fun wifiManager(): WifiManager?
    fun showRetry()
    fun showSetWifiError()
    fun showLoading()
}
