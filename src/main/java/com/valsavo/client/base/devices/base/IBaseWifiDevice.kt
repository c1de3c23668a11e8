/*
 * Wifi device that applies a key-value state map, returns a Boolean, and offers safeState.
 */
package com.valsavo.client.base.devices.base

interface IBaseWifiDevice : IBaseDevice {

    fun updateCurrentState(state: Map<String, Any?>): Boolean

    fun safeState()
}
