/*
 * Fills a RecyclerView with bottom sheet menu rows, one row per BottomMenuItem, and wires up each
 * row's tap. The holder binds the title, an optional color and an optional icon. A tap first runs
 * the item's own action with the row's position, then the dialog's shared callback.
 */
package com.valsavo.client.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.widgets.bottom_sheet_dialog.BottomMenuItem
import com.valsavo.client.ui.ValsavoBottomSheetDialog

class BottomSheetMenuAdapter(
    private val items: List<BottomMenuItem>,
    private val callBackClickAnyItem: ValsavoBottomSheetDialog.OnClickAnyItem
) : RecyclerView.Adapter<BottomSheetMenuAdapter.BottomSheetMenuViewHolder>() {


    class BottomSheetMenuViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("ResourceType")
        fun bind(
            item: BottomMenuItem,
            callBackClickAnyItem: ValsavoBottomSheetDialog.OnClickAnyItem
        ) {
            val view = view

            // A color of -1 keeps the layout's text color. A failing color lookup is only logged,
            // and the title below is still set.
            try {
                if (item.color != -1) view.findViewById<TextView>(R.id.bottom_menu_title).setTextColor(
                    ContextCompat.getColor(
                        ValsavoApplication.mContext, item.color
                    )
                )
            } catch (e: Exception) {
                AndroidUtils.log(e)
            }
            view.findViewById<TextView>(R.id.bottom_menu_title).text = item.name

            // Clearing the icon when none is given stops a recycled row from keeping the previous
            // item's image.
            if (item.resIdImage != null) view.findViewById<ImageView>(R.id.bottom_menu_icon).setImageResource(item.resIdImage!!)
            else view.findViewById<ImageView>(R.id.bottom_menu_icon).setImageDrawable(null)

            view.setOnClickListener {
                // adapterPosition is read at tap time, so it gives the row's current place rather
                // than its place at bind time; the item's action always runs before
                // callBackClickAnyItem.
                item.action(adapterPosition)
                callBackClickAnyItem.onClick()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BottomSheetMenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bottom_sheet_menu, parent, false)
        return BottomSheetMenuViewHolder(view)
    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(
        holder: BottomSheetMenuViewHolder,
        position: Int
    ) {
        holder.bind(items[position], callBackClickAnyItem)
    }
}
