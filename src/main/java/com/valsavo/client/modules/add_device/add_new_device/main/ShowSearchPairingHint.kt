/*
 * Wraps a single pairing-hint call as a suspending block, so that it can be passed where such a
 * block is expected.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the pairing hint with mode 2.
 */
internal class ShowSearchPairingHint(
    private val holder: NewDeviceHolder,
    private val activity: Activity,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is ignored. The activity must be an AppCompatActivity, or the cast throws.
        holder.showPairingHint(activity as AppCompatActivity, 2)
    }
}
