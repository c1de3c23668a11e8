/*
 * Emoji view emoji_0_12, code 76, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0012 : DeviceView(
    76,
    "emoji_0_12",
    R.drawable.emoji_0_12,
    R.drawable.emoji_0_12,
    true
)
