/*
 * Emoji view emoji_0_2, code 66, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0002 : DeviceView(
    66,
    "emoji_0_2",
    R.drawable.emoji_0_2,
    R.drawable.emoji_0_2,
    true
)
