/*
 * Extends BaseControlView with the display operations for an RGB lamp control screen. These cover
 * colour picker state, brightness, scenario and colour lists, lamp identity, power state and
 * messages.
 */
package com.valsavo.client.modules.devices.control.rgblamp

import com.valsavo.client.base.mvp.control.BaseControlView
import com.valsavo.client.modules.devices.wifi.rgblamp.scenarios.RGBScenario
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.UiColor

interface RgbLampView : BaseControlView {

    /**
     * The colour arrives as four separate channel values, white included, rather than one packed
     * colour.
     */
    fun setPickerColor(red: Int, green: Int, blue: Int, white: Int)

    fun updateBrightness(brightness: Int)

    fun setScenario(scenario: List<RGBScenario>)

    fun setTopColors(colors: List<UiColor>)

    fun setImage(imgRoller: String)

    fun setName(name: String)

    fun showPower(statePower: Boolean)

    fun showToast(stringRes: Int)

    fun setPickerMode(mode: Int)

    fun openGroupSettings()
}
