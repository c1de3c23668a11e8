/*
 * Suspend callback that makes the holder show its unavailable tile for the stored master device
 * type.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

internal class WallSwitchHolderCallback(private val holder: DeviceHolder, private val activity: Activity, private val masterDeviceType: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws unless activity is an AppCompatActivity.
        holder.showUnavailableTile(activity as AppCompatActivity, masterDeviceType)
    }
}
