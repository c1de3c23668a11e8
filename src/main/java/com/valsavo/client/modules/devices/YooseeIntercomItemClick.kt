/*
 * Handles a tap on a detailed, non-grid intercom item using the same rule as the grid version.
 * Choose mode toggles the selector and passes the new state, and other modes pass false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding

internal class YooseeIntercomItemClick(
    private val mode: DeviceViewMode,
    private val binding: DashboardCamDetailedViewBinding,
    private val onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<YooseeCamIntercom, DashboardCamDetailedViewBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Toggling first matters here too: a selector at true turns false, and false is what the
        // callback receives.
        if (mode.isChooseMode()) {
            binding.selector.isSelected = !binding.selector.isSelected
        }
        onItemClick(holder.item, if (mode.isChooseMode()) binding.selector.isSelected else false)
    }
}
