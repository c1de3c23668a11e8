/*
 * Declares callbacks for changes to a device's power state, voltage and name.
 */
package com.valsavo.client.wifiDevices.common

interface WiFiDeviceChangesListener {
    fun onPowerChange(isOn: Boolean)
    fun onVoltageChange(voltage: Float)
    fun onNameChange(name: String)
}
