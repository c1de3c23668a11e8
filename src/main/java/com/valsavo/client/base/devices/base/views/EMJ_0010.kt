/*
 * Emoji view emoji_0_10, code 74, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0010 : DeviceView(
    74,
    "emoji_0_10",
    R.drawable.emoji_0_10,
    R.drawable.emoji_0_10,
    true
)
