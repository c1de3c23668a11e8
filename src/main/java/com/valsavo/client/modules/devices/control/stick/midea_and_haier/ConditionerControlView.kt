/*
 * Declares what a conditioner control screen must handle for both Midea and Haier units. It covers
 * shared power, mode, temperature and fan calls, plus brand-specific mode toggles that each take a
 * single toActive flag.
 */
package com.valsavo.client.modules.devices.control.stick.midea_and_haier

import com.valsavo.client.base.mvp.control.BaseControlView

interface ConditionerControlView : BaseControlView {

    fun setImage(image: String)
    fun setName(name: String)

    fun showPower(statePower: Boolean)
    fun showMainMode(mainMode: Int)
    fun showTemp(temp: Int)
    fun showFanStrength(strength: Int)
    fun showTempProgress(value: Int)
    /**
     * Only a minimum temperature is passed here; this contract has no call for a maximum.
     */
    fun showTempLimits(minTemp: Int)
    fun showMaxPartFanSpeed(maxSpeed: Int)

    /**
     * The Haier toggles come in two sets, Haier and Haier2, and each call shows one mode as active
     * or inactive.
     */
    fun showHaierHumidMode(toActive: Boolean)
    fun showHaier2HealthDeHumidMode(toActive: Boolean)
    fun showHaier2EnergoMode(toActive: Boolean)
    fun showHaier2TurboMode(toActive: Boolean)
    fun showHaierHealthMode(toActive: Boolean)

    /**
     * Heat-related and Midea toggles follow the same pattern: true shows the mode as active, false
     * as inactive.
     */
    fun showHaierHeatMode(toActive: Boolean)
    fun showMideaHeatEightMode(toActive: Boolean)
    fun showMideaTurboMode(toActive: Boolean)
    fun showMideaEcoMode(toActive: Boolean)
    fun showMideaSleepMode(toActive: Boolean)
}
