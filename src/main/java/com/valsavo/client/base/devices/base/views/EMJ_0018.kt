/*
 * Emoji view emoji_0_18, code 82, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0018 : DeviceView(
    82,
    "emoji_0_18",
    R.drawable.emoji_0_18,
    R.drawable.emoji_0_18,
    true
)
