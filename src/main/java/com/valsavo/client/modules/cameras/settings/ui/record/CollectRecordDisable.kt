/*
 * Collects states for the record-disable setting while the lifecycle is at least minActiveState.
 * Each state goes to the fragment, and a non-null Boolean value is mirrored into the disable
 * switch.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectRecordDisable(minActiveState: Lifecycle.State, flow: Flow<UiSettingState<*>>, fragment: RecordSettingsFragment) {
    repeatOnLifecycle(minActiveState) {
        flow.collect {
            fragment.applyRecordState(it)
            // A non-Boolean value makes this cast throw. A null value leaves the switch and its
            // earlier listener as they were.
            val disable = it.valueState as Boolean?
            if (disable != null) {
                fragment.recordDisableItem.checked = disable
                // Replacing the listener on each emission means a click always sends the inverse
                // of the latest value, so true asks the view model for false.
                fragment.recordDisableItem.setOnClickListener {
                    fragment.viewModel.setRecordDisable(!disable)
                }
            }
        }
    }
}
