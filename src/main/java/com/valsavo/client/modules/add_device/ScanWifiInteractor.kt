/*
 * Wraps WifiManager and ConnectivityManager to scan nearby networks and to watch for Wi-Fi
 * connections, and reports both to one listener. subscribe registers a broadcast receiver for scan
 * results and a network callback for the Wi-Fi transport. startScan then triggers a scan, and the
 * receiver filters the results into a map keyed by SSID. unsubscribe removes both registrations
 * and ignores failures if they were never made.
 */
package com.valsavo.client.modules.add_device

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.valsavo.client.Di
import com.valsavo.client.smart_camera.add.Network
import org.koin.core.component.inject

@SuppressLint("MissingPermission")
class ScanWifiInteractor(private val scanWifiResultListener: ScanWifiResultListener) {
    /**
     * The managers are injected lazily and are resolved on first use.
     */
    private val wifiManagerLazy: Lazy<WifiManager> = Di.inject()
    private val wifiManager: WifiManager by wifiManagerLazy
    private val connectivityManagerLazy: Lazy<ConnectivityManager> = Di.inject()
    private val connectivityManager: ConnectivityManager by connectivityManagerLazy

    fun enableWifi() {
        if (!wifiManager.isWifiEnabled) {
            // Whether Wi-Fi is enabled is checked at call time. The switch-on itself runs on the
            // main thread 2000 ms later.
            Handler(Looper.getMainLooper()).postDelayed({
                wifiManager.isWifiEnabled = true
            }, 2000)
        }
    }

    fun getConnectionInfo(): WifiInfo = wifiManager.connectionInfo
    /**
     * Returns the connected SSID without its surrounding quotes, or "UNKNOWN" when the platform
     * reports an unknown SSID.
     */
    fun getNetworkSsid(): String = wifiManager.deviceName()

    fun startScan() {
        wifiManager.startScan()
    }

    fun subscribe(context: android.content.Context?) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // With a null context no receiver is registered, but the network callback below is still
        // registered.
        context?.let {
            ContextCompat.registerReceiver(
                it, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED
            )
        }
        subscribeOnlyWIFIAvailable()
    }

    fun subscribeOnlyWIFIAvailable() {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
            networkCallback
        )
    }

    fun unsubscribe(context: android.content.Context?) {
        unsubscribeOnlyWIFIAvailable()
        // runCatching swallows the exception thrown when the receiver was not registered.
        runCatching {
            context?.unregisterReceiver(receiver)
        }
    }

    fun unsubscribeOnlyWIFIAvailable() {
        runCatching {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: android.net.Network) {
            scanWifiResultListener.onNetworkConnected(network)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                val scanResults = wifiManager.scanResults
                val innerNetworks = HashMap<String, Network>()
                if (scanResults.isNotEmpty()) {
                    for (scanResult in scanResults) {
                        // Keeps results at 2500 MHz or below, plus any SSID that isAP matches on
                        // any band. For example, "Home" at 5180 MHz is dropped, while "GW_AP_1" at
                        // 5180 MHz is kept.
                        if (scanResult.frequency <= 2500 || isAP(scanResult.SSID)) {
                            val ssid = scanResult.SSID
                            val caps = scanResult.capabilities
                            var type = 0
                            // WPA is checked first, so capabilities naming both WPA and WEP give
                            // 2. Capabilities naming neither stay 0.
                            if (caps.contains("WPA")) {
                                type = 2
                            } else if (caps.contains("WEP")) {
                                type = 1
                            }
                            // Results that share an SSID overwrite each other, so the last one
                            // wins.
                            innerNetworks[ssid] =
                                Network(ssid, type).setLevel(getLevel(scanResult.level))
                        }
                    }
                } else {
                    // An empty scan triggers this request, and the listener still receives an
                    // empty map afterwards.
                    scanWifiResultListener.onNeedCreateLocationRequest()
                }
                scanWifiResultListener.onNetworkReceived(innerNetworks)
            }
        }
    }

    companion object {
        /**
         * Maps a dBm value to 1–4. For example, -30 gives 4, -45 gives 3, -70 gives 2 and -71
         * gives 1.
         */
        fun getLevel(level: Int): Int {
            return if (level >= -30) {
                4
            } else if (level >= -50) {
                3
            } else if (level >= -70) {
                2
            } else {
                1
            }
        }

        fun WifiManager.deviceName(): String {
            val deviceName = connectionInfo.ssid

            if (deviceName.contains("<unknown ssid>")) {
                return "UNKNOWN"
            }

            return clearSSID(deviceName)
        }

        /**
         * Returns the text after the last underscore, so "GW_AP_123" becomes "123". A string with
         * no underscore is returned whole, because lastIndexOf gives -1 and the substring starts
         * at 0.
         */
        fun clearId(ssid: String): String {
            return ssid.substring(ssid.lastIndexOf('_') + 1)
        }

        fun clearSSID(ssid: String): String {
            // Quotes are removed only when they appear at both ends.
            return ssid.removeSurrounding("\"")
        }

        fun isAP(ssid: String?): Boolean {
            // A null SSID never matches.
            return ssid != null && (ssid.contains("GW_IPC_") || ssid.contains("GW_AP_"))
        }
    }

    interface ScanWifiResultListener {
        fun onNetworkReceived(networks: Map<String, Network>)
        fun onNeedCreateLocationRequest()
        fun onNetworkConnected(network: android.net.Network)
    }
}
