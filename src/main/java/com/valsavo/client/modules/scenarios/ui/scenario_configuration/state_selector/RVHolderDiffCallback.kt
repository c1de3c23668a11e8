/*
 * Tells DiffUtil how to compare rows in the scenario device list, which mixes group and device
 * holders. Identity is checked first, and contents only for items judged the same. A group never
 * matches a device.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

internal class RVHolderDiffCallback : DiffUtil.ItemCallback<ScenarioDevicesInRoomListFragment.RVHolder>() {

    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(
        oldItem: ScenarioDevicesInRoomListFragment.RVHolder,
        newItem: ScenarioDevicesInRoomListFragment.RVHolder
    ): Boolean {
        // Two groups are the same row when their groupId matches.
        return if (oldItem is ScenarioDevicesInRoomListFragment.GroupHolder && newItem is ScenarioDevicesInRoomListFragment.GroupHolder) {
            oldItem.group.groupId == newItem.group.groupId

        } else if (oldItem is ScenarioDevicesInRoomListFragment.DeviceHolder && newItem is ScenarioDevicesInRoomListFragment.DeviceHolder) {
            // Devices must match naturalId, id and deviceMode, so a mode change becomes a remove
            // plus an insert rather than an in-place update.
            oldItem.device.naturalId == newItem.device.naturalId && oldItem.device.id == newItem.device.id
                    && oldItem.device.deviceMode == newItem.device.deviceMode
        } else {
            false
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: ScenarioDevicesInRoomListFragment.RVHolder,
        newItem: ScenarioDevicesInRoomListFragment.RVHolder
    ): Boolean {
        // isAvailable is checked first, so an availability change alone makes the row rebind.
        return oldItem.isAvailable == newItem.isAvailable && when {
            oldItem is ScenarioDevicesInRoomListFragment.GroupHolder && newItem is ScenarioDevicesInRoomListFragment.GroupHolder -> {
                // Compares the groups' group field by equals.
                oldItem.group.group == newItem.group.group
            }

            oldItem is ScenarioDevicesInRoomListFragment.DeviceHolder && newItem is ScenarioDevicesInRoomListFragment.DeviceHolder -> {
                // Equality here depends on the device type's equals implementation.
                oldItem.device == newItem.device
            }

            else -> return false
        }
    }
}
