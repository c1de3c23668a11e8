/*
 * Ties title collection to a fragment's lifecycle, so the title and image react to type changes
 * only while the fragment is at least in minActiveState.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.flow.Flow
import com.valsavo.android.iot.api.personal.entity.hum_temp.Type

class TitleLifecycle(
    private val lifecycleOwner: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Type>,
    private val binding: FragmentHumidTempControllBinding,
    private val fragment: TAHControlFragment
) {
    suspend fun collectTitle() {
        // The block is cancelled when the state drops below minActiveState and restarted when it
        // is reached again. Each restart re-collects the type flow from its start with a fresh
        // collector.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            TitleCollect(flow, binding, fragment).collectInto(scope = this)
        }
    }
}
