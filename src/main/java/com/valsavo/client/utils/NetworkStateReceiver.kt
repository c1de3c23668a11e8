package com.valsavo.client.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkStateReceiver(var initStateFlag: Boolean) : BroadcastReceiver() {

    private var connected: Boolean? = null
    private var listener: NetworkStateReceiverListener? = null
    private var isRegistered = false

    /**
     * Register this as a broadcast receiver
     * @return The intent returned by registerReceiver, or null if already registered or context is null
     */
    fun register(context: Context?, filter: IntentFilter): Intent? {
        // The flag is set only once registration has succeeded, so a call without a context or one
        // that threw does not keep a later call from registering.
        return if (!isRegistered && context != null) context.registerReceiver(this, filter).also { isRegistered = true }
        else null
    }

    /**
     * Unregisters the current receiver if it is registered
     * @return True if the receiver was unregistered. False if it was not registered
     */
    fun unregister(context: Context?): Boolean {
        return isRegistered && unregisterInternal(context)
    }

    private fun unregisterInternal(context: Context?): Boolean {
        // With a null context nothing is unregistered and the flag stays set.
        if (context == null) return false
        context.unregisterReceiver(this)
        isRegistered = false
        return true
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Broadcasts without extras are ignored and leave the previous state untouched.
        if (intent == null || intent.extras == null) return
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connMgr.activeNetworkInfo
        connected = netInfo != null && netInfo.state == NetworkInfo.State.CONNECTED
        // When created with false, the first broadcast only records the state; listeners are
        // notified from the second one on.
        if(initStateFlag){
            notifyState(listener)
        }
        initStateFlag = true
    }


    private fun notifyState(listener: NetworkStateReceiverListener?) {
        if (connected == null || listener == null) return
        if (connected == true)
            listener.onNetworkAvailable()
        else
            listener.onNetworkUnavailable()
    }

    fun setListener(l: NetworkStateReceiverListener) {
        listener = l
        // Before any broadcast connected is null, so nothing is reported here.
        if(initStateFlag) notifyState(l)
    }

    fun removeListener() {
        listener = null
    }

    interface NetworkStateReceiverListener {
        fun onNetworkAvailable()
        fun onNetworkUnavailable()
    }
}
