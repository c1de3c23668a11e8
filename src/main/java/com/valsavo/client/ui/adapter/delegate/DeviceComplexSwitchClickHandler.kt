/*
 * Handles a click on a complex switch tile according to the view mode. In selection mode the
 * tile's selector flips. In toggle mode an available item has isEnabled flipped; the clicked view
 * is then recolored from the item's color getters, its state text is rewritten and
 * DeviceListViewModel.postponeUpdates is called. Last, the item and its selection flag go to
 * onItemClick, so the callback sees the state after these changes.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.modules.devices_screen.DeviceListViewModel
import com.valsavo.client.ui.adapter.entity.global.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Click handler for complex switch items.
 *
 * Handles two modes:
 * - selection mode: toggles the selector of the tile
 * - toggle mode: flips the device state and recolors the tile
 */
class DeviceComplexSwitchClickHandler(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceComplexSwitch>,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) = handleClick(view)

    private fun handleClick(view: View) {
        if (mode.isSelectionMode()) {
            holder.containerView.findViewById<View>(R.id.selector).apply {
                // Inverts the current value read from the same selector view.
                isSelected = !holder.containerView.findViewById<View>(R.id.selector).isSelected
            }
        }
        // Unavailable items are never flipped, though the click is still reported below.
        if (mode.isToggleMode() && !holder.item.isUnavailable) {
            holder.item.isEnabled = !holder.item.isEnabled
            view.findViewById<MaterialTextView>(R.id.deviceName).setTextColor(holder.item.getNameColor(holder.context))
            // Emoji icons are left untinted.
            if (!holder.item.isEmojiIcon) {
                view
                    .findViewById<ImageView>(R.id.deviceIcon)
                    .setColorFilter(holder.item.getIconColor(holder.context))
            }
            view
                .findViewById<MaterialTextView>(R.id.stateView)
                .setTextColor(holder.item.getStateColor(holder.context))
            view
                .findViewById<MaterialCardView>(R.id.cell)
                .setCardBackgroundColor(holder.item.getTileBackgroundColor(holder.context))
            view
                .findViewById<TextView>(R.id.paramSwitch)
                .setTextColor(holder.item.getIconColor(holder.context))
            // The enabled state shows the item's subtitle, or turned_on when it is null; the
            // disabled state always shows turned_off.
            view.findViewById<MaterialTextView>(R.id.stateView).text =
                when {
                    holder.item.isUnavailable -> holder.getString(R.string.unavailable)
                    holder.item.isEnabled -> holder.item.enabledSubtitle ?: holder.getString(R.string.turned_on)
                    else -> holder.getString(R.string.turned_off)
                }
            DeviceListViewModel.postponeUpdates(600L)
        }

        // This is read after the toggle above, so in selection mode the callback gets the new
        // selector state. Outside selection mode it is always false.
        val isSelectable: Boolean =
            if (mode.isSelectionMode()) {
                holder.containerView.findViewById<View>(R.id.selector).isSelected
            } else {
                false
            }
        onItemClick.invoke(holder.item, isSelectable)
    }
}
