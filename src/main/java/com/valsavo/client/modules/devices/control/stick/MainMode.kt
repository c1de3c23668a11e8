/*
 * Holds one main mode's name, icon, checked state and numeric mode.
 */
package com.valsavo.client.modules.devices.control.stick

data class MainMode(
    var name: String,
    var icon: Int,
    var checked: Boolean,
    var mode: Int)
