/*
 * Binds a complex-switch device tile in a list. Each call refreshes the name, icon, state text,
 * colours and badges from the holder's item. It then shows either a selection marker with muted
 * theme colours, or the extra parameter text plus a long-click action. It serves as the bind
 * lambda of an adapter delegate, so payloads are ignored and every view is reset on each bind.
 * Taps go to DeviceComplexSwitchClickHandler, which gets the same mode and callback.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.ui.adapter.entity.global.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.resolveThemeAttr
import com.valsavo.client.utils.setDebouncedClickListener

internal class DeviceComplexSwitchBinder(
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceComplexSwitch>,
    private val mode: DeviceViewMode,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
    private val onItemLongClick: (UIListItem, View) -> Unit
) : (List<Any>) -> Unit {

    /**
     * Always returns true, so the long press is consumed; the callback receives holder.itemView
     * rather than the view that was pressed.
     */
    private fun onCellLongClick(
        onItemLongClick: (UIListItem, View) -> Unit,
        holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceComplexSwitch>,
        view: View
    ) =
        true.apply { onItemLongClick(holder.item, holder.itemView) }

    override fun invoke(payloads: List<Any>) {
        holder.containerView.findViewById<MaterialTextView>(R.id.deviceName).text =
            holder.item.name

        holder.containerView.findViewById<ImageView>(R.id.deviceIcon)
            .setImageResource(holder.item.icon)

        // Unavailable takes precedence over enabled, and an enabled item shows its own subtitle
        // when one is set, otherwise the generic turned-on text.
        holder.containerView.findViewById<MaterialTextView>(R.id.stateView).text =
            if (holder.item.isUnavailable) {
                holder.getString(R.string.unavailable)
            } else {
                if (holder.item.isEnabled) {
                    holder.item.enabledSubtitle ?: holder.getString(R.string.turned_on)
                } else {
                    holder.getString(R.string.turned_off)
                }
            }

        // The group icon ends up hidden after every bind of this tile.
        if (holder.containerView.findViewById<ImageView>(R.id.groupIcon).visibility == View.VISIBLE) {
            holder.containerView.findViewById<ImageView>(R.id.groupIcon).visibility = View.GONE
        }

        // When shown, this badge is tinted with the item's icon colour, but a selection mode hides
        // it again further down.
        if (holder.item.isUnavailable) {
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility = View.VISIBLE
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon)
                .setColorFilter(holder.item.getIconColor(holder.context))
        } else {
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility = View.GONE
        }

        holder.containerView.findViewById<MaterialTextView>(R.id.deviceName)
            .setTextColor(holder.item.getNameColor(holder.context))

        // Emoji icons get no tint, and the filter must be cleared because a recycled view may
        // still carry the tint of a previous item.
        if (!holder.item.isEmojiIcon) {
            holder.containerView.findViewById<ImageView>(R.id.deviceIcon)
                .setColorFilter(holder.item.getIconColor(holder.context))
        } else {
            holder.containerView.findViewById<ImageView>(R.id.deviceIcon)
                .setColorFilter(null)
        }

        holder.containerView.findViewById<MaterialTextView>(R.id.stateView)
            .setTextColor(holder.item.getStateColor(holder.context))

        holder.containerView.findViewById<MaterialCardView>(R.id.cell)
            .setCardBackgroundColor(holder.item.getTileBackgroundColor(holder.context))

        // The handler receives this binder's mode, holder and callback, so it decides between a
        // selection toggle and a normal tap.
        holder.containerView.findViewById<View>(R.id.cell)
            .setDebouncedClickListener(onItemClick = DeviceComplexSwitchClickHandler(mode, holder, onItemClick))

        holder.containerView.findViewById<TextView>(R.id.paramSwitch).setTextColor(holder.item.getIconColor(holder.context))

        // Selection mode replaces the normal look by hiding the parameter, charge, availability
        // and param views. The selector then shows whether the item is hidden, grouped or
        // favourite, depending on the mode, and any other selection mode shows it unselected.
        if (mode.isSelectionMode()) {
            holder.containerView.findViewById<View>(R.id.paramSwitch).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.paramSwitch).text = ""
            holder.containerView.findViewById<View>(R.id.selector).visibility = View.VISIBLE
            holder.containerView.findViewById<ImageView>(R.id.lowCharge).visibility = View.GONE
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.param).visibility = View.GONE
            holder.containerView.findViewById<View>(R.id.selector).isSelected = when (mode) {
                DeviceViewMode.VISIBILITY_EDIT -> holder.item.isHidden
                DeviceViewMode.GROUP_EDIT -> holder.item.isGrouped
                DeviceViewMode.FAVORITE_EDIT -> {
                    holder.item.isFavorite
                }
                else -> false
            }
            // These muted theme colours must come after the item colours set above, because they
            // overwrite them; emoji icons keep their cleared filter.
            holder.containerView.findViewById<MaterialTextView>(R.id.deviceName)
                .setTextColor(holder.context.resolveThemeAttr(R.attr.tileNameNotActiveColor).data)
            if (!holder.item.isEmojiIcon) {
                holder.containerView.findViewById<ImageView>(R.id.deviceIcon)
                    .setColorFilter(holder.context.resolveThemeAttr(R.attr.tileIconNotActiveColor).data)
            }
            holder.containerView.findViewById<MaterialTextView>(R.id.stateView)
                .setTextColor(holder.context.resolveThemeAttr(R.attr.tileStateNotActiveColor).data)
            holder.containerView.findViewById<MaterialCardView>(R.id.cell)
                .setCardBackgroundColor(holder.context.resolveThemeAttr(R.attr.tileBgNotActiveColor).data)
        } else {
            // Outside selection mode the switch text is shown only when the item has addition
            // text, so a null value hides it.
            holder.containerView.findViewById<View>(R.id.paramSwitch).visibility =
                if (holder.item.additionText != null) View.VISIBLE else View.GONE
            holder.containerView.findViewById<TextView>(R.id.paramSwitch).text = holder.item.additionText
            holder.containerView.findViewById<View>(R.id.selector).visibility = View.GONE

            // The long-click listener is attached only here, in the normal mode.
            holder.containerView.findViewById<MaterialCardView>(R.id.cell).setOnLongClickListener {
                onCellLongClick(onItemLongClick, holder, it)
            }
        }

    }
}
