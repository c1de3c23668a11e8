/*
 * Adds a single on/off power callback to the base online-state listener.
 */
package com.valsavo.client.interactors.wifi

interface IPowerStateListener : IStateListener {
    fun onPowerChange(isOn: Boolean)
}
