/*
 * Forwards each device list update callback as a true on the producer channel, without suspending.
 */
package com.valsavo.client.modules.devices

import kotlinx.coroutines.channels.ProducerScope

class DeviceUpdateListener(private val scope: ProducerScope<Boolean>) : DeviceListInteractor.IDeviceListUpdatesListener {
    override fun update() {
        scope.trySend(true)
    }
}
