/*
 * Restarts icon collection with a fresh IconFlowCollector each time the fragment's lifecycle
 * reaches the given state, and cancels it when the lifecycle falls below that state.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.flow.Flow

class IconLifecycleCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val binding: FragmentHumidTempControllBinding
) {
    /**
     * Suspends until the lifecycle is destroyed.
     */
    suspend fun run() {
        fragment.repeatOnLifecycle(state) {
            IconFlowCollector(this, flow, binding).run()
        }
    }
}
