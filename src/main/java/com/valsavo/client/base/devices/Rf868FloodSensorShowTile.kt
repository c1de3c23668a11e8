/*
 * Runs as a suspend function and shows the holder's unavailable tile for the given master device
 * type. It ignores the scope argument, and it needs the activity to be an AppCompatActivity.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

class Rf868FloodSensorShowTile(
    private val holder: DeviceHolder,
    private val activity: Activity,
    private val masterDeviceType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
    }
}
