/*
 * Pauses background device traffic while a call is active and restores part of it when the call
 * stops. On activation it closes the cloud socket, stops Wi-Fi device listening, drops all Wi-Fi
 * devices and halts the Yoosee local search. On stop it reopens the socket and resumes listening.
 */
package com.valsavo.client.modules.iot.calls.callmanager.callback

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.SipCall
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class DisableRedundantCallProcessCallback : EmptyCallCallback<SipCall>() {
    private val wifiDeviceManager: WifiDeviceManager by Di.inject()

    private val yooseeLocalManager: YooseeLocalManager by Di.inject()

    override fun onActive(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        Timber.tag("[IOTCall]").d("DisableRedundantCallProcessCallback")

        // The string is passed to disconnect as the reason for this disconnect; reconnect below
        // gets its own reason.
        WebSocketCloudClient.instance.disconnect("CallStarted")
        wifiDeviceManager.stopListeningWifiDevices()
        // Listening is stopped first, so no newly found device is connected while the current ones
        // are dropped.
        wifiDeviceManager.disconnectAllDevices()
        yooseeLocalManager.stopSearch()
    }

    override fun onStopped(call: SipCall, state: CallState, callHolder: MainCallHolder<SipCall>.CallHolder) {
        // The reconnect runs in a coroutine on the application scope, while Wi-Fi listening
        // restarts at once on the caller's thread.
        applicationScope.launch {
            WebSocketCloudClient.instance.reconnect("CallEnd")
        }

        // Only listening resumes here; the disconnected devices and the Yoosee search are left as
        // they were.
        wifiDeviceManager.startListeningWifiDevices()
    }
}
