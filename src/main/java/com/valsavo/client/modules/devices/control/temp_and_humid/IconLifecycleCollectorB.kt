/*
 * Runs a new IconFlowCollectorB whenever the fragment's lifecycle reaches the given state, passing
 * along the TAHControlFragment, and cancels it when the lifecycle falls below.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.flow.Flow

class IconLifecycleCollectorB(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val binding: FragmentHumidTempControllBinding,
    private val owner: TAHControlFragment
) {
    /**
     * Suspends until the fragment's lifecycle is destroyed.
     */
    suspend fun run() {
        fragment.repeatOnLifecycle(state) {
            IconFlowCollectorB(this, flow, binding, owner).run()
        }
    }
}
