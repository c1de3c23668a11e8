/*
 * Gives view modes a selection-mode method that defers to the one-argument check.
 */
package com.valsavo.client.ui.adapter.delegate

typealias DeviceViewMode = com.valsavo.client.base.devices.DeviceViewMode

fun DeviceViewMode.isSelectionMode(): Boolean = isSelectionMode(this)
