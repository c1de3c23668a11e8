/*
 * Binds one camera item to a recycled list cell, ignoring payloads and rebinding the whole cell on
 * every call. It sets the name, a fixed camera icon and the room as the state text, then attaches
 * a click handler built from the same mode and holder. In a selection mode it shows the selector,
 * hides the charge, unavailable and parameter views, marks the selector from the item's flag for
 * that mode and recolours the cell with inactive theme colours; otherwise it only hides the
 * selector.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.modules.devices_screen.models.CameraUiDevice
import com.valsavo.client.R
import com.valsavo.client.utils.resolveAttribute
import com.valsavo.client.utils.setThrottledClickListener

/**
 * Биндер для простого отображения камер.
 *
 * Привязывает данные камеры к view и настраивает взаимодействие с пользователем.
 *
 * @property holder ViewHolder камеры
 * @property mode Режим отображения устройства
 * @property onItemClick Колбэк обработки клика
 */
class CameraDelegateBinder(
    private val holder: AdapterDelegateLayoutContainerViewHolder<CameraUiDevice>,
    private val mode: DeviceViewMode,
    private val onItemClick: (CameraUiDevice, Boolean) -> Unit
): (List<Any>) -> Unit {
    /**
     * Привязывает данные камеры к view.
     *
     * @param payloads Изменения данных (не используются)
     */
    override fun invoke(payloads: List<Any>) {
        // Every lookup uses !!, so the inflated layout must contain each referenced id, or binding
        // throws NullPointerException.
        holder.containerView?.findViewById<MaterialTextView>(R.id.deviceName)!!.run {
            text = holder.item.name
        }
        holder.containerView?.findViewById<ImageView>(R.id.deviceIcon)!!.run {
            setImageResource(R.drawable.ic_photo_active)
        }
        holder.containerView?.findViewById<MaterialTextView>(R.id.stateView)!!.run {
            text = holder.item.room
        }
        // A new handler is attached on each bind, so a click acts on the mode and item of the
        // latest bind.
        holder.itemView.setThrottledClickListener(
            onClick = CameraDelegateCellClick(
                mode = mode,
                holder = holder,
                onItemClick = onItemClick
            )
        )
        if (mode.isSelectionMode()) {
            holder.containerView?.findViewById<View>(R.id.selector)!!.run { visibility = View.VISIBLE }
            holder.containerView?.findViewById<ImageView>(R.id.lowCharge)!!.run { visibility = View.GONE }
            holder.containerView?.findViewById<ImageView>(R.id.unavailableIcon)!!.run { visibility = View.GONE }
            holder.containerView?.findViewById<TextView>(R.id.param)!!.run { visibility = View.GONE }
            holder.containerView?.findViewById<View>(R.id.selector)!!.run {
                // The flags are nullable, and comparing with true treats null as unselected; for
                // example, in FAVORITE_EDIT a null isFavorite leaves the selector off. Any other
                // selection mode also starts unselected.
                isSelected = when (mode) {
                    DeviceViewMode.GROUP_EDIT -> holder.item.isGrouped == true
                    DeviceViewMode.FAVORITE_EDIT -> holder.item.isFavorite == true
                    DeviceViewMode.VISIBILITY_EDIT -> holder.item.isHidden == true
                    else -> false
                }
            }
            // The data of the resolved theme attribute is passed directly as the colour value.
            holder.containerView?.findViewById<MaterialTextView>(R.id.deviceName)!!.setTextColor(
                holder.context.resolveAttribute(R.attr.tileNameNotActiveColor).data
            )
            holder.containerView?.findViewById<ImageView>(R.id.deviceIcon)!!.setColorFilter(
                holder.context.resolveAttribute(R.attr.tileIconNotActiveColor).data
            )
            holder.containerView?.findViewById<MaterialTextView>(R.id.stateView)!!.setTextColor(
                holder.context.resolveAttribute(R.attr.tileStateNotActiveColor).data
            )
            holder.containerView?.findViewById<MaterialCardView>(R.id.cell)!!.setCardBackgroundColor(
                holder.context.resolveAttribute(R.attr.tileBgNotActiveColor).data
            )
        } else {
            // Outside selection mode, only the selector visibility is changed here.
            holder.containerView?.findViewById<View>(R.id.selector)!!.run { visibility = View.GONE }
        }
    }
}
