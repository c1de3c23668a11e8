/*
 * Shows the picker for a relay's normal-state mode: newInstance passes a fresh sheet, the device
 * id and the current mode to the inherited prepareChildInstance, and the viewModel delegate
 * supplies the normal-state view model.
 */
package com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.modules.settings.device.wifi.mode_selector.AbstractModeSelectorBottomSheet
import com.valsavo.client.strings.R
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class RelayDryNormalStateModeSelectorBottomSheet : AbstractModeSelectorBottomSheet() {

    companion object {
        fun newInstance(naturalId: String, mode: String): AbstractModeSelectorBottomSheet {
            return prepareChildInstance(RelayDryNormalStateModeSelectorBottomSheet(), naturalId, mode)
        }
    }

    override val viewModel: RelayDryNormalStateModeViewModel by viewModel()

    override fun getHeaderText(): String {
        // When the sheet has no context yet, the header falls back to an empty string instead of
        // null.
        return context?.getString(R.string.relay_dry_normal_mode_header).orEmpty()
    }
}
