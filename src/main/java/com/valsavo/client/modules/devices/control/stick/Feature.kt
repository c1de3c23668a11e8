/*
 * Holds one feature's name, icon, checked state and command string.
 */
package com.valsavo.client.modules.devices.control.stick

data class Feature(
    var name: String,
    var icon: Int,
    var checked: Boolean,
    var command: String)
