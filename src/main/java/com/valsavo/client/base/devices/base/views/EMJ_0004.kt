/*
 * Emoji view emoji_0_4, code 68, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0004 : DeviceView(
    68,
    "emoji_0_4",
    R.drawable.emoji_0_4,
    R.drawable.emoji_0_4,
    true
)
