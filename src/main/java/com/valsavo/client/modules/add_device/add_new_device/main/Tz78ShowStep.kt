/*
 * Suspending helper that asks the holder to show step 2 on the given activity.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

internal suspend fun Tz78ShowStep(
    holder: NewDeviceHolder,
    activity: Activity
) {
    holder.showStep(activity as AppCompatActivity, 2)
}
