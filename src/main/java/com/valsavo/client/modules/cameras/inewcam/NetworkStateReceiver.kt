/*
 * Tracks connectivity from system broadcasts and tells one listener whether the active network is
 * connected. onReceive reads the active network's state through a ConnectivityManager obtained
 * from Di and stores it, and setListener also pushes the last stored state to a newly set
 * listener. The initialized flag, seeded from the constructor, decides whether the first broadcast
 * notifies or only records the state. register and unregister check the registered flag, so
 * repeated calls do not register or unregister twice.
 */
package com.valsavo.client.modules.cameras.inewcam

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.core.content.ContextCompat
import com.valsavo.client.Di
import org.koin.core.component.inject

class NetworkStateReceiver(initStateFlag: Boolean) : BroadcastReceiver() {

    /**
     * When constructed false, the first broadcast only stores the state without notifying, and
     * every later one notifies.
     */
    private var initialized = initStateFlag
    /**
     * Stays null until the first broadcast with extras arrives, and notifyListener sends nothing
     * while it is null.
     */
    private var networkConnected: Boolean? = null

    private var listener: NetworkStateReceiverListener? = null

    private var registered = false

    override fun onReceive(context: Context, intent: Intent?) {
        // Broadcasts without extras are ignored entirely, so they neither update the state nor set
        // initialized.
        if (intent == null || intent.extras == null) return

        val connectivityManager: ConnectivityManager by Di.inject()
        // With no active network the state is null, which is not CONNECTED, so this counts as
        // disconnected.
        val established = connectivityManager.activeNetworkInfo
            ?.state == NetworkInfo.State.CONNECTED
        networkConnected = established

        if (initialized) {
            notifyListener(listener)
        }

        initialized = true
    }

    private fun notifyListener(
       listener: NetworkStateReceiverListener?
    ) {
        if (networkConnected != null && listener != null) {
            if (networkConnected!!) {
                listener.onNetworkAvailable()
            } else {
                listener.onNetworkUnavailable()
            }
        }
    }

    /**
     * Register the receiver.
     */
    fun register(
        context: Context?,
        filter: IntentFilter
    ): Intent? {
        if (!registered && context != null) {
            // Returns the current sticky broadcast for the filter, if there is one. The flag is set
            // only once registration has succeeded.
            return ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED)
                .also { registered = true }
        }

        return null
    }

    /**
     * Unregister the receiver.
     */
    fun unregister(context: Context?): Boolean {
        if (registered) {
            return unregisterSelf(context)
        }

        return false
    }

    private fun unregisterSelf(context: Context?): Boolean {
        // With a null context nothing is unregistered and the flag stays set.
        if (context == null) return false
        context.unregisterReceiver(this)

        registered = false

        return true
    }

    fun setListener(l: NetworkStateReceiverListener) {
        this.listener = l

        // If initialized was true from the constructor but no broadcast has arrived yet,
        // networkConnected is still null and nothing is sent.
        if (initialized) {
            notifyListener(l)
        }
    }

    fun removeListener() {
        this.listener = null
    }

    /**
     * Interface used by whom needs to use the Network Status.
     * @see BroadcastReceiver
     */
    interface NetworkStateReceiverListener {
        fun onNetworkAvailable()
        fun onNetworkUnavailable()
    }
}
