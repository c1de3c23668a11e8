/*
 * A tile with integer title, subtitle and icon, an availability flag and a click callback.
 */
package com.valsavo.client.modules.add_device.add_new_device.entity

data class DeviceSubtitleTile(val title: Int, val subtitle: Int, val icon: Int,
                              val isAvailable: Boolean = true, val clickListener: () -> Unit):
        Tile
