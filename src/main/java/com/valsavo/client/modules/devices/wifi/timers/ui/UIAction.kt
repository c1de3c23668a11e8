/*
 * Holds a timer action together with a flag saying whether it is available.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

data class UIAction(
    val actionByTimer: DeviceActionByTimer, val isAvailable: Boolean
)
