/*
 * Reads a Yoosee camera's Wi-Fi name, signal strength and time zone from broadcasts. Each flow
 * registers a BroadcastReceiver on the given Context for specific reply actions and then starts a
 * request through P2PHandler or YooseeManager. Matching replies become flow values until the
 * collector cancels and awaitClose unregisters the receiver. getNetworkName depends on
 * lastNetworkQuality, an instance field set by a net-type reply; a Wi-Fi list reply only yields a
 * name once that field holds 1.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.p2p.core.P2PHandler
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.utils.TimeZoneSettingsDialog
import com.valsavo.client.modules.cameras.yoosee.YooseeManager

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

/**
 * The Context passed as localBroadcastManager is used directly for registerReceiver and
 * unregisterReceiver.
 */
class YooseeAboutInteractor(
    private val localBroadcastManager: Context
) {

    // Last network type reported by the camera: 0 is LAN, 1 is Wi-Fi
    private var lastNetworkQuality = 0

    /**
     * Listens for two reply actions. A net-type reply stores its type and emits "LAN" for 0; a
     * Wi-Fi list reply emits names[iCurrentId] only when the index is valid and the stored type is
     * 1. Because the field starts at 0, a Wi-Fi reply that comes before a net-type reply of 1
     * emits nothing.
     */
    fun getNetworkName(camEntity: YooseeCamEntity) = callbackFlow {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    "com.valsavo.client.RET_GET_WIFI" -> {
                        val iCurrentId = intent.getIntExtra("iCurrentId", -1)
                        val names: Array<out String> =
                            intent.getStringArrayExtra("names") ?: return
                        Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_WIFI $names")
                        if (iCurrentId != -1 && names.size > iCurrentId && lastNetworkQuality == 1) {
                            trySend(names[iCurrentId])
                        }
                    }
                    "com.valsavo.client.RET_GET_NET_TYPE" -> {
                        lastNetworkQuality = intent.getIntExtra("type", -1)
                        Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_NET_TYPE $lastNetworkQuality")
                        if (lastNetworkQuality == 0) {
                            trySend("LAN")
                        }
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.RET_GET_NET_TYPE")
        intentFilter.addAction("com.valsavo.client.RET_GET_WIFI")
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)

        Timber.tag("[Yoosee]")
            .w("P2PHandler.getInstance().getWifiList ${camEntity.naturalId}")
        // Requests the Wi-Fi list with the password passed through EntryPassword; the flow's
        // values come only from broadcasts handled by the receiver above.
        P2PHandler.getInstance()
            .getWifiList(
                camEntity.naturalId,
                P2PHandler.getInstance().EntryPassword(camEntity.password),
                0
            )
        // Unregisters when the collector cancels; until then the flow stays open and emits on each
        // matching reply.
        awaitClose {
            localBroadcastManager.unregisterReceiver(broadcastReceiver)
        }
    }

    /**
     * Makes the same request as getNetworkName, but reads only the Wi-Fi list reply and does not
     * check lastNetworkQuality.
     */
    fun getNetworkQuality(camEntity: YooseeCamEntity) = callbackFlow {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    "com.valsavo.client.RET_GET_WIFI" -> {
                        val iCurrentId = intent.getIntExtra("iCurrentId", -1)
                        val iStrength = intent.getIntArrayExtra("iStrength") ?: return
                        Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_WIFI $iCurrentId $iStrength")
                        // An index of -1 or one past the end of the strength array sends nothing;
                        // otherwise the strength at that index goes through mapNetworkQuality.
                        if (iCurrentId != -1 && iStrength.size > iCurrentId) {
                            trySend(mapNetworkQuality(iStrength[iCurrentId]))
                        }
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.RET_GET_WIFI")
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)

        Timber.tag("[Yoosee]")
            .w("P2PHandler.getInstance().getWifiList ${camEntity.naturalId}")
        P2PHandler.getInstance()
            .getWifiList(
                camEntity.naturalId,
                P2PHandler.getInstance().EntryPassword(camEntity.password),
                0
            )
        awaitClose {
            localBroadcastManager.unregisterReceiver(broadcastReceiver)
        }
    }

    fun getTimeZone(camEntity: YooseeCamEntity) = callbackFlow {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    "com.valsavo.client.RET_GET_TIME_ZONE" -> {
                        val state = intent.getIntExtra("state", -1)
                        Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_TIME_ZONE $state")
                        // Emits the position of state in yooseeTimezoneIndexes as text; a state
                        // not in that list gives "-1".
                        trySend(TimeZoneSettingsDialog.yooseeTimezoneIndexes.indexOf(state).toString())
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.RET_GET_TIME_ZONE")
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)

        // Called only after the receiver is registered, so any RET_GET_TIME_ZONE broadcast that
        // follows reaches it.
        YooseeManager.getOtherSettings(camEntity)
        awaitClose {
            localBroadcastManager.unregisterReceiver(broadcastReceiver)
        }
    }
}
