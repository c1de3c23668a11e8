/*
 * Refreshes an intercom grid cell from the holder's current item and is invoked with the adapter's
 * payload list. Each list entry that is a collection is scanned, and each recognized payload type
 * refreshes only its own views. These are the preview via Coil, the name and its flow, the
 * choose-mode selector, the notification-off icon, the lock image and the status icon beside the
 * name. An empty list sets all of these at once, settling the name's visibility before the status
 * icon reads it. Choose mode decides which views are touched.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.databinding.DashboardIntercomGridViewBinding
import com.valsavo.client.modules.devices_screen.main_screens.FaceDetectionErrorStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FaceDetectionStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HasRtspStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NotificationEnableChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.PreviewChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.StatusChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.SubscriptionChangedPayload

// Applies partial payload updates, or rebinds the whole item when no payloads are given
internal class PayloadHandler(
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomWithPreviewUiDevice, DashboardIntercomGridViewBinding>,
    private val mode: DeviceViewMode,
) : (List<Any>) -> Unit {
    /**
     * Everything is read from holder.item at call time, so the item must already hold the new
     * state. Payloads are only type-checked to choose which views to refresh; their own fields are
     * never read.
     */
    override fun invoke(payloadsList: List<Any>) {
        val binding = holder.binding

        // An empty list means a full bind and a non-empty one a partial update. An entry that is
        // not a Collection is skipped, and a payload type with no branch below falls through the
        // when with no effect.
        if (payloadsList.isNotEmpty()) {
            for (payloads in payloadsList) {
                if (payloads is Collection<*>) {
                    for (payload in payloads) {
                        // Payloads apply in the collection's iteration order. If a
                        // StatusChangedPayload comes before a NameChangedPayload, the status icon
                        // is decided on the name's old visibility.
                        when (payload) {
                            is PreviewChangedPayload -> {
                                val previewSnapshot = binding.previewSnapshot
                                val loader: ImageLoader = Coil.imageLoader(previewSnapshot.context)
                                val builder = ImageRequest.Builder(previewSnapshot.context)
                                    .data(holder.item.preview)
                                    .target(previewSnapshot)
                                // Keep the current image while the new preview loads
                                binding.previewSnapshot.drawable?.let { builder.placeholder(it) }
                                loader.enqueue(builder.build())
                            }

                            is NameChangedPayload -> {
                                // A blank name such as "  " hides both the flow and the name view.
                                // The text is still assigned, so a hidden view holds the blank
                                // name rather than the previous one.
                                binding.flow.isVisible = holder.item.name.isNotBlank()
                                binding.deviceName.isVisible = holder.item.name.isNotBlank()
                                binding.deviceName.text = holder.item.name
                            }

                            is HiddenStateChangedPayload -> {
                                // The selector mirrors isChosenForMode(mode) only in choose mode;
                                // outside it, hidden and favorite changes leave the cell
                                // untouched.
                                if (mode.isChooseMode()) {
                                    binding.selector.isSelected = holder.item.isChosenForMode(mode)
                                }
                            }

                            is FavoriteStateChangedPayload -> {
                                if (mode.isChooseMode()) {
                                    binding.selector.isSelected = holder.item.isChosenForMode(mode)
                                }
                            }

                            is FaceDetectionStateChangedPayload -> {
                                // do nothing
                            }

                            is FaceDetectionErrorStateChangedPayload -> {
                                // do nothing
                            }

                            is NotificationEnableChangedPayload -> {
                                if (!mode.isChooseMode()) {
                                    // The icon needs both notifications disabled and a non-null
                                    // subscription type. For example, isNotificationEnable=false
                                    // with subscriptionType=null keeps it hidden.
                                    binding.notificationDisableIcon.isVisible = !holder.item.isNotificationEnable && holder.item.subscriptionType != null
                                }
                            }

                            is SubscriptionChangedPayload -> {
                                val dashboardOpenImg = holder.binding.dashboardOpenImg

                                // Only subscription presence picks the drawable: the lock when
                                // non-null, the disabled lock when null. This is the same disabled
                                // image that OpenClickHandler sets on a tap without a
                                // subscription.
                                val hasSubscription = holder.item.subscriptionType != null

                                if (hasSubscription) {
                                    Coil.imageLoader(dashboardOpenImg.context).enqueue(
                                        ImageRequest.Builder(dashboardOpenImg.context)
                                            .data(R.drawable.dashboard_intercom_lock)
                                            .target(dashboardOpenImg)
                                            .build()
                                    )
                                } else if (!hasSubscription) {
                                    Coil.imageLoader(dashboardOpenImg.context).enqueue(
                                        ImageRequest.Builder(dashboardOpenImg.context)
                                            .data(R.drawable.dashboard_intercom_lock_disabled)
                                            .target(dashboardOpenImg)
                                            .build()
                                    )
                                }
                            }

                            is StatusChangedPayload -> {
                                if (!mode.isChooseMode()) {
                                    // The icon follows the name view's current visibility, so with
                                    // a blank name both the start drawable and its padding are
                                    // cleared.
                                    if (binding.deviceName.isVisible) {
                                        binding.deviceName.setCompoundDrawablesWithIntrinsicBounds(holder.item.status.getCameraStatusIconRes(), 0, 0, 0)
                                        // compoundDrawablePadding is in pixels, so 18 is not
                                        // scaled for screen density.
                                        binding.deviceName.compoundDrawablePadding = 18
                                    } else {
                                        binding.deviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                        binding.deviceName.compoundDrawablePadding = 0
                                    }
                                }
                            }

                            is HasRtspStateChangedPayload -> {
                                // do nothing
                            }
                        }
                    }
                }
            }
        } else {
            // In choose mode only the selector is synced. The notification icon, lock image and
            // status icon below are set only outside choose mode.
            if (mode.isChooseMode()) {
                binding.selector.isSelected = holder.item.isChosenForMode(mode)
            }

            binding.flow.isVisible = holder.item.name.isNotBlank()
            binding.deviceName.isVisible = holder.item.name.isNotBlank()
            binding.deviceName.text = holder.item.name

            val previewSnapshot = binding.previewSnapshot
            val loader: ImageLoader = Coil.imageLoader(previewSnapshot.context)
            val builder = ImageRequest.Builder(previewSnapshot.context)
                .data(holder.item.preview)
                .target(previewSnapshot)
            // On a recycled holder this drawable may still be the previous item's preview. When it
            // is null, the request runs with no placeholder.
            binding.previewSnapshot.drawable?.let { builder.placeholder(it) }
            loader.enqueue(builder.build())

            if (!mode.isChooseMode()) {
                // Uses the same rule as NotificationEnableChangedPayload: shown only when
                // notifications are disabled and the subscription type is non-null.
                binding.notificationDisableIcon.isVisible = !holder.item.isNotificationEnable && holder.item.subscriptionType != null

                val dashboardOpenImg = binding.dashboardOpenImg

                val hasSubscription = holder.item.subscriptionType != null
                if (hasSubscription) {
                    Coil.imageLoader(dashboardOpenImg.context).enqueue(
                        ImageRequest.Builder(dashboardOpenImg.context)
                            .data(R.drawable.dashboard_intercom_lock)
                            .target(dashboardOpenImg)
                            .build()
                    )
                } else if (!hasSubscription) {
                    Coil.imageLoader(dashboardOpenImg.context).enqueue(
                        ImageRequest.Builder(dashboardOpenImg.context)
                            .data(R.drawable.dashboard_intercom_lock_disabled)
                            .target(dashboardOpenImg)
                            .build()
                    )
                }

                // Runs after the name visibility is set above, so in a full bind a blank name
                // always clears the status icon and its padding.
                if (binding.deviceName.isVisible) {
                    binding.deviceName.setCompoundDrawablesWithIntrinsicBounds(holder.item.status.getCameraStatusIconRes(), 0, 0, 0)
                    binding.deviceName.compoundDrawablePadding = 18
                } else {
                    binding.deviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.deviceName.compoundDrawablePadding = 0
                }
            }
        }
    }
}
