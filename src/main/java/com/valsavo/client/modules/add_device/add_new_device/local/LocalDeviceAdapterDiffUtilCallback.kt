package com.valsavo.client.modules.add_device.add_new_device.local

import androidx.recyclerview.widget.DiffUtil
import com.valsavo.client.modules.devices.LocalDevice

/**
 * A device keeps its row while its id stays the same; any other change rebinds the row.
 */
class LocalDeviceAdapterDiffUtilCallback : DiffUtil.ItemCallback<LocalDevice>() {
    override fun areItemsTheSame(oldItem: LocalDevice, newItem: LocalDevice): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LocalDevice, newItem: LocalDevice): Boolean = oldItem == newItem
}
