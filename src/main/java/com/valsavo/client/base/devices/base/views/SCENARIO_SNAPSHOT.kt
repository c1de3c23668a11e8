/*
 * Value 23 view with the video snapshot icons, the default for every camera type.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object SCENARIO_SNAPSHOT : DeviceView(23, "scenario_snapshot", R.drawable.ic_video_snapshot_inactive, R.drawable.ic_video_snapshot, true)
