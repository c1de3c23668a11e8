/*
 * Shows device models as tiles with a model label, a title and an icon, and reports which tile was
 * tapped by its adapter position. Assigning items redraws every tile. The tile background is
 * chosen when the view is created, from the theme state read at that moment. Rows reused later
 * keep that background even if the theme changes.
 */
package com.valsavo.client.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.model.entity.SmartDevice
import com.valsavo.client.repositories.ThemeRepository

class TileAddNewDeviceAdapter(
        private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<TileAddNewDeviceAdapter.AddSmartDeviceViewHolder>() {

    var items: List<SmartDevice> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddSmartDeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tile_add_new_device, parent, false)

        // Only the light theme gets the card body drawable; in the dark theme the layout keeps its
        // default background.
        if (!ThemeRepository.isDarkTheme()) {
            val mainLayout = view.findViewById<RelativeLayout>(R.id.main_layout)
            mainLayout.setBackgroundResource(R.drawable.cardview_body)
        }

        return AddSmartDeviceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AddSmartDeviceViewHolder, position: Int) {
        holder.bind(items[position])

        holder.itemView.setOnClickListener {
            // The position is read when the click happens, so it reflects any moves since the row
            // was bound.
            onItemClickListener.onItemClick(holder.adapterPosition)
        }
    }

    class AddSmartDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var model: TextView = itemView.findViewById(R.id.item_model_device)
        var title: TextView = itemView.findViewById(R.id.item_title_device)
        var img: ImageView = itemView.findViewById(R.id.img_device)

        /**
         * The icon field is treated as a drawable resource id and is not checked.
         */
        fun bind(smartDevice: SmartDevice) {
            bindModel(smartDevice.model)
            bindType(smartDevice.title)
            bindImg(smartDevice.icon)
        }

        private fun bindType(deviceTitle: String) {
            title.text = deviceTitle
        }

        private fun bindModel(deviceModel: String) {
            model.text = deviceModel
        }

        private fun bindImg(iconRes: Int) {
            img.setImageResource(iconRes)
        }
    }
}
