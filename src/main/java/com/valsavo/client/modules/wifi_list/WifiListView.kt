package com.valsavo.client.modules.wifi_list

import com.valsavo.client.base.mvp.MvpView

/**
 * Declares what the Wi-Fi list screen offers its presenter: password dialog, feedback, loading and
 * saving states, data refresh and exit.
 */
interface WifiListView : MvpView {
    fun showPasswordDialog(type: Int, ssid: String, savedPassword: String?)
    fun showSuccessSnackbar()
    fun showError()
    fun showLoading(show: Boolean)
    fun showSaving(show: Boolean, ssid: String = "")
    fun updateData(current: Int, size: Int, types: List<Int>, signals: List<Int>, names: List<String>)
    fun showSuccessToastAndExit(newSsid: String)
}
