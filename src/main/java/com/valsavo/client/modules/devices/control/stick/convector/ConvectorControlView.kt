/*
 * Declares what a convector control screen must handle. The show methods display current values,
 * and the set methods supply the name, image and maximum temperature. The enable methods turn
 * whole controls on or off.
 */
package com.valsavo.client.modules.devices.control.stick.convector

import com.valsavo.client.base.mvp.control.BaseControlView

interface ConvectorControlView : BaseControlView {
    fun showPower(state: Boolean)
    fun showMainMode(state: Int)
    fun showScreenLight(state: Boolean)
    fun showAuto(state: Boolean)
    fun showParentControl(state: Boolean)
    fun showTemp(temp: Int)
    fun showInDoorTemp(temp: Int)
    fun showTempProgress(value: Int)
    fun showPowerStrength(power: Int)

    fun setMaxTemp(temp: Int)
    fun setName(name: String)
    fun setImage(image: String)

    /**
     * Enable calls are separate from the show calls, so a control's availability and its displayed
     * value are updated independently.
     */
    fun enablePowerStrength(isEnable: Boolean)
    fun enableTempBar(isEnable: Boolean)
    fun enableAuto(isEnable: Boolean)
    fun enableScreenLightFeature(isEnable: Boolean)
}
