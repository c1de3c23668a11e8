/*
 * Opens AddSensorToCCActivity for a ZV_DEVICE binary switch with the "tz78" help key. It passes
 * the same extras the socket launchers send, each with its own help key.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily

/**
 * Runs in the caller's coroutine context, because it switches no dispatcher itself.
 */
internal suspend fun Tz78StartActivity(activity: Activity) {
    activity.startActivity(
        Intent(
            activity,
            AddSensorToCCActivity::class.java,
        ).putExtra("deviceTypeKey", DeviceType.BinarySwitch.key)
            .putExtra("deviceFamilyKey", DeviceTypeFamily.ZV_DEVICE)
            .putExtra("deviceHelpKey", "tz78")
    )
}
