/*
 * Handles taps on a grid cell's open control, and only outside choose mode. The handler enables
 * haptic feedback on the tapped view and calls the extension taken from ControlFragment's scope.
 * It then calls onOpenClick with the holder's item, a lock and an unlock callback, and a false
 * group flag. When the item has a subscription type, the callbacks animate the cell's open image.
 * Otherwise empty callbacks are passed and Coil loads the disabled lock drawable into that image.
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
import com.valsavo.client.databinding.DashboardIntercomGridViewBinding
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment

internal class OpenClickHandler(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomWithPreviewUiDevice, DashboardIntercomGridViewBinding>,
    private val onOpenClick: (
        device: BaseUIListViewDevice,
        animateLockDoor: () -> Unit,
        animateUnLockDoor: () -> Unit,
        openInGroupMode: Boolean,
    ) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // In choose mode the tap is ignored entirely: no feedback, no callback and no image
        // change.
        if (!mode.isChooseMode()) {
            view.isHapticFeedbackEnabled = true
            with(ControlFragment) { view.settingPerformHapticLongFeedback() }

            val imageView = holder.binding.dashboardOpenImg

            // Only a null subscription type selects the disabled branch. Both branches pass false
            // as the group flag.
            if (holder.item.subscriptionType != null) {
                onOpenClick(
                    holder.item,
                    AnimateLockDoorAction(view = imageView),
                    AnimateUnlockDoorAction(view = imageView),
                    false
                )
            } else {
                onOpenClick(
                    holder.item,
                    noOpCallback,
                    noOpAltCallback,
                    false
                )

                // Without a subscription the lock icon is shown as disabled
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(R.drawable.dashboard_intercom_lock_disabled)
                        .target(imageView)
                        .build()
                )
            }
        }
    }
}
