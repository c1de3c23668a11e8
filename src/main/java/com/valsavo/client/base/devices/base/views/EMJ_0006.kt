/*
 * Emoji view emoji_0_6, code 70, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0006 : DeviceView(
    70,
    "emoji_0_6",
    R.drawable.emoji_0_6,
    R.drawable.emoji_0_6,
    true
)
