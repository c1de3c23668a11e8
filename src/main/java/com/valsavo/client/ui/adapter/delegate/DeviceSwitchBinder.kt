/*
 * Binds one switch-device tile in a device list: device name, icon, on/off/unavailable state,
 * status icons and colours, then mode-specific overrides. An instance is called with the adapter
 * payload list on every bind. In selection mode, a selector payload only flips the selector and
 * skips everything else. Otherwise the whole tile is rebuilt: base appearance first, then one
 * branch for edit mode, selection mode or normal mode that overwrites parts of it. Taps go to a
 * DeviceSwitchClickHandler, and long presses go to the private handler at the end.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.resolveAttr
import com.valsavo.client.utils.setDebouncedClickListener

/** Binds a switch device tile according to the current view mode. */
internal class DeviceSwitchBinder(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceSwitch>,
    private val onItemClick: (item: UIListItem, selected: Boolean) -> Unit,
    private val onItemLongClick: (item: UIListItem, triggerView: View) -> Unit
) : Function1<List<Any>, Unit> {

    /**
     * An empty payload list, or one whose first element is not a SelectorSwitchPayload, means a
     * full rebind. Outside selection mode, even a selector payload falls through to the full
     * rebind.
     */
    override fun invoke(payloads: List<Any>) = with(holder) {
        if (isSelectionMode(mode)) {
            // A selector payload only toggles the selection state
            if (payloads.isNotEmpty() && payloads[0] is SelectorSwitchPayload) {
                // The cast cannot fail because the type was checked on the line above; only the
                // first payload is used.
                itemView.findViewById<View>(R.id.selector).isSelected = (payloads[0] as SelectorSwitchPayload).selected
                return@with
            }
        }
        itemView.findViewById<MaterialTextView>(R.id.deviceName).text = item.name
        itemView.findViewById<ImageView>(R.id.deviceIcon).setImageResource(item.iconRes)
        itemView.findViewById<MaterialTextView>(R.id.stateView).text = when {
            item.isUnavailable -> getString(R.string.unavailable)
            item.isTurnedOn -> {
                buildString {
                    append(getString(R.string.turned_on))
                    // Power is appended only when the layout contains a power view and the item
                    // has a value. For example, power 120 gives the turned-on text followed by ",
                    // 120".
                    if (itemView.findViewById<View>(R.id.power) != null && item.power != null) {
                        append(", ").append(item.power)
                    }
                }
            }
            else -> getString(R.string.turned_off)
        }
        // Both branches set visibility because a recycled holder may still show the icon from a
        // previous item.
        if (item.isInGroup) {
            itemView.findViewById<ImageView>(R.id.groupIcon).isVisible = true
            itemView.findViewById<ImageView>(R.id.groupIcon).setColorFilter(item.tintColor(context))
        } else {
            itemView.findViewById<ImageView>(R.id.groupIcon).isVisible = false
        }
        if (item.isUnavailable || item.isOffline) {
            itemView.findViewById<ImageView>(R.id.unavailableIcon).isVisible = true
            itemView.findViewById<ImageView>(R.id.unavailableIcon).setColorFilter(item.tintColor(context))
        } else {
            itemView.findViewById<ImageView>(R.id.unavailableIcon).isVisible = false
        }
        // These are the base colours; the edit and selection branches below overwrite them, so
        // they must run after this block.
        itemView.findViewById<MaterialTextView>(R.id.deviceName).setTextColor(item.nameTextColor(context))
        // Custom icons keep their own colours. Clearing the filter removes a tint left over from a
        // previous item.
        if (!item.isCustomIcon) itemView.findViewById<ImageView>(R.id.deviceIcon).setColorFilter(item.tintColor(context))
        else itemView.findViewById<ImageView>(R.id.deviceIcon).colorFilter = null
        itemView.findViewById<MaterialTextView>(R.id.stateView).setTextColor(item.stateTextColor(context))
        itemView.findViewById<MaterialCardView>(R.id.cell).setCardBackgroundColor(item.cardBackgroundColor(context))
        // A new handler is attached on every full bind; the edit branch may remove it again below.
        itemView.setDebouncedClickListener(onClick = DeviceSwitchClickHandler(mode, this, onItemClick))
        itemView.findViewById<TextView>(R.id.paramSwitch).setTextColor(item.tintColor(context))
        when {
            // Edit mode is tested first, so a mode that also counts as selection mode takes this
            // branch.
            isEditMode(mode) -> {
                itemView.findViewById<TextView>(R.id.paramSwitch).isVisible = false
                itemView.findViewById<TextView>(R.id.paramSwitch).text = ""
                itemView.findViewById<View>(R.id.selector).isVisible = true
                itemView.findViewById<ImageView>(R.id.lowCharge).isVisible = false
                // This hides the unavailable icon even if it was made visible above.
                itemView.findViewById<ImageView>(R.id.unavailableIcon).isVisible = false
                itemView.findViewById<TextView>(R.id.param).isVisible = false
                itemView.findViewById<View>(R.id.selector).isSelected = item.isSelected
                itemView.findViewById<MaterialCardView>(R.id.cell).setCardBackgroundColor(item.selectedCardColor(context))
                itemView.findViewById<MaterialTextView>(R.id.deviceName).setTextColor(item.selectedNameColor(context))
                if (!item.isCustomIcon) itemView.findViewById<ImageView>(R.id.deviceIcon).setColorFilter(item.selectedIconTint(context))
                itemView.findViewById<MaterialTextView>(R.id.stateView).setTextColor(item.selectedStateColor(context))
                // Unavailable items keep their "unavailable" label; every other item shows no
                // state text.
                if (!item.isUnavailable) itemView.findViewById<MaterialTextView>(R.id.stateView).text = ""
                // Items that are neither selected nor blocked become dimmed and lose their click
                // listener. The else branch restores full opacity for recycled views.
                if (!item.isSelected && !item.isBlocked) {
                    itemView.setOnClickListener(null)
                    itemView.findViewById<MaterialCardView>(R.id.cell).alpha = 0.4f
                } else {
                    itemView.findViewById<MaterialCardView>(R.id.cell).alpha = 1.0f
                }
            }
            isSelectionMode(mode) -> {
                itemView.findViewById<TextView>(R.id.paramSwitch).isVisible = false
                itemView.findViewById<TextView>(R.id.paramSwitch).text = ""
                itemView.findViewById<View>(R.id.selector).isVisible = true
                itemView.findViewById<ImageView>(R.id.lowCharge).isVisible = false
                itemView.findViewById<ImageView>(R.id.unavailableIcon).isVisible = false
                itemView.findViewById<TextView>(R.id.param).isVisible = false
                // The selector shows the flag that matches the mode being edited; any other mode
                // shows it unselected.
                itemView.findViewById<View>(R.id.selector).isSelected = when (mode) {
                    DeviceViewMode.GROUP_EDIT -> item.isSelected
                    DeviceViewMode.VISIBILITY_EDIT -> item.isVisible
                    DeviceViewMode.FAVORITE_EDIT -> item.isFavorite
                    else -> false
                }
                // Theme attribute colours replace the item-derived colours, so every tile looks
                // inactive whatever its on/off state.
                val ab = context.resolveAttr(R.attr.tileBgNotActiveColor)
                itemView.findViewById<MaterialCardView>(R.id.cell).setCardBackgroundColor(ab.data)
                val nab = context.resolveAttr(R.attr.tileNameNotActiveColor)
                itemView.findViewById<MaterialTextView>(R.id.deviceName).setTextColor(nab.data)
                val iab = context.resolveAttr(R.attr.tileIconNotActiveColor)
                if (!item.isCustomIcon) itemView.findViewById<ImageView>(R.id.deviceIcon).setColorFilter(iab.data)
                val sab = context.resolveAttr(R.attr.tileStateNotActiveColor)
                itemView.findViewById<MaterialTextView>(R.id.stateView).setTextColor(sab.data)
            }
            else -> {
                // The power label is shown only when the item has a power value.
                itemView.findViewById<TextView>(R.id.paramSwitch).isVisible = item.power != null
                itemView.findViewById<TextView>(R.id.paramSwitch).text = "${item.power} ${getString(R.string.power_watt_title)}"
                itemView.findViewById<View>(R.id.selector).isVisible = false
                // A long-press listener is attached only in normal mode.
                itemView.findViewById<MaterialCardView>(R.id.cell).setOnLongClickListener { handleLongClick(onItemLongClick, this) }
            }
        }
    }

    /**
     * Forwards the bound item and its root view to the callback. Returning true marks the long
     * press as consumed.
     */
    private fun handleLongClick(
        onItemLongClick: (UIListItem, View) -> Unit,
        holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceSwitch>
    ): Boolean {
        onItemLongClick(holder.item, holder.itemView)
        return true
    }
}
