package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.flow.Flow

class TempValueLifecycle(
    private val lifecycleOwner: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val fragment: TAHControlFragment,
    private val binding: FragmentHumidTempControllBinding,
) {
    /**
     * Suspends until the fragment is destroyed, restarting temperature collection each time
     * minActiveState is reached and cancelling it below that state.
     */
    suspend fun collectTempValue() {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            TempValueCollect(flow, fragment, binding).collectInto(scope = this)
        }
    }
}
