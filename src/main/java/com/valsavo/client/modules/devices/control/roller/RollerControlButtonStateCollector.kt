/*
 * Maps button-state values from a flow onto the fragment's pause button, loading its drawable with
 * Coil and setting whether it accepts taps.
 */
package com.valsavo.client.modules.devices.control.roller

import coil.load
import com.valsavo.client.R
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RollerControlButtonStateCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: RollerControlFragment
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a ButtonState; null or any other type fails this cast and throws,
        // ending collection.
        when (value as RollerValueInteractor.Companion.ButtonState) {
            RollerValueInteractor.Companion.ButtonState.DISABLED -> {
                fragment.binding.ivPause.load(R.drawable.ic_pause)
                fragment.binding.ivPause.isEnabled = false
            }
            RollerValueInteractor.Companion.ButtonState.ENABLED -> {
                fragment.binding.ivPause.load(R.drawable.ic_pause_active)
                fragment.binding.ivPause.isEnabled = true
            }
            else -> Unit
        }
    }
}
