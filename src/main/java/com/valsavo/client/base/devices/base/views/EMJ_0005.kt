/*
 * Emoji view emoji_0_5, code 69, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0005 : DeviceView(
    69,
    "emoji_0_5",
    R.drawable.emoji_0_5,
    R.drawable.emoji_0_5,
    true
)
