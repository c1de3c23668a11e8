/*
 * Streams a camera's MAC address into a producer channel. It listens for the same IP-info reply
 * action that the IP producer uses, reads the macaddress extra from it, and unregisters when the
 * channel closes.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.YooseeManager

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import timber.log.Timber

internal suspend fun ProducerScope<String>.produceMacInfo(interactor: YooseeAboutInteractor, camEntity: YooseeCamEntity) {
    val macReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "com.valsavo.client.RET_GET_DEVICE_IP_INFO" -> {
                    // A reply without a macaddress extra is skipped, so no null is ever sent.
                    val macAddress = intent.getStringExtra("macaddress")
                        ?: return
                    Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_DEVICE_IP_INFO $macAddress")
                    // The send does not suspend, and a value the channel cannot take is lost.
                    trySend(macAddress)
                }
            }
        }
    }
    val filter = IntentFilter()
    filter.addAction("com.valsavo.client.RET_GET_DEVICE_IP_INFO")
    // The receiver is registered before the request so that an early reply is still caught.
    interactor.localBroadcastManager.registerReceiver(macReceiver, filter)
    YooseeManager.getDeviceIpAndMacInfo(camEntity)
    // On close or cancellation the receiver is removed and stops sending.
    awaitClose {
        interactor.localBroadcastManager.unregisterReceiver(macReceiver)
    }
}
