/*
 * Power callbacks extended with a voltage reading reported as a float.
 */
package com.valsavo.client.interactors.wifi

interface IRelayStateListener : IPowerStateListener {
    fun onVoltageChange(voltage: Float)
}
