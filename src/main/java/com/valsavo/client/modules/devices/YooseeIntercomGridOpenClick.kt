/*
 * Handles a tap on a grid intercom's open button. It passes the open callback the bound item, lock
 * and unlock animation actions for the open image, and false.
 */
package com.valsavo.client.modules.devices

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding

internal class YooseeIntercomGridOpenClick(
    private val holder: AdapterDelegateViewBindingViewHolder<YooseeCamIntercom,
            DashboardCamDetailedGridViewBinding>,
    private val onOpenClick: (BaseUIListViewDevice, () -> Unit, () -> Unit, Boolean) -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Both actions are built fresh on each tap and run only if the callback invokes them.
        onOpenClick.invoke(
            holder.item,
            GridAnimateLockDoorAction(holder.binding.dashboardOpenImg),
            GridAnimateUnlockDoorAction(holder.binding.dashboardOpenImg),
            false,
        )
    }
}
