/*
 * Emoji view emoji_0_15, code 79, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0015 : DeviceView(
    79,
    "emoji_0_15",
    R.drawable.emoji_0_15,
    R.drawable.emoji_0_15,
    true
)
