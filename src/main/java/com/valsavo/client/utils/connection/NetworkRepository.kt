/*
 * Shares one default-network callback among any number of listeners. The first
 * addConnectionListener registers it with the ConnectivityManager, and the removal that empties
 * the set unregisters it. Both methods run under the object's lock, so the registered flag always
 * agrees with whether the set is empty.
 */
package com.valsavo.client.utils.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.valsavo.client.ValsavoApplication
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells registered listeners when the default network comes or goes. The system callback is
 * registered while at least one listener is registered.
 */
object NetworkRepository {

    interface ConnectionListener {
        fun onConnectionAvailable(network: Network?)
        fun onConnectionLost(network: Network?)
    }

    /**
     * Callbacks iterate over a snapshot while listeners are added or removed on other threads, and
     * adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<ConnectionListener>()
    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            listeners.forEach { it.onConnectionAvailable(network) }
        }

        override fun onLost(network: Network) {
            listeners.forEach { it.onConnectionLost(network) }
        }
    }

    /**
     * Looked up from the application context on each use rather than kept.
     */
    private val connectivityManager: ConnectivityManager
        get() = ValsavoApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Synchronized
    fun addConnectionListener(listener: ConnectionListener) {
        listeners.add(listener)
        if (!registered) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            registered = true
        }
    }

    @Synchronized
    fun removeConnectionListener(listener: ConnectionListener) {
        listeners.remove(listener)
        // Removing a listener that was never added, while others remain, changes nothing.
        if (registered && listeners.isEmpty()) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            registered = false
        }
    }
}
