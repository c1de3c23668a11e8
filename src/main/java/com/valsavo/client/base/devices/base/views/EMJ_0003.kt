/*
 * Emoji view emoji_0_3, code 67, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0003 : DeviceView(
    67,
    "emoji_0_3",
    R.drawable.emoji_0_3,
    R.drawable.emoji_0_3,
    true
)
