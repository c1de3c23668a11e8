/*
 * Emoji view emoji_0_9, code 73, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0009 : DeviceView(
    73,
    "emoji_0_9",
    R.drawable.emoji_0_9,
    R.drawable.emoji_0_9,
    true
)
