/*
 * Declares, as an extension of BaseControlView, the calls a lamp control screen must implement to
 * receive values to display; it holds no state or logic, so value ranges are left to callers.
 */
package com.valsavo.client.ui.device.control.rgblamp

import com.valsavo.client.base.control.BaseControlView
import com.valsavo.client.modules.devices.wifi.rgblamp.scenarios.RGBScenario
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.UiColor

interface RgbLampView: BaseControlView {

    fun setPower(on: Boolean)

    fun setBrightness(brightness: Int)

    fun setTemperature(temperature: Int)

    /**
     * Each of the four channels arrives as its own Int in a single call, with no range checked
     * here.
     */
    fun setRgbw(r: Int, g: Int, b: Int, w: Int)

    fun showScenarios(scenarios: List<RGBScenario>)

    fun showColors(colors: List<UiColor>)

    fun showMessage(message: String)

    fun showWarning(warning: String)
}
