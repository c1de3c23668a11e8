/*
 * Binds a camera device's data into the detailed grid cell, either fully or partially. With an
 * empty payload list it sets the preview and name, then either the selector or the status icon,
 * all from the holder's current item. With payloads, it refreshes only the views tied to each
 * change marker it finds. The holder supplies both the binding and the item, and the view mode
 * decides whether the selector or the status icon is kept in sync. Both paths read the item at
 * call time, so the holder must already hold the item being bound.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.PreviewChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.StatusChangedPayload

/**
 * Holds one entry per partial-update request; only entries that are collections of change markers
 * are acted on, and anything else is skipped.
 */
internal typealias NewPayloadsReady = List<Any?>

internal class CameraPayloadsBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<CameraUiDevice, DashboardCamDetailedGridViewBinding>,
    private val mode: DeviceViewMode
) : (NewPayloadsReady) -> Unit {
    override fun invoke(payloadsList: NewPayloadsReady) {
        with(holder.binding as DashboardCamDetailedGridViewBinding) {
            // An empty list means a full bind, so the else branch sets every view; a non-empty
            // list updates only what changed.
            if (payloadsList.isNotEmpty()) {
                payloadsList.forEach { payloads: Any? ->
                    if (payloads is Collection<*>) {
                        // Each marker is applied on its own, so a repeated marker just redoes the
                        // same view update, and unknown markers fall through the when untouched.
                        payloads.forEach {
                            when (it) {
                                is PreviewChangedPayload -> {
                                    // The drawable currently shown becomes the placeholder, so the
                                    // old preview stays on screen while the new one loads rather
                                    // than being cleared.
                                    previewSnapshot.load(holder.item.preview) {
                                        previewSnapshot.drawable?.let { drawable -> placeholder(drawable) }
                                    }
                                }

                                is NameChangedPayload -> {
                                    // A blank name such as "  " hides both the flow and the name
                                    // view, though the text is still assigned.
                                    flow.isVisible = holder.item.name.isNotBlank()
                                    deviceName.isVisible = holder.item.name.isNotBlank()
                                    deviceName.text = holder.item.name
                                }

                                is HiddenStateChangedPayload -> {
                                    // Hidden and favorite changes only touch the selector, and
                                    // only in choose mode; in other modes these markers change
                                    // nothing.
                                    if (mode.isChooseMode()) {
                                        selector.isSelected =
                                            holder.item.isChosenForMode(mode)
                                    }
                                }

                                is FavoriteStateChangedPayload -> {
                                    if (mode.isChooseMode()) {
                                        selector.isSelected =
                                            holder.item.isChosenForMode(mode)
                                    }
                                }

                                is StatusChangedPayload -> {
                                    // Reads the name view's visibility as it is right now, so a
                                    // name marker handled earlier in the same pass decides whether
                                    // the icon is shown.
                                    if (!mode.isChooseMode()) {
                                        if (deviceName.isVisible) {
                                            deviceName.setCompoundDrawablesWithIntrinsicBounds(
                                                holder.item.status.getCameraStatusIconRes(),
                                                0,
                                                0,
                                                0
                                            )
                                            // The padding of 18 is in pixels, the unit this setter
                                            // takes. The else branch clears both icon and padding,
                                            // so a recycled cell whose name is now hidden keeps no
                                            // leftover icon.
                                            deviceName.compoundDrawablePadding = 18
                                        } else {
                                            deviceName.setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0, 0, 0
                                            )
                                            deviceName.compoundDrawablePadding = 0
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The full bind repeats the partial branches in one pass; the name visibility is
                // set before the status icon, because the icon choice below depends on it.
                previewSnapshot.load(holder.item.preview) {
                    previewSnapshot.drawable?.let { drawable -> placeholder(drawable) }
                }
                flow.isVisible = holder.item.name.isNotBlank()
                deviceName.isVisible = holder.item.name.isNotBlank()
                deviceName.text = holder.item.name

                // Choose mode syncs the selector from the item's state for this mode; any other
                // mode shows the status icon instead.
                if (mode.isChooseMode()) {
                    selector.isSelected = holder.item.isChosenForMode(mode)
                } else {
                    if (deviceName.isVisible) {
                        deviceName.setCompoundDrawablesWithIntrinsicBounds(
                            holder.item.status.getCameraStatusIconRes(),
                            0,
                            0,
                            0
                        )
                        deviceName.compoundDrawablePadding = 18
                    } else {
                        deviceName.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                        deviceName.compoundDrawablePadding = 0
                    }
                }
            }
        }
    }
}
