/*
 * Immutable list item for one scenario row and its command name.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp.scenarios

data class RGBScenario(
    val name: String,
    val icon: Int,
    val checked: Boolean,
    val commandName: String
)
