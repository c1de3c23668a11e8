/*
 * Ties the title-flow collection to the activity lifecycle. Each time the activity reaches
 * minActiveState, a new collection starts, and it is cancelled when the state is left, so the
 * title updates only while visible.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class TeploluxSubscribeStateLifecycleBlock(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<String>,
    private val controlActivity: TeploluxDeviceControlActivity
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(minActiveState) { TeploluxSubscribeStateCollectBlock(flow, controlActivity).invoke(this) }
    }
}
