/*
 * Binds a complex-control device into its list cell, either fully or partially. An empty payload
 * list triggers a full bind of name, icon, colors, subtitle, unavailable marker, background and,
 * in choose mode, the selector. A non-empty list refreshes only the views tied to each change
 * marker found inside collection entries. Colors come from the item for the current view mode,
 * resolved against the holder's context.
 */
package com.valsavo.client.modules.devices

import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.databinding.ItemDeviceNewBinding
import com.valsavo.client.modules.devices_screen.main_screens.ActiveSubtitleChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.IconChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.InactiveSubtitleChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload

internal class ComplexControlPayloadsBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<UIDeviceComplexControl, ItemDeviceNewBinding>,
    private val mode: DeviceViewMode
) : (NewPayloadsReady) -> Unit {
    override fun invoke(payloadsList: NewPayloadsReady) {
        with(holder.binding as ItemDeviceNewBinding) {
            // An empty list means a full bind; non-collection entries in a non-empty list are
            // skipped.
            if (payloadsList.isNotEmpty()) {
                payloadsList.forEach { payloads: Any? ->
                    if (payloads is Collection<*>) {
                        payloads.forEach {
                            when (it) {
                                is IconChangedPayload -> {
                                    deviceIcon.load(holder.item.icon)

                                    // Only non-emoji icons are tinted with the mode's icon color,
                                    // so emoji keep their own colors.
                                    if (!holder.item.isEmojiIcon) {
                                        deviceIcon.setColorFilter(
                                            holder.item.getIconColorForContextMode(
                                                mode,
                                                holder.context
                                            )
                                        )
                                    } else {
                                        // Clearing the filter matters on recycled cells, where a
                                        // tint left by a previous non-emoji item would otherwise
                                        // remain.
                                        deviceIcon.colorFilter = null
                                    }
                                }

                                is NameChangedPayload -> {
                                    // A partial name change updates only the text; the name color
                                    // is set only by a full bind.
                                    deviceName.text = holder.item.name
                                }

                                is HiddenStateChangedPayload -> {
                                    // Hidden and favorite changes affect only the selector, and
                                    // only in choose mode.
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

                                is ActiveSubtitleChangedPayload -> {
                                    // Active and inactive subtitle changes both recompute the same
                                    // state text, so which marker arrived makes no difference to
                                    // the result.
                                    stateView.text = holder.item.getStateViewText(holder.context)
                                }

                                is InactiveSubtitleChangedPayload -> {
                                    stateView.text = holder.item.getStateViewText(holder.context)
                                }
                            }
                        }
                    }
                }
            } else {
                deviceName.text = holder.item.name
                // Name, subtitle, icon and background colors all depend on the view mode, so a
                // mode change needs a full bind to recolor the cell.
                deviceName.setTextColor(holder.item.getNameColorForContextMode(mode, holder.context))
                deviceIcon.load(holder.item.icon)

                if (!holder.item.isEmojiIcon) {
                    deviceIcon.setColorFilter(holder.item.getIconColorForContextMode(mode, holder.context))
                } else {
                    deviceIcon.colorFilter = null
                }

                stateView.setTextColor(
                    holder.item.getSubtitleColorForContextMode(
                        mode,
                        holder.context
                    )
                )
                stateView.text = holder.item.getStateViewText(holder.context)
                // The unavailable marker is shown only outside choose mode and only for
                // unavailable items; an unavailable item in choose mode stays hidden.
                unavailableIcon.isVisible = !mode.isChooseMode() && holder.item.isUnavailable

                if (holder.item.isUnavailable) {
                    // The tint is applied whenever the item is unavailable, even while choose mode
                    // hides the icon; for available items the previous tint is left unchanged.
                    unavailableIcon.setColorFilter(holder.item.getIconColor(holder.context))
                }
                cell.setCardBackgroundColor(
                    holder.item.getBackgroundColorForContextMode(
                        mode,
                        holder.context
                    )
                )

                // Outside choose mode the selector is not set here.
                if (mode.isChooseMode()) {
                    selector.isSelected = holder.item.isChosenForMode(mode)
                }
            }
        }
    }
}
