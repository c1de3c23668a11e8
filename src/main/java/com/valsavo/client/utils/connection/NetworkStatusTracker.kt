/*
 * Reports device connectivity through a ConnectivityManager supplied by Koin, either as on-demand
 * boolean properties or as cold flows. Each property getter first refreshes all four private flags
 * through updateCapabilities, which reads NetworkCapabilities on API 23 and later and the older
 * NetworkInfo below that. Each flow wraps a registered NetworkCallback in callbackFlow, sends
 * NetworkUndefinedState first, and unregisters the callback when collection ends. The
 * per-transport flows feed the watch*State and boolean watchers, which combine merges into one
 * overall value.
 */
package com.valsavo.client.utils.connection

import android.Manifest
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkStatusTracker : KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so a ConnectivityManager binding must exist
     * before any property or flow is touched.
     */
    private val connectivityManager: ConnectivityManager by inject()

    /**
     * The annotation lets lint check callers for ACCESS_NETWORK_STATE, which every query below
     * relies on.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    constructor()

    /**
     * Backing flags shared by the four properties; updateCapabilities rewrites all of them in one
     * pass, so they always describe the same snapshot.
     */
    private var online = false
    private var overWifi = false
    private var overCellular = false
    private var overEthernet = false

    /**
     * A value written through the setter lasts only until the next read of any of the four
     * properties, because every getter calls updateCapabilities first.
     */
    var isOnline: Boolean
        get() {
            updateCapabilities()
            return online
        }
        set(value) {
            online = value
        }

    var isOverWifi: Boolean
        get() {
            updateCapabilities()
            return overWifi
        }
        set(value) {
            overWifi = value
        }

    var isOverCellular: Boolean
        get() {
            updateCapabilities()
            return overCellular
        }
        set(value) {
            overCellular = value
        }

    var isOverEthernet: Boolean
        get() {
            updateCapabilities()
            return overEthernet
        }
        set(value) {
            overEthernet = value
        }

    private fun updateCapabilities() {
        // On API 23 and later, online needs both INTERNET and VALIDATED. For example, an active
        // Wi-Fi network that has not been validated clears all four flags even though it has the
        // Wi-Fi transport. Null capabilities, as when there is no active network, also clear them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            activeNetwork?.let {
                if (activeNetwork.hasCapability(NET_CAPABILITY_INTERNET) && activeNetwork.hasCapability(
                        NET_CAPABILITY_VALIDATED
                    )
                ) {
                    online = true
                    overWifi = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    overCellular = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    overEthernet = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } else {
                    online = false
                    overWifi = false
                    overCellular = false
                    overEthernet = false
                }
            } ?: run {
                online = false
                overWifi = false
                overCellular = false
                overEthernet = false
            }
        } else {
            // Below API 23, online follows isConnected on the active NetworkInfo, but each
            // transport flag queries its own type. A connected type that is not the active one can
            // therefore also read true.
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            activeNetwork?.let {
                if (activeNetwork.isConnected) {
                    online = true
                    overWifi =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected
                            ?: false
                    overCellular =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected
                            ?: false
                    overEthernet =
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)?.isConnected
                            ?: false
                } else {
                    online = false
                    overWifi = false
                    overCellular = false
                    overEthernet = false
                }
            } ?: run {
                online = false
                overWifi = false
                overCellular = false
                overEthernet = false
            }
        }
    }

    /**
     * Unlike isOnline, validation is ignored here: the result is true whenever the active network
     * carries a Wi-Fi, cellular or Ethernet transport.
     */
    fun checkActiveConnection(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val nc = connectivityManager.getNetworkCapabilities(network) ?: return false
            return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            // This pre-23 branch compares only the Wi-Fi and mobile types, so an active Ethernet
            // network returns false.
            @Suppress("DEPRECATION")
            val ni = connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return ni.type == TYPE_WIFI || ni.type == TYPE_MOBILE
        }
    }

    /**
     * NetworkUndefinedState is the seed that each flow sends before any callback has fired.
     */
    sealed class NetworkState {
        object NetworkAvailableState : NetworkState()
        object NetworkLostState : NetworkState()
        object NetworkUnavailableState : NetworkState()
        object NetworkUndefinedState : NetworkState()
    }

    /**
     * The flow is cold, so each collector registers its own callback. awaitClose keeps the
     * producer alive and unregisters the callback when the collector cancels.
     */
    fun networkStateCallbackFlow(): Flow<NetworkState> {
        return callbackFlow<NetworkState> {
            // The seed lets a downstream combine emit straight away instead of waiting for a real
            // callback, which may never come.
            trySend(NetworkState.NetworkUndefinedState)
            val networkRequest = NetworkRequest.Builder().build()
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // trySend does not suspend the callback thread; if the channel cannot accept a
                    // state, that state is dropped.
                    trySend(NetworkState.NetworkAvailableState)
                }

                override fun onLosing(
                    network: Network,
                    maxMsToLive: Int,
                ) {
                }

                override fun onLost(network: Network) {
                    trySend(NetworkState.NetworkLostState)
                }

                override fun onUnavailable() {
                    trySend(NetworkState.NetworkUnavailableState)
                }
            }

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            awaitClose {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    /**
     * Works like networkStateCallbackFlow, except that addTransportType limits the callback to
     * networks with the given transport.
     */
    private fun callbackFlowForType(type: Int): Flow<NetworkState> {
        return callbackFlow<NetworkState> {
            trySend(
                NetworkState.NetworkUndefinedState,
            )
            val networkRequest =
                NetworkRequest.Builder()
                    .addTransportType(type)
                    .build()
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    trySend(
                        NetworkState.NetworkAvailableState,
                    )
                }

                override fun onLosing(
                    network: Network,
                    maxMsToLive: Int,
                ) {
                }

                override fun onLost(network: Network) {
                    trySend(
                        NetworkState.NetworkLostState,
                    )
                }

                override fun onUnavailable() {
                    trySend(
                        NetworkState.NetworkUnavailableState,
                    )
                }
            }

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            awaitClose {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        }
    }

    /**
     * Only NetworkAvailableState maps to true. The seed, NetworkLostState and
     * NetworkUnavailableState all give false, so this flow starts at false.
     */
    fun watchWifi(): Flow<Boolean> =
        callbackFlowForType(
            NetworkCapabilities.TRANSPORT_WIFI,
        ).map { it is NetworkState.NetworkAvailableState }

    fun watchCellular(): Flow<Boolean> =
        callbackFlowForType(
            NetworkCapabilities.TRANSPORT_CELLULAR,
        ).map { it is NetworkState.NetworkAvailableState }

    fun watchEthernet(): Flow<Boolean> =
        callbackFlowForType(
            NetworkCapabilities.TRANSPORT_ETHERNET,
        ).map { it is NetworkState.NetworkAvailableState }

    /**
     * Passes the raw states through, so collectors can tell "not yet known"
     * (NetworkUndefinedState) apart from "lost".
     */
    fun watchWifiState(): Flow<NetworkState> = callbackFlowForType(
        NetworkCapabilities.TRANSPORT_WIFI,
    )

    fun watchCellularState(): Flow<NetworkState> = callbackFlowForType(
        NetworkCapabilities.TRANSPORT_CELLULAR,
    )

    fun watchEthernetState(): Flow<NetworkState> = callbackFlowForType(
        NetworkCapabilities.TRANSPORT_ETHERNET,
    )

    // Available if any side is available; undefined only while both sides are still undefined.
    fun watchNetworkState(): Flow<NetworkState> =
        watchWifiState().combine(
            watchCellularState(),
        ) { wifi, cellular ->
            if (wifi is NetworkState.NetworkAvailableState || cellular is NetworkState.NetworkAvailableState) {
                NetworkState.NetworkAvailableState
            } else if (wifi is NetworkState.NetworkUndefinedState && cellular is NetworkState.NetworkUndefinedState) {
                NetworkState.NetworkUndefinedState
            } else {
                // NetworkLostState is never passed through but folds into NetworkUnavailableState.
                // For example, Wi-Fi lost with cellular still undefined gives
                // NetworkUnavailableState.
                NetworkState.NetworkUnavailableState
            }
        }.combine(
            watchEthernetState(),
        ) { wifiOrCellular, ethernet ->
            if (wifiOrCellular is NetworkState.NetworkAvailableState || ethernet is NetworkState.NetworkAvailableState) {
                NetworkState.NetworkAvailableState
            } else if (wifiOrCellular is NetworkState.NetworkUndefinedState && ethernet is NetworkState.NetworkUndefinedState) {
                NetworkState.NetworkUndefinedState
            } else {
                // The second stage applies the same rule with Ethernet. For example,
                // NetworkUnavailableState from the first stage plus an undefined Ethernet state
                // gives NetworkUnavailableState.
                NetworkState.NetworkUnavailableState
            }
        }

    /**
     * Each collection registers three separate callbacks. combine waits for all three flows to
     * emit, which the seeds make immediate, and then yields true whenever any transport's latest
     * event was onAvailable.
     */
    fun watchNetwork(): Flow<Boolean> =
        watchWifi().combine(watchCellular()) { wifi, cellular ->
            wifi || cellular
        }.combine(
            watchEthernet(),
        ) { wifiOrCellular, ethernet ->
            wifiOrCellular || ethernet
        }
}
