/*
 * Quiets other network work while a call is active and brings part of it back once the call stops.
 * onActive disconnects the cloud WebSocket client, stops Wi-Fi device listening, drops all local
 * device connections and stops the Yoosee search. onStopped reconnects the WebSocket client in the
 * background and restarts Wi-Fi device listening.
 */
package com.valsavo.client.modules.cameras.fenrofen.call.callmanager.callback

import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.Di
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.utils.coroutines.applicationScope
import kotlin.Lazy
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class DisableRedundantCallProcessFenrofenCallback : EmptyCallCallback<FenrofenCall> () {
    /**
     * Both managers come from Di lazily, so they are resolved on first use inside a callback, not
     * when the callback is built.
     */
    private val wifiDeviceManagerLazy: Lazy<WifiDeviceManager> = Di.inject()
    private val wifiDeviceManager get() = wifiDeviceManagerLazy.value

    private val yooseeLocalManagerLazy: Lazy<YooseeLocalManager> = Di.inject()
    private val yooseeLocalManager get() = yooseeLocalManagerLazy.value


    override fun onActive(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        Timber.tag("[FenrofenCall]").d("DisableRedundantCallProcessFenrofenCallback msgID - ${call.msgID}: onActive")

        // The reason string goes to the client with the disconnect, so logs show it was caused by
        // the call.
        WebSocketCloudClient.instance.disconnect(reason = "CallStarted")
        wifiDeviceManager.stopListeningWifiDevices()
        wifiDeviceManager.disconnectAllDevices() // дисконект от всех локальных

        yooseeLocalManager.stopSearch()
    }

    override fun onStopped(
        call: FenrofenCall,
        state: CallState,
        callHolder: MainCallHolder<FenrofenCall>.CallHolder
    ) {
        Timber.tag("[FenrofenCall]").d("DisableRedundantCallProcessFenrofenCallback msgID - ${call.msgID}: onStopped")

        // The reconnect runs in applicationScope, so onStopped returns without waiting for it, and
        // listening may restart before the reconnect finishes.
        applicationScope.launch {
            WebSocketCloudClient.instance.reconnect(reason = "CallEnd")
        }
        wifiDeviceManager.startListeningWifiDevices()
    }
}
