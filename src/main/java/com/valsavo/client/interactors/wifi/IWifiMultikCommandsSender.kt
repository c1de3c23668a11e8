/*
 * Switches each of four power channels on or off independently.
 */
package com.valsavo.client.interactors.wifi

interface IWifiMultikCommandsSender {
    fun changePowerFirst(isOn: Boolean)
    fun changePowerSecond(isOn: Boolean)
    fun changePowerThird(isOn: Boolean)
    fun changePowerFourth(isOn: Boolean)
}
