/*
 * Emoji view emoji_0_7, code 71, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0007 : DeviceView(
    71,
    "emoji_0_7",
    R.drawable.emoji_0_7,
    R.drawable.emoji_0_7,
    true
)
