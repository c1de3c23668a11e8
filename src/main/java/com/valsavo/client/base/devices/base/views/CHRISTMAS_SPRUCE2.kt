/*
 * Same number and tree drawables as CHRISTMAS_SPRUCE, but keyed "christmas_spruce" instead.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CHRISTMAS_SPRUCE2 : DeviceView(22, "christmas_spruce", R.drawable.ic_script_tree_inactive, R.drawable.ic_script_tree, true)
