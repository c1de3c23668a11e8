/*
 * Keeps floor temperature collection bound to the owner's lifecycle through repeatOnLifecycle.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class FloorTempLifecycleBlock(
    private val owner: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val activity: TeploluxDeviceControlActivity,
) {

    suspend operator fun invoke() {
        val floorTempFlow = FloorTempFlowBlock(flow, activity)
        // Collection restarts each time the owner reaches state and is cancelled when it falls
        // below it; this call returns only once the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            floorTempFlow(this)
        }
    }
}
