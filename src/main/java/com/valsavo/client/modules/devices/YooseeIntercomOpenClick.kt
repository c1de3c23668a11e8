/*
 * Handles a tap on a detailed intercom's open button. It gives the callback the bound item, lock
 * and unlock actions for the open image, and false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding

internal class YooseeIntercomOpenClick(
    private val binding: DashboardCamDetailedViewBinding,
    private val onOpenClick: (BaseUIListViewDevice, () -> Unit, () -> Unit, Boolean) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<YooseeCamIntercom, DashboardCamDetailedViewBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The actions target dashboardOpenImg of the constructor's binding, not holder.binding as
        // the grid version does.
        onOpenClick.invoke(
            holder.item,
            AnimateLockDoorAction(binding.dashboardOpenImg),
            AnimateUnlockDoorAction(binding.dashboardOpenImg),
            false
        )
    }

}
