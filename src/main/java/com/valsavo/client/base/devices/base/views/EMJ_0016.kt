/*
 * Emoji view emoji_0_16, code 80, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0016 : DeviceView(
    80,
    "emoji_0_16",
    R.drawable.emoji_0_16,
    R.drawable.emoji_0_16,
    true
)
