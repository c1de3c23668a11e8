/*
 * Handles a tap on the intercom's open (lock) image; in choose mode the tap does nothing.
 * Otherwise it gives long-press haptic feedback and calls onOpenClick with the item, two actions
 * and a false flag. When the item has a subscription type, the two actions are lock and unlock
 * door animations bound to the open image. Without one, two fixed actions are passed instead, and
 * the image is switched to the disabled lock drawable through Coil.
 */
package com.valsavo.client.modules.devices

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.databinding.DashboardIntercomViewBinding
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment

internal class IntercomWithPreviewOpenClickListener(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomWithPreviewUiDevice, DashboardIntercomViewBinding>,
    private val onOpenClick: (BaseUIListViewDevice, () -> Unit, () -> Unit, Boolean) -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (!mode.isChooseMode()) {
            // Haptic feedback is enabled on the view before the ControlFragment helper performs
            // the long-press feedback on it.
            view.isHapticFeedbackEnabled = true
            with(ControlFragment) { view.settingPerformHapticLongFeedback() }
            val imgViewOpen = holder.binding.dashboardOpenImg
            // A null subscriptionType selects the disabled branch below.
            if (holder.item.subscriptionType != null) {
                val first = LockDoorAnimationAction(imgViewOpen)
                val second = UnlockDoorAnimationAction(imgViewOpen)

                onOpenClick.invoke(
                    holder.item,
                    first,
                    second,
                    false,
                )
            } else {
                val alert = IntercomNoOpActionOne
                val closeAlert = IntercomNoOpActionTwo
                // onOpenClick is still called without a subscription, and the disabled image is
                // loaded only after that call returns.
                onOpenClick.invoke(holder.item, alert, closeAlert, false)

                val disableSubscription = R.drawable.dashboard_intercom_lock_disabled

                // The request targets the image view directly, so Coil loads the drawable into it
                // asynchronously.
                val loader = Coil.imageLoader(imgViewOpen.context)
                val reqDisable = ImageRequest.Builder(imgViewOpen.context)
                    .data(disableSubscription).target(imgViewOpen)
                loader.enqueue(reqDisable.build())
            }
        }
    }
}
