/*
 * Emoji view emoji_0_1, code 65, one drawable for both states.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object EMJ_0001 : DeviceView(
    65,
    "emoji_0_1",
    R.drawable.emoji_0_1,
    R.drawable.emoji_0_1,
    true
)
