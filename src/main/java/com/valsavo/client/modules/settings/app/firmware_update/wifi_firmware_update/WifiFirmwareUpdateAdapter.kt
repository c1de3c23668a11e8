/*
 * Shows the devices to update as read-only rows in the binary switch row layout. Each row has drag
 * locked and its switch hidden, leaving an icon, the device name and the room name. The activity
 * replaces data and calls notifyDataSetChanged itself. The adapter never reports changes on its
 * own.
 */
package com.valsavo.client.modules.settings.app.firmware_update.wifi_firmware_update

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.databinding.BinarySwitchRowBinding
import com.valsavo.client.utils.inflate

class WifiFirmwareUpdateAdapter : RecyclerView.Adapter<WifiFirmwareUpdateAdapter.DeviceToUpdateViewHolder>() {

    /**
     * Replaced as a whole by the caller; assigning it triggers no redraw.
     */
    var data: List<WifiDeviceEntity> = listOf()

    class DeviceToUpdateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bindingDelegate = viewBinding<BinarySwitchRowBinding>()
        val binding by bindingDelegate
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: DeviceToUpdateViewHolder, position: Int) =
            with(holder) {
                // Locks the swipe-to-reveal layout so a row cannot be dragged open on this screen.
                binding.swipeRevealLayout.lockDrag = true
                val entity = data[position]
                val icon = binding.icon
                // Coil loads the device's inactive-state image asynchronously, so the icon may
                // appear after the bind has returned.
                Coil.imageLoader(icon.context).enqueue(
                        ImageRequest.Builder(icon.context)
                                .data(entity.deviceView.resNoActive)
                                .target(icon)
                                .build()
                )
                binding.name.text = entity.name
                // The field named power holds the room name in these rows.
                binding.power.text = entity.roomName
                // Hidden because these rows have nothing to toggle.
                binding.switchCompat.visibility = View.GONE
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DeviceToUpdateViewHolder(parent.inflate(R.layout.binary_switch_row))
}
