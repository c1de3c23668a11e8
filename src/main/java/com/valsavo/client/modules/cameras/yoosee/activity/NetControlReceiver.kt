/*
 * Turns the camera's P2P reply broadcasts into state changes and screen updates on
 * NetControlActivity by writing its internal fields and calling its helpers directly. A
 * network-type reply sets the wired/Wi-Fi flags and then asks for the Wi-Fi list. The list reply
 * fills the current-network row and the adapter. Set replies go to showSetResult. Acknowledgement
 * replies can close the screen or ask for the list again, depending on their result code. The
 * activity creates it, registers it in onStart and unregisters it in onStop.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.view.isVisible
import coil.load
import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.modules.wifi_list.WifiData
import timber.log.Timber
import com.valsavo.client.strings.R as RecR

class NetControlReceiver(private val activity: NetControlActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.valsavo.client.RET_GET_NET_TYPE") {
            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_NET_TYPE")
            // A missing extra gives -1, which skips the flag update, but updateView still runs.
            val type = intent.getIntExtra("type", -1)
            // 0 - wired, 1 - Wi-Fi
            if (type == 0 || type == 1) {
                Timber.tag("[Yoosee]")
                    .w("Constants.P2P.RET_GET_NET_TYPE NET_TYPE_WIRED or NET_TYPE_WIFI")
                activity.netTypeLoaded = true
                activity.isWired = type == 0
                activity.isWifi = type == 1
                // The Wi-Fi list is requested only after the type is known, and only if the camera
                // is loaded.
                activity.camEntity?.let { camEntity ->
                    Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getWifiList ${camEntity.naturalId}")
                    P2PHandler.getInstance().getWifiList(
                        camEntity.naturalId,
                        P2PHandler.getInstance().EntryPassword(camEntity.password), 0,
                    )
                }
            }
            activity.updateView()
        } else if (intent.action == "com.valsavo.client.RET_SET_NET_TYPE") {
            Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_NET_TYPE")
            val result = intent.getIntExtra("result", -1)
            // Only 0 counts as success; a missing extra gives -1 and shows the failure toast.
            activity.showSetResult(result == 0)
        } else if (intent.action == "com.valsavo.client.RET_SET_WIFI") {
            Timber.tag("[Yoosee]").e("Constants.P2P.RET_SET_WIFI")
            // Cleared before showing the result so the next list reply hides the spinners.
            activity.wifiPending = false
            val result = intent.getIntExtra("result", -1)
            activity.showSetResult(result == 0)
        } else if (intent.action == "com.valsavo.client.RET_GET_WIFI") {
            Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_WIFI")
            val iCurrentId = intent.getIntExtra("iCurrentId", -1)
            val iCount = intent.getIntExtra("iCount", 0)
            // If any array is missing, the broadcast is dropped with no change on screen.
            val type = intent.getIntArrayExtra("iType") ?: return
            val strength = intent.getIntArrayExtra("iStrength") ?: return
            val names = intent.getStringArrayExtra("names") ?: return
            val wifies = mutableListOf<WifiData>()
            // A reply with zero networks lets the activity check whether the phone is on the
            // camera's access point.
            if (iCount == 0) activity.checkApConnection()
            if (!activity.wifiPending) activity.setWifiListLoading(false)
            // For example, with iCount 3 and iCurrentId 1, the current row shows names[1] and the
            // list gets entries 0 and 2. A default of -1 takes the else branch.
            if (iCurrentId in 0 until iCount) {
                val isOpen = type[iCurrentId] == 0
                activity.binding.tvCurrentWifi.text = names[iCurrentId]
                activity.binding.ivCurrentWifi.load(
                    when (strength[iCurrentId]) {
                        0, 1 -> if (isOpen) R.drawable.ic_wifi_1 else R.drawable.ic_wifi_1_block
                        2 -> if (isOpen) R.drawable.ic_wifi_2 else R.drawable.ic_wifi_2_block
                        3 -> if (isOpen) R.drawable.ic_wifi_3 else R.drawable.ic_wifi_3_block
                        else -> if (isOpen) R.drawable.ic_wifi_4 else R.drawable.ic_wifi_4_block
                    }
                )
                if (!activity.wifiPending) activity.setCurrentWifiLoading(false)
                // The current network is shown separately, so it is left out of the list
                val types = type.toMutableList().apply { removeAt(iCurrentId) }.toIntArray()
                val strengths =
                    strength.toMutableList().apply { removeAt(iCurrentId) }.toIntArray()
                for ((i, ii) in names.toMutableList().apply { removeAt(iCurrentId) }.withIndex()) {
                    wifies.add(i, WifiData(types[i], strengths[i], ii))
                }
                activity.wifiAdapter?.updateList(wifies)
            } else {
                activity.binding.currentWifi.isVisible = false
                // With no valid current index, every name is listed; type and strength are indexed
                // by the name's position.
                for ((i, ii) in names.withIndex()) {
                    wifies.add(i, WifiData(type[i], strength[i], ii))
                }
                activity.wifiAdapter?.updateList(wifies)
            }
        } else if (intent.action == "com.valsavo.client.ACK_RET_SET_NET_TYPE") {
            Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_SET_NET_TYPE")
            // Any result other than 9997, including a missing extra (-1), shows an error and
            // closes the screen.
            if (intent.getIntExtra("result", -1) != 9997) {
                Toast.makeText(activity, RecR.string.common_error_key, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        } else if (intent.action == "com.valsavo.client.ACK_RET_GET_NPC_SETTINGS" || intent.action == "com.valsavo.client.ACK_GET_SET_WIFI" || intent.action == "com.valsavo.client.ACK_RET_SET_WIFI") {
            Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_GET_NPC_SETTINGS or ACK_RET_GET_WIFI or ACK_RET_SET_WIFI")
            val result = intent.getIntExtra("result", -1)
            // 9999 shows the incorrect-password toast and closes; 9998 asks for the Wi-Fi list
            // again; any other value is ignored.
            when (result) {
                9999 -> {
                    Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_GET_NPC_SETTINGS incorrect_password")
                    Toast.makeText(activity, RecR.string.incorrect_password, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }

                9998 -> {
                    // Uses camEntity!!, so it throws if this code arrives before the camera has
                    // loaded.
                    Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getWifiList ${activity.camEntity!!.naturalId}")
                    P2PHandler.getInstance().getWifiList(
                        activity.camEntity!!.naturalId,
                        P2PHandler.getInstance().EntryPassword(activity.camEntity!!.password), 0
                    )
                }
            }
        }
    }
}
