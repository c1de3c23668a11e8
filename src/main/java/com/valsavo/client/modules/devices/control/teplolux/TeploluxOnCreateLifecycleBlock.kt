/*
 * Runs the on-create collection only while the activity is at least in minActiveState.
 * repeatOnLifecycle starts a fresh collection each time that state is reached and cancels it when
 * the lifecycle drops below it.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class TeploluxOnCreateLifecycleBlock(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val controlActivity: TeploluxDeviceControlActivity
) {
    suspend operator fun invoke() {
        // This call suspends until the lifecycle is destroyed, so code after invoke in the same
        // coroutine does not run before then.
        activity.repeatOnLifecycle(minActiveState) { TeploluxOnCreateCollectBlock(flow, controlActivity).invoke(this) }
    }
}
