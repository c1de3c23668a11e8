/*
 * Reruns collectGridStateBlock with the given flow and cameras fragment whenever the fragment's
 * lifecycle reaches the minimum state.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Слушает [flow], пока жизненный цикл фрагмента находится не ниже [minActiveState].
 */
internal class SubscriptionGridStateCollector(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val camerasFragment: CamerasMainFragment,
) {
    /**
     * Suspends until the fragment's lifecycle is destroyed.
     */
    suspend fun collectGridState() {
        fragment.repeatOnLifecycle(minActiveState) {
            // Cancelled when the lifecycle drops below minActiveState and started again when it
            // returns to that state.
            collectGridStateBlock(flow, camerasFragment)
        }
    }
}
