/*
 * Holds one additional mode's name, icon, checked state and command; isModeCommand defaults to
 * false.
 */
package com.valsavo.client.modules.devices.control.stick

data class AdditionalMode(
    var name: String,
    var icon: Int,
    var checked: Boolean,
    var command: String,
    var isModeCommand: Boolean = false)
