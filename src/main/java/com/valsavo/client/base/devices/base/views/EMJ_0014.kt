/*
 * Emoji view emoji_0_14, code 78, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0014 : DeviceView(
    78,
    "emoji_0_14",
    R.drawable.emoji_0_14,
    R.drawable.emoji_0_14,
    true
)
