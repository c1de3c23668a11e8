/*
 * Binds one CameraUiDevice to its adapter-delegate row each time the adapter calls this function;
 * the payload list is ignored. It sizes the row, shows the preview bitmap, and shows or hides the
 * selector, name, room and open button based on the view mode and the grid flag. It then attaches
 * the click and long-click handlers, which use the same holder.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.modules.devices_screen.models.CameraUiDevice
import com.valsavo.client.utils.setOnClickWithDelay

internal class CameraDetailedDelegateBinder(
    private val holder: AdapterDelegateLayoutContainerViewHolder<CameraUiDevice>,
    private val elementWidth: Int?,
    private val elementHeight: Int?,
    private val mode: DeviceViewMode,
    private val isGrid: Boolean,
    private val onOpenClick: (CameraUiDevice) -> Unit,
    private val onItemClick: (CameraUiDevice, Boolean) -> Unit,
    private val onItemLongClick: (View, CameraUiDevice) -> Unit
) : (List<*>) -> Unit {
    /**
     * Returns true so the long click counts as consumed, after the callback gets the pressed view
     * and the holder's current item.
     */
    private fun handleItemLongClick(
        onItemLongClick: (View, CameraUiDevice) -> Unit,
        holder: AdapterDelegateLayoutContainerViewHolder<CameraUiDevice>,
        view: View
    ): Boolean {
        onItemLongClick(view, holder.item)
        return true
    }

    /**
     * Binds the data to the ViewHolder.
     */
    override fun invoke(p1: List<*>) {
        val bitmap = holder.item.preview
        holder.itemView.apply {
            // Clips the row's content, including the preview bitmap, to the view's outline so it
            // cannot draw past that shape.
            clipToOutline = true
        }
        holder.itemView.findViewById<ImageView>(R.id.preview_snapshot).setImageBitmap(bitmap)

        // Only a non-null size overrides the layout params, so a width of 320 with a null height
        // changes only the width.
        elementWidth?.let { holder.itemView.layoutParams.width = it }
        elementHeight?.let { holder.itemView.layoutParams.height = it }
        if (isSelectionMode(mode)) {
            holder.itemView.findViewById<View>(R.id.selector).visibility = View.VISIBLE
            // The selected state mirrors the flag that the current edit mode toggles, so any other
            // selection mode shows the selector unselected.
            holder.itemView.findViewById<View>(R.id.selector).isSelected = when(mode) {
                DeviceViewMode.GROUP_EDIT -> holder.item.isGrouped
                DeviceViewMode.VISIBILITY_EDIT -> holder.item.isHidden
                DeviceViewMode.FAVORITE_EDIT -> holder.item.isFavorite
                else -> false
            }
        } else {
            holder.itemView.findViewById<View>(R.id.selector).visibility = View.GONE
        }

        // A name that is empty or only spaces hides both the name text and the flow, so no empty
        // label is laid out.
        if (holder.item.name.isBlank()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.device_name).visibility = View.GONE
            holder.itemView.findViewById<Flow>(R.id.flow).visibility = View.GONE
        } else {
            holder.itemView.findViewById<Flow>(R.id.flow).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.device_name).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.device_name).text =
                holder.item.name

        }
        // Grid cells leave out the room line, and list rows show it.
        if (isGrid) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.device_info).visibility = View.GONE
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.device_info).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.device_info).text =
                holder.item.room
        }

        val doorbellButton = holder.itemView.findViewById<AppCompatButton>(R.id.doorbell_open)
        // The listener is set on every bind, even when the button ends up hidden, and replaces the
        // one from the row's previous item.
        doorbellButton.setOnClickWithDelay(OpenClickHandler(onOpenClick, holder))
        doorbellButton.apply {
            visibility =
                if (holder.item.model == "RV-3430" && !isDoorbellHidden(mode)) View.VISIBLE else View.GONE
        }

        holder.itemView.setOnClickWithDelay(ItemClickHandler(mode, holder, onItemClick))
        holder.itemView.setOnLongClickListener { handleItemLongClick(onItemLongClick, holder, it) }
    }
}
