/*
 * A text tile with a subtext that defaults to empty, and a click callback.
 */
package com.valsavo.client.modules.add_device.add_new_device.entity

data class DeviceTileText(val text: String, val subText: String = "", val clickListener: () -> Unit): Tile
