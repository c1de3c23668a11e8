/*
 * Callbacks for four separate power channels, each reported as on or off, plus online state.
 */
package com.valsavo.client.interactors.wifi

interface IMultikStateListener : IStateListener {
    fun onPowerFirstChange(isOn: Boolean)
    fun onPowerSecondChange(isOn: Boolean)
    fun onPowerThirdChange(isOn: Boolean)
    fun onPowerFourthChange(isOn: Boolean)
}
