/*
 * Emoji view emoji_0_11, code 75, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0011 : DeviceView(
    75,
    "emoji_0_11",
    R.drawable.emoji_0_11,
    R.drawable.emoji_0_11,
    true
)
