/*
 * Emoji view emoji_0_8, code 72, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0008 : DeviceView(
    72,
    "emoji_0_8",
    R.drawable.emoji_0_8,
    R.drawable.emoji_0_8,
    true
)
