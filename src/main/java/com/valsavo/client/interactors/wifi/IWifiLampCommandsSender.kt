/*
 * Sends one lamp colour update: four channels, brightness, and whether to disable the scenario.
 */
package com.valsavo.client.interactors.wifi

interface IWifiLampCommandsSender {
    fun changeColor(
        red: Int,
        green: Int,
        blue: Int,
        white: Int,
        brightness: Int,
        disableScenario: Boolean
    )
}
