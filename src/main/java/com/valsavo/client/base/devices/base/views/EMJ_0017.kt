/*
 * Emoji view emoji_0_17, code 81, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0017 : DeviceView(
    81,
    "emoji_0_17",
    R.drawable.emoji_0_17,
    R.drawable.emoji_0_17,
    true
)
