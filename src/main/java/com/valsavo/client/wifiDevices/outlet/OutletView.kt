/*
 * Declares what the outlet presenter pushes to its screen: name, power, colours, both brightness
 * levels and pact.
 */
package com.valsavo.client.wifiDevices.outlet

import com.valsavo.client.ui.control.BaseControlView

interface OutletView : BaseControlView {
    fun setName(name: String)
    fun setPower(isOn: Boolean)
    fun setColors(colorsMap: Map<String, Int>)
    fun setBrightInOnMode(brightness: Int)
    fun setBrightInOffMode(brightness: Int)
    fun setPact(pact: Float)
}
