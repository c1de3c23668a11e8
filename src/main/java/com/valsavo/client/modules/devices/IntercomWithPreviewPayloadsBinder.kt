/*
 * Binds an intercom-with-preview list item's views from holder.item, either all at once or per
 * change payload. An empty payload list triggers a full bind of the selector, name, preview, face
 * detection icon, notification icon, lock image and status. A non-empty list is scanned for
 * entries that are collections, and each element that matches a known payload type refreshes only
 * the views tied to it. Top-level entries that are not collections, and unmatched elements, are
 * ignored. The mode decides what is shown: choose mode drives the selector and skips the status
 * and notification updates, and onClickFaceId is handed to the face-id button.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import coil.Coil
import coil.load
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.databinding.DashboardIntercomViewBinding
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

internal class IntercomWithPreviewPayloadsBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomWithPreviewUiDevice, DashboardIntercomViewBinding>,
    private val mode: DeviceViewMode,
    private val onClickFaceId: (enabled: Boolean) -> Unit,
) : (List<Any>) -> Unit {
    /**
     * Every shown value is read from holder.item when this runs, not from the payload objects; the
     * payloads only choose which views refresh.
     */
    override fun invoke(payloadsList: List<Any>) {
        with(holder.binding) {
            // An empty list means a full rebind in the else branch, as RecyclerView passes for a
            // bind without payloads.
            if (payloadsList.isNotEmpty()) {
                payloadsList.forEach {
                    // Only top-level entries that are themselves a Collection are examined. For
                    // example, listOf(listOf(NameChangedPayload)) reaches the when below, while a
                    // top-level entry that is not a Collection is skipped.
                    it.takeIf { payLoad -> payLoad is Collection<*> }?.apply {
                        (this as Collection<*>).forEach { payload ->
                            when (payload) {
                                is PreviewChangedPayload -> previewSnapshot.load(
                                    holder.item.preview,
                                ) {
                                    // The current drawable, if any, becomes the placeholder, so
                                    // the old preview stays visible while the new one loads.
                                    previewSnapshot.drawable?.let { placeholder(it) }
                                }
                                is NameChangedPayload -> {
                                    // flow and deviceName are hidden together when the name is
                                    // empty or whitespace-only; the text is still assigned either
                                    // way.
                                    flow.isVisible = holder.item.name.isNotBlank()
                                    deviceName.isVisible = holder.item.name.isNotBlank()
                                    deviceName.text = holder.item.name
                                }
                                is HiddenStateChangedPayload -> if (mode.isChooseMode()) {
                                    // Hidden and favorite changes both re-read the choice through
                                    // isChosenForMode(mode). Outside choose mode the selector is
                                    // left untouched.
                                    selector.isSelected = holder.item.isChosenForMode(mode)
                                }
                                is FavoriteStateChangedPayload -> if (mode.isChooseMode()) {
                                    selector.isSelected = holder.item.isChosenForMode(mode)
                                }
                                is FaceDetectionStateChangedPayload,
                                is FaceDetectionErrorStateChangedPayload,
                                -> {
                                    // The icon needs detection enabled. It is hidden in choose
                                    // mode and for ONLY_FAVORITES.
                                    faceDetectionIcon.isVisible = holder.item.isFaceDetection
                                            && !mode.isChooseMode()
                                            && mode != DeviceViewMode.ONLY_FAVORITES
                                    // The info icon is used only when both flags are true. For
                                    // example, an error with detection off falls through to the
                                    // button binding.
                                    when {
                                        holder.item.isFaceDetectionError
                                                && holder.item.isFaceDetection -> {
                                            faceDetectionIcon.showFaceIdInfoIcon()
                                        }
                                        else -> {
                                            // The button binding runs with the current
                                            // subscription type and onClickFaceId even when the
                                            // icon was just hidden above.
                                            faceDetectionIcon.bindFaceIdButton(
                                                holder.item.subscriptionType,
                                                onClickFaceId,
                                            )
                                        }
                                    }
                                }
                                is NotificationEnableChangedPayload -> {
                                    // Outside choose mode, the icon shows only when notifications
                                    // are off and a subscription exists, so a null subscription
                                    // always hides it.
                                    if (!mode.isChooseMode()) {
                                        notificationDisableIcon.isVisible =
                                            holder.item.isNotificationEnable.not()
                                                    && holder.item.subscriptionType != null
                                    }
                                }
                                is SubscriptionChangedPayload -> {
                                    dashboardOpenImg.let { imgOpen ->
                                        when {
                                            // A subscription selects the normal lock drawable and
                                            // its absence selects the disabled one. Both are
                                            // loaded through Coil's shared image loader straight
                                            // into the view.
                                            holder.item.subscriptionType != null -> {
                                                val iconSubscription = R.drawable.dashboard_intercom_lock

                                                val loader = Coil.imageLoader(imgOpen.context)
                                                val req = ImageRequest.Builder(imgOpen.context)
                                                    .data(iconSubscription).target(imgOpen)
                                                loader.enqueue(req.build())
                                            }
                                            else -> {
                                                val disableSubscription = R.drawable.dashboard_intercom_lock_disabled

                                                val loader = Coil.imageLoader(imgOpen.context)
                                                val req = ImageRequest.Builder(imgOpen.context)
                                                    .data(disableSubscription).target(imgOpen)
                                                loader.enqueue(req.build())
                                            }
                                        }
                                    }
                                    when {
                                        // After a subscription change the face-id button is
                                        // rebound with the new type only while the icon is
                                        // visible; a hidden icon is left as it was.
                                        faceDetectionIcon.isVisible -> {
                                            faceDetectionIcon.bindFaceIdButton(
                                                holder.item.subscriptionType,
                                                onClickFaceId,
                                            )
                                        }
                                    }
                                }
                                is StatusChangedPayload -> {
                                    // Status views are updated only outside choose mode.
                                    if (!mode.isChooseMode()) {
                                        // Only a status equal to false shows the divider and the
                                        // status text; any other value hides both.
                                        dividerDeviceState.isVisible =
                                            holder.item.status == false
                                        deviceStatus.isVisible = holder.item.status == false
                                        // The text is set even when the view is hidden, so it
                                        // always matches the current status.
                                        deviceStatus.text = holder.item.status.getCameraStatusText(holder.context)
                                        // The icon and 18 px padding are added only while the
                                        // status is visible. Otherwise both are cleared, so a
                                        // reused view does not keep the previous item's icon.
                                        if (deviceStatus.isVisible) {
                                            deviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                                                holder.item.status.getCameraStatusIconRes(), 0, 0, 0,
                                            )
                                            deviceStatus.compoundDrawablePadding = 18
                                        } else {
                                            deviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0, 0, 0,
                                            )
                                            deviceStatus.compoundDrawablePadding = 0
                                        }
                                    }
                                }
                                is HasRtspStateChangedPayload -> {
                                    // this view has nothing to update for RTSP changes
                                }
                            }
                        }
                    }
                }
            } else {
                // The full bind repeats each payload branch in one pass, starting with the
                // selector choice in choose mode.
                if (mode.isChooseMode()) {
                    selector.isSelected = holder.item.isChosenForMode(mode)
                }
                flow.isVisible = holder.item.name.isNotBlank()
                deviceName.isVisible = holder.item.name.isNotBlank()
                deviceName.text = holder.item.name
                previewSnapshot.load(holder.item.preview) {
                    previewSnapshot.drawable?.let { placeholder(it) }
                }
                // As in the payload path, the full bind requires detection to be enabled for the
                // icon to show.
                faceDetectionIcon.isVisible = holder.item.isFaceDetection
                        && !mode.isChooseMode()
                        && mode != DeviceViewMode.ONLY_FAVORITES
                // This uses the same rule as the payload path: the info icon appears only when
                // both the error and detection flags are set.
                when {
                    holder.item.isFaceDetectionError
                            && holder.item.isFaceDetection -> {
                        faceDetectionIcon.showFaceIdInfoIcon()
                    }
                    else -> {
                        faceDetectionIcon.bindFaceIdButton(
                            holder.item.subscriptionType, onClickFaceId,
                        )
                    }
                }
                // Unlike the payload path, the full bind also skips the lock image in choose mode,
                // together with the notification icon and the status.
                if (!mode.isChooseMode()) {
                    notificationDisableIcon.isVisible =
                        holder.item.isNotificationEnable.not()
                                && holder.item.subscriptionType != null
                    dashboardOpenImg.let { imgOpen ->
                        when {
                            // The subscription check picks the lock drawable exactly as the
                            // SubscriptionChangedPayload branch does.
                            holder.item.subscriptionType != null -> {
                                val iconSubscription = R.drawable.dashboard_intercom_lock

                                val loader = Coil.imageLoader(imgOpen.context)
                                val req = ImageRequest.Builder(imgOpen.context)
                                    .data(iconSubscription).target(imgOpen)
                                loader.enqueue(req.build())
                            }
                            else -> {
                                val disableSubscription = R.drawable.dashboard_intercom_lock_disabled

                                val loader = Coil.imageLoader(imgOpen.context)
                                val req = ImageRequest.Builder(imgOpen.context)
                                    .data(disableSubscription).target(imgOpen)
                                loader.enqueue(req.build())
                            }
                        }
                    }

                    // This uses the same status rule: only status == false shows the divider and
                    // the status text.
                    dividerDeviceState.isVisible = holder.item.status == false
                    deviceStatus.isVisible = holder.item.status == false
                    deviceStatus.text = holder.item.status.getCameraStatusText(holder.context)
                    if (deviceStatus.isVisible) {
                        deviceStatus.setCompoundDrawablesWithIntrinsicBounds(
                            holder.item.status.getCameraStatusIconRes(), 0, 0, 0,
                        )
                        deviceStatus.compoundDrawablePadding = 18
                    } else {
                        // Clearing the drawable and padding resets a view that earlier showed an
                        // offline status.
                        deviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        deviceStatus.compoundDrawablePadding = 0
                    }
                }
            }
        }
    }
}
