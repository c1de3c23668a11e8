package com.valsavo.client.modules.add_device.cam.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

/**
 * Saved Wi-Fi networks used while a camera is added: the camera's access point is saved, joined
 * and removed again.
 */
@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
object WifiSupport {

    enum class WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private fun wifiManager(context: Context): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * The saved configuration of this network, matched with or without quotes, or null.
     */
    fun isExsits(ssid: String, context: Context): WifiConfiguration? =
        wifiManager(context).configuredNetworks?.firstOrNull {
            it.SSID == "\"" + ssid + "\"" || it.SSID == ssid
        }

    fun createWifiConfig(ssid: String, password: String?, type: WifiCipherType): WifiConfiguration =
        WifiConfiguration().apply {
            SSID = "\"" + ssid + "\""
            when (type) {
                WifiCipherType.WIFICIPHER_NOPASS -> allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                WifiCipherType.WIFICIPHER_WEP -> {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                    wepKeys[0] = "\"" + password + "\""
                    wepTxKeyIndex = 0
                }
                WifiCipherType.WIFICIPHER_WPA -> {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                    preSharedKey = "\"" + password + "\""
                }
                WifiCipherType.WIFICIPHER_INVALID -> {}
            }
        }

    /**
     * Saves the network when it has no id yet and joins it, leaving the other networks.
     */
    fun addNetWork(config: WifiConfiguration, context: Context): Boolean {
        val manager = wifiManager(context)
        val id = if (config.networkId != -1) config.networkId else manager.addNetwork(config)
        return id != -1 && manager.enableNetwork(id, true)
    }

    fun removeNetWork(config: WifiConfiguration, context: Context): Boolean {
        val manager = wifiManager(context)
        val id = if (config.networkId != -1) config.networkId else isExsits(config.SSID.trim('"'), context)?.networkId ?: -1
        return id != -1 && manager.removeNetwork(id)
    }
}
