/*
 * Emoji view emoji_0_19, code 83, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0019 : DeviceView(
    83,
    "emoji_0_19",
    R.drawable.emoji_0_19,
    R.drawable.emoji_0_19,
    true
)
