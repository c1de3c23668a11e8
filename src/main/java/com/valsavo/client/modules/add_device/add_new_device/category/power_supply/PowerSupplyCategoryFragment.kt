/*
 * Shows the power-supply branch of the add-device category tree as two tiles, power socket and
 * flush mounting. Each tile's click listener navigates to its subcategory through the fragment's
 * NavController, using a fixed action id and shared animated nav options. The listeners call
 * findNavController only when tapped, so the fragment must then be hosted in a navigation graph
 * that holds those actions.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.utils.getAnimatedNavOptions

class PowerSupplyCategoryFragment : BaseCategoryFragment() {

    /**
     * Each call builds a fresh two-tile list in display order, and no navigation arguments are
     * passed. Flush mounting uses the same drawable as the one-channel control block tile in the
     * resource-control category.
     */
    override suspend fun getItems() = listOf(
        DeviceTile(
            title = com.valsavo.client.strings.R.string.add_device_category_power_socket,
            icon = R.drawable.add_device_category_power_socket,
            clickListener = { findNavController().navigate(R.id.action_powerSupplyCategoryFragment_to_powerSocketCategoryFragment, null, getAnimatedNavOptions()) },
        ),
        DeviceTile(
            title = com.valsavo.client.strings.R.string.add_device_category_flush_mounting,
            icon = R.drawable.add_device_device_control_block_1,
            clickListener = { findNavController().navigate(R.id.action_powerSupplyCategoryFragment_to_flushMountingCategoryFragment, null, getAnimatedNavOptions()) }
        ),
    )
}
