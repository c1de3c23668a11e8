/*
 * Fills one device control-center cell from holder.item on each bind, finding every child view by
 * id inside holder.containerView and setting the name, icon, state label, warning icon, extra
 * text, colors and card background. Click and long-click handlers are attached on each bind as
 * well. When isEditMode(mode) is true, the selector is shown, status extras are hidden and the
 * selector starts from the item's flag for the current mode. A click then flips the selector and
 * reports its new state to onItemClick. Outside edit mode a click always reports false.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.ui.adapter.entity.global.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.setDebouncedClickListener

class DeviceControlCenterBinder(
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceControlCenter>,
    private val mode: DeviceViewMode,
    private val onItemClick: (UIListItem, Boolean) -> Unit,
    private val onItemLongClick: (UIListItem, View) -> Unit
) {

    fun bind(items: List<Any>) {
        holder.containerView.findViewById<MaterialTextView>(R.id.deviceName)
            .text = holder.item.name

        holder.containerView.findViewById<ImageView>(R.id.deviceIcon)
            .setImageResource(holder.item.getIcon())

        // Branch order sets precedence: an item that is both local and unavailable gets the local
        // label. The warning icon below still appears, because it checks isUnavailable on its own.
        when {
            holder.item.isLocal() -> holder.containerView.findViewById<MaterialTextView>(R.id.stateView)
                .text =
                holder.getString(R.string.connection_state_local)

            holder.item.isUnavailable() -> holder.containerView.findViewById<MaterialTextView>(R.id.stateView)
                .text =
                holder.getString(R.string.unavailable)

            else -> holder.containerView.findViewById<MaterialTextView>(R.id.stateView)
                .text =
                holder.getString(R.string.connection_state_remote)
        }

        if (holder.item.isUnavailable()) {
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility =
                View.VISIBLE
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon)
                .setColorFilter(holder.item.getIconColor(holder.context))
        } else {
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility =
                View.GONE
        }

        // Extra text appears only when it is non-null and the cell is not in edit mode. It uses
        // the icon color.
        if (holder.item.getAdditionText() != null && !isEditMode(mode)) {
            holder.containerView.findViewById<TextView>(R.id.param).visibility = View.VISIBLE
            holder.containerView.findViewById<TextView>(R.id.param).text =
                holder.item.getAdditionText()
            holder.containerView.findViewById<TextView>(R.id.param)
                .setTextColor(holder.item.getIconColor(holder.context))
        } else {
            holder.containerView.findViewById<TextView>(R.id.param).visibility = View.GONE
        }

        holder.containerView.findViewById<MaterialTextView>(R.id.deviceName)
            .setTextColor(holder.item.getNameColor(holder.context))

        // Emoji icons get no tint. The filter is cleared to null so that a recycled view does not
        // keep the tint from an earlier item.
        if (!holder.item.isEmojiIcon()) {
            holder.containerView.findViewById<ImageView>(R.id.deviceIcon).setColorFilter(
                holder.item.getIconColor(holder.context)
            )
        } else {
            holder.containerView.findViewById<ImageView>(R.id.deviceIcon).colorFilter = null
        }

        holder.containerView.findViewById<MaterialTextView>(R.id.stateView)
            .setTextColor(holder.item.getStateColor(holder.context))

        holder.containerView.findViewById<MaterialCardView>(R.id.cell)
            .setCardBackgroundColor(holder.item.getTileBackgroundColor(holder.context))

        // The selector is toggled before onItemClick reads it, so the callback gets the new state.
        // For example, an unselected selector becomes selected and the call is onItemClick(item,
        // true).
        holder.containerView.findViewById<View>(R.id.cell).setDebouncedClickListener {
            if (isEditMode(mode)) holder.containerView.findViewById<View>(R.id.selector).isSelected =
                !holder.containerView.findViewById<View>(
                    R.id.selector
                ).isSelected

            onItemClick(
                holder.item,
                if (isEditMode(mode)) holder.containerView.findViewById<View>(R.id.selector).isSelected
                else false
            )
        }

        holder.containerView.findViewById<MaterialCardView>(R.id.cell)
            .setOnLongClickListener { view ->
                handleLongClick(
                    onItemLongClick,
                    holder,
                    view
                )
            }

        // This runs after the visibility steps above, so in edit mode it overrides them and the
        // status extras stay hidden.
        if (isEditMode(mode)) {
            holder.containerView.findViewById<View>(R.id.selector).visibility = View.VISIBLE

            holder.containerView.findViewById<ImageView>(R.id.lowCharge).visibility = View.GONE
            holder.containerView.findViewById<ImageView>(R.id.unavailableIcon).visibility =
                View.GONE
            holder.containerView.findViewById<TextView>(R.id.param).visibility = View.GONE

            // Each edit mode takes its starting selection from the matching item flag. Any other
            // mode starts unselected.
            holder.containerView.findViewById<View>(R.id.selector).isSelected =
                when (mode) {
                    DeviceViewMode.GROUP_EDIT -> {
                        holder.item.isGrouped()
                    }
                    DeviceViewMode.VISIBILITY_EDIT -> {
                        holder.item.isHidden()
                    }
                    DeviceViewMode.FAVORITE_EDIT -> {
                        holder.item.isFavorite()
                    }
                    else -> {
                        false
                    }
                }

        } else {
            holder.containerView.findViewById<View>(R.id.selector).visibility = View.GONE
        }
    }

    /**
     * Reports the long press with holder.itemView as the anchor view. Returning true marks the
     * press as consumed, so Android does not also deliver a normal click.
     */
    private fun handleLongClick(
        onItemLongClick: (UIListItem, View) -> Unit,
        holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceControlCenter>,
        view: View
    ): Boolean {
        onItemLongClick.invoke(
            holder.item,
            holder.itemView
        )
        return true
    }


}
