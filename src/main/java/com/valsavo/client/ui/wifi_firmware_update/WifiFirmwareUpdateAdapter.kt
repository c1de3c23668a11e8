/*
 * RecyclerView adapter that shows the devices chosen for update as read-only rows. It reuses the
 * binary-switch row layout, locks swiping and hides the switch. The activity replaces the whole
 * list and refreshes it, so the adapter keeps no per-item state.
 */
package com.valsavo.client.ui.wifi_firmware_update

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.valsavo.client.R
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.onModuleCommand.deviceNative.Room

/**
 * Адаптер для списка устройств на обновление
 */
class WifiFirmwareUpdateAdapter : RecyclerView.Adapter<WifiFirmwareUpdateAdapter.DeviceToUpdateViewHolder>() {

    /**
     * Replaced wholesale by the activity; assigning a new list does not redraw rows until
     * notifyDataSetChanged is called.
     */
    var data: List<WifiDevicesEntity> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceToUpdateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.binary_switch_row, parent, false)
        return DeviceToUpdateViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DeviceToUpdateViewHolder, position: Int) {
        // Swiping is locked on every bind because rows are recycled, and the row only needs to
        // display a device.
        holder.swipe.setLockDrag(true)
        val device = data[position]
        // An img string that DeviceView.fromString cannot map gives null, so the row falls back to
        // UNKNOWN_DEVICE's inactive icon.
        holder.icon.setImageResource((DeviceView.fromString(device.img) ?: DeviceView.UNKNOWN_DEVICE).resNoActive)
        holder.name.text = device.name
        holder.type.text = Room(device.room).localizeName
        holder.switch.visibility = View.GONE
    }

    class DeviceToUpdateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipe = itemView.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayout)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val name: TextView = itemView.findViewById(R.id.name)
        /**
         * The view with id power is reused here to show the room's localized name.
         */
        val type: TextView = itemView.findViewById(R.id.power)
        val switch: View = itemView.findViewById<SwitchCompat>(R.id.switchCompat)
    }
}
