/*
 * Turns each StatusState from a flow into the subtitle of the fragment's bottom sheet, reading
 * text from the strings module's R. Only the six listed states change it; any other state leaves
 * the last subtitle in place.
 */
package com.valsavo.client.modules.devices.control.roller

import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RollerControlStatusCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: RollerControlFragment
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or non-StatusState value fails this cast and throws, stopping collection.
        when (value as RollerControlViewModel.StatusState) {
            // Fragment.getString needs an attached context, so a value arriving after the fragment
            // detaches throws here.
            RollerControlViewModel.StatusState.OPEN -> fragment.bottomSheetBinding.deviceSubtitle.setText(
                fragment.getString(R.string.is_open)
            )
            RollerControlViewModel.StatusState.CLOSE -> fragment.bottomSheetBinding.deviceSubtitle.setText(
                fragment.getString(R.string.closed)
            )
            RollerControlViewModel.StatusState.UPWARD -> fragment.bottomSheetBinding.deviceSubtitle.setText(
                fragment.getString(R.string.device_ward_up)
            )
            RollerControlViewModel.StatusState.DOWNWARD -> fragment.bottomSheetBinding.deviceSubtitle.setText(
                fragment.getString(R.string.device_ward_down)
            )
            RollerControlViewModel.StatusState.OPENING -> fragment.bottomSheetBinding
                .deviceSubtitle.setText(
                    fragment.getString(R.string.valve_state_opening)
                )
            RollerControlViewModel.StatusState.CLOSING -> fragment.bottomSheetBinding
                .deviceSubtitle.setText(
                    fragment.getString(R.string.valve_state_closing)
                )
            else -> Unit
        }
    }
}
