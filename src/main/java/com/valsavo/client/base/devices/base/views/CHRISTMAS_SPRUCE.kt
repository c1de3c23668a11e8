/*
 * DeviceView "spruce" (22); CHRISTMAS_SPRUCE2 repeats 22 and the tree drawables under another key.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CHRISTMAS_SPRUCE : DeviceView(22, "spruce", R.drawable.ic_script_tree_inactive, R.drawable.ic_script_tree, true)
