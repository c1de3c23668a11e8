/*
 * Timer task that re-reads the hotspot address map into the service and registers each address
 * passing afMatch with baresip under its interface name. If at least one registration returns 0,
 * it schedules a NetworkUpdateTask two seconds later so the service recomputes link addresses and
 * resets transports.
 */
package com.valsavo.android.voip.baresip

import android.util.Log

import java.util.Timer
import java.util.TimerTask

internal class HotSpotAddressTask(private val service: SipService) : TimerTask() {
    @Suppress("ktlint:standard:property-naming")
    private val TAG = "_BaresipService"

    override fun run() {
        // The map is replaced before the loop, so linkAddresses and the hotspot receiver later
        // work from these same entries.
        service.hotSpotAddresses = Utils.hotSpotAddresses()
        Log.d(TAG, "HotSpot addresses ${service.hotSpotAddresses}")
        if (service.hotSpotAddresses.isNotEmpty()) {
            var added = false
            for ((addr, name) in service.hotSpotAddresses.entries) {
                if (service.afMatch(addr)) {
                    // A nonzero return is only logged, and the loop goes on with the remaining
                    // entries.
                    if (Api.net_add_address_ifname(addr, name) != 0) {
                        Log.e(TAG, "Failed to add $name address $addr")
                    } else {
                        added = true
                    }
                }
            }
            if (added) {
                // Update the network after 2 seconds
                Timer().schedule(NetworkUpdateTask(service), 2000)
            }
        } else {
            Log.w(TAG, "Could not get hotspot addresses")
        }
    }
}
