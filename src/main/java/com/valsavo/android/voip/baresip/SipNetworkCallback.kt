/*
 * Connectivity callback that keeps the service's allNetworks set in step with what the system
 * reports. A network is added on availability, capability changes or link-property changes, and
 * removed on loss. While the service is running, each of these events except onLosing triggers
 * updateNetwork. onAvailable does so only below API 26; on newer versions the capability and
 * link-property callbacks that follow it cover the update.
 */
package com.valsavo.android.voip.baresip

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

class SipNetworkCallback(private val service: SipService) : ConnectivityManager.NetworkCallback() {
    @Suppress("ktlint:standard:property-naming")
    private val TAG = "_BaresipService"

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.d(TAG, "Network $network is available")
        // allNetworks is a set, so repeated callbacks for one network leave a single entry.
        if (!service.allNetworks.contains(network)) {
            service.allNetworks.add(network)
        }
        if (SipService.isServiceRunning) {
            // Update here only below API 26
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                service.updateNetwork()
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, caps)
        Log.d(TAG, "Network $network capabilities changed: $caps")
        if (!service.allNetworks.contains(network)) {
            service.allNetworks.add(network)
        }
        if (SipService.isServiceRunning) service.updateNetwork()
    }

    override fun onLinkPropertiesChanged(network: Network, props: LinkProperties) {
        super.onLinkPropertiesChanged(network, props)
        Log.d(TAG, "Network $network link properties changed: $props")
        if (!service.allNetworks.contains(network)) {
            service.allNetworks.add(network)
        }
        if (SipService.isServiceRunning) service.updateNetwork()
    }

    /**
     * Only logs; the network stays in allNetworks until onLost.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        Log.d(TAG, "Network $network is losing after $maxMsToLive ms")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.d(TAG, "Network $network is lost")
        // Removing the network before updateNetwork keeps it out of the fresh address scan, so its
        // addresses show up as vanished and are removed from baresip.
        if (service.allNetworks.contains(network)) {
            service.allNetworks.remove(network)
        }
        if (SipService.isServiceRunning) service.updateNetwork()
    }
}
