/*
 * Renders each pending device as a read-only row in the binary switch row layout: dragging is
 * locked and the switch is hidden, leaving the icon, name and room name. The activity replaces
 * devices and then calls notifyDataSetChanged, and the adapter keeps no other state.
 */
package com.valsavo.client.modules.app_settings.firmware_update.wifi_firmware_update

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.valsavo.client.R
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

class WifiFirmwareUpdateAdapter : RecyclerView.Adapter<WifiFirmwareUpdateAdapter.DeviceToUpdateViewHolder>() {

    /**
     * Replaced as a whole by the activity; position indexes straight into it, so the item count
     * and bound rows match only because notifyDataSetChanged follows each assignment.
     */
    var devices: List<WifiDevicesEntity> = emptyList()

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceToUpdateViewHolder, position: Int) {
        holder.swipeLayout.setLockDrag(true)
        val device = devices[position]
        // Falls back to the unknown-device icon when fromString gives null for device.img.
        holder.icon.setImageResource(
            DeviceView.fromString(device.img)?.resNoActive
                ?: DeviceView.UNKNOWN_DEVICE.resNoActive
        )
        holder.name.text = device.name
        // The row's power field is reused to show the localized room name.
        holder.power.text = Room(device.room).getLocalizeName()
        holder.switchView.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceToUpdateViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.binary_switch_row, parent, false)
        return DeviceToUpdateViewHolder(view)
    }

    class DeviceToUpdateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipeLayout = itemView.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayout)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val name: TextView = itemView.findViewById(R.id.name)
        val power: TextView = itemView.findViewById(R.id.power)
        val switchView: View = itemView.findViewById<SwitchCompat>(R.id.switchCompat)
    }

}
