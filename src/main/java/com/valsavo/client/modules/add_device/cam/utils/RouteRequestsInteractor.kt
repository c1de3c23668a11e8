package com.valsavo.client.modules.add_device.cam.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.valsavo.client.ValsavoApplication
import timber.log.Timber

/**
 * While a camera is added, the phone joins the camera's access point, which has no internet.
 * Requests are then bound to that Wi-Fi network so the system does not send them over mobile data.
 */
object RouteRequestsInteractor {

    /** The access point the requests are routed through. */
    var networkSsid: String = ""

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val connectivityManager: ConnectivityManager
        get() = ValsavoApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun routeNetworkRequestsThroughWifi(ssid: String) {
        unregisterNetworkCallback()
        networkSsid = ssid
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Timber.d("route requests through wifi $networkSsid")
                connectivityManager.bindProcessToNetwork(network)
            }
        }
        networkCallback = callback
        runCatching { connectivityManager.requestNetwork(request, callback) }.onFailure { Timber.w(it) }
    }

    fun unregisterNetworkCallback() {
        val callback = networkCallback ?: return
        networkCallback = null
        runCatching { connectivityManager.unregisterNetworkCallback(callback) }.onFailure { Timber.w(it) }
        connectivityManager.bindProcessToNetwork(null)
    }
}
