/*
 * Callbacks for a lamp's reported state: power, four colour channels, brightness, and the scenario
 * name and running flag.
 */
package com.valsavo.client.interactors.wifi

interface ILampStateListener : IPowerStateListener {
    fun onBlueColorChange(blue: Int)
    fun onGreenColorChange(green: Int)
    fun onRedColorChange(red: Int)
    fun onWhiteColorChange(white: Int)
    fun onBrightnessChange(brightness: Int)
    fun onScenarioNameChange(scenario: String)
    fun onScenarioRunChange(run: Boolean)
}
