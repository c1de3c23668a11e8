package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

/**
 * Code 1201: the emoji codes count on from EMJ_0001 (65) through the emoji drawables group by
 * group (group 0 holds 391, groups 1 to 5 hold 177, 123, 83, 121 and 173), so emoji_6_69 is
 * 64 + 1068 + 69. Active and inactive share one drawable.
 */
object EMJ_0669 : DeviceView(
    1201,
    "emoji_6_69",
    R.drawable.emoji_6_69,
    R.drawable.emoji_6_69,
    true
)
