/*
 * DeviceView singleton keyed "device.camera.miniicon" (1586) with home video camera drawables.
 */
package com.valsavo.client.base.devices.base.views

import com.valsavo.client.base.R

object CAMERA : DeviceView(1586, "device.camera.miniicon",
    R.drawable.ic_video_camera_home_inactive,
    R.drawable.ic_video_camera_home, true)
