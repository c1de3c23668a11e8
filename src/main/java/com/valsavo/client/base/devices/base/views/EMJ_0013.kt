/*
 * Emoji view emoji_0_13, code 77, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0013 : DeviceView(
    77,
    "emoji_0_13",
    R.drawable.emoji_0_13,
    R.drawable.emoji_0_13,
    true
)
