/*
 * Defines what a presenter can ask of the camera search screen: panel states, the access point
 * list, Wi-Fi access, an error notice and the hand-off to camera setup.
 */
package com.valsavo.client.inewcam.ui.search

import android.net.wifi.WifiManager

import com.valsavo.client.base.pulsing_add.PulsingAddingView

interface SearchINewCamView : PulsingAddingView {

    enum class State {
        Preparation, Search, FoundAP, MultipleAP, Connecting
    }

    fun wifiManager(): WifiManager
    fun showState(state: State)
    fun setAp(ap: List<String>)
    fun initCamera(id: String)
    fun openWiFiSettings()
    fun btnEnable(en: Boolean)
    fun showErrorMsg()
}
