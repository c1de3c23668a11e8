/*
 * Shows a list of RealDevice rows, each with a tick, and the adapter shares one checkedDevices set
 * with all of its holders. setData replaces the row list but leaves the set alone, so devices
 * ticked before a refresh stay ticked if equal devices come back. Tapping a row flips its tick,
 * updates the set and fires checkDevice or uncheckDevice. Binding reads the set back to draw the
 * tick.
 */
package com.valsavo.client.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.utils.ui_utils.inflate

/**
 * Lists devices for selection. The adapter keeps the ticked devices only to draw rebound rows;
 * each toggle is reported through checkDevice or uncheckDevice.
 */
class DeviceScenarioConnectionAdapter(
    val checkDevice: (RealDevice) -> Unit,
    val uncheckDevice: (RealDevice) -> Unit
) :
    RecyclerView.Adapter<DeviceScenarioConnectionAdapter.DeviceForScenarioViewHolder>() {

    private val devices = mutableListOf<RealDevice>()
    /**
     * The same instance is handed to every holder; whether a device is in it depends on RealDevice
     * equality.
     */
    private val checkedDevices = mutableSetOf<RealDevice>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceForScenarioViewHolder {
        val itemView = parent.inflate(R.layout.item_connection_scenario_device)

        return DeviceForScenarioViewHolder(itemView, checkDevice, uncheckDevice, checkedDevices)
    }

    override fun getItemCount(): Int = devices.size

    fun setData(newDevices: List<RealDevice>) {
        devices.clear()
        devices.addAll(newDevices)
        // Redraws every row; no per-item change notices are sent.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeviceForScenarioViewHolder, position: Int) {
        // Only the final row hides its divider: with 3 devices, position 2 gets isLast true
        // because 3 - 1 == 2.
        holder.bindDevice(devices[position], devices.size -1 == position)
    }

    class DeviceForScenarioViewHolder(
        itemView: View,
        val checkDevice: (RealDevice) -> Unit,
        val uncheckDevice: (RealDevice) -> Unit,
        private val checkedDevices: MutableSet<RealDevice>
    ) :
        RecyclerView.ViewHolder(itemView) {
        private lateinit var device: RealDevice

        init {
            // Set once per holder. It reads device at tap time, so it acts on whichever device was
            // bound last, and bindDevice must run before any tap.
            itemView.setOnClickListener {
                val checkView = itemView.findViewById<ImageView>(R.id.checkView)
                // The tick's visibility, not the set, picks the direction: INVISIBLE means the tap
                // checks the device, and any other visibility unchecks it.
                if (checkView.visibility == View.INVISIBLE) {
                    checkDevice.invoke(device)
                    checkedDevices.add(device)
                    checkView.visibility = View.VISIBLE
                } else {
                    uncheckDevice.invoke(device)
                    checkedDevices.remove(device)
                    checkView.visibility = View.INVISIBLE
                }
            }
        }

        fun bindDevice(device: RealDevice, isLast: Boolean) {
            this.device = device
            val divider = itemView.findViewById<View>(R.id.divider)
            if (isLast) divider.visibility = View.GONE else divider.visibility = View.VISIBLE
            val checkView = itemView.findViewById<ImageView>(R.id.checkView)
            // Restores the tick from the shared set, so a recycled holder does not keep another
            // device's state.
            checkView.visibility = if (device !in checkedDevices) View.INVISIBLE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.deviceName).text = device.deviceName
            itemView.findViewById<TextView>(R.id.roomName).text = device.room.localizeName
            itemView.findViewById<ImageView>(R.id.deviceIcon)
                .setImageResource(device.deviceView.resNoActive)
        }
    }
}
