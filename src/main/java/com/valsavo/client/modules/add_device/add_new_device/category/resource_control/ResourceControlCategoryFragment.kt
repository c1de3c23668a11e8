/*
 * Shows the resource-control branch of the add-device tree as four navigation tiles: meters, Wi-Fi
 * sockets, and one-channel and two-channel control blocks. Each tile's listener navigates to a
 * subcategory fragment with a fixed action id and shared animated nav options. The meters tile
 * leads to MetersCategoryFragment, and the sockets tile leads to WiFiSocketCategoryFragment.
 * findNavController runs only on tap, so the fragment must then be inside a navigation graph
 * defining these actions.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.resource_control

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.getAnimatedNavOptions

class ResourceControlCategoryFragment : BaseCategoryFragment() {

    /**
     * The return type is declared as List<Tile> so the mutable DeviceTile list can be returned as
     * the general tile type.
     */
    override suspend fun getItems(): List<Tile> {
        // A fresh list on every call; the order of the add calls below fixes the on-screen order:
        // meters, sockets, control block 1, control block 2.
        val items = ArrayList<Tile>()
            // Meters is added on its own, first, ahead of the three grouped tiles.
            items.add(
                DeviceTile(
                    title = com.valsavo.client.strings.R.string.add_device_category_meters,
                    icon = R.drawable.add_device_category_resources_control,
                    clickListener = { findNavController().navigate(R.id.action_resourceControlCategoryFragment_to_metersCategoryFragment, null, getAnimatedNavOptions()) },
                )
            )
            // The sockets tile reuses the power-socket icon but routes to the Wi-Fi socket list,
            // not the power-supply socket category.
            items.addAll(
                listOf(
                    DeviceTile(
                        title = com.valsavo.client.strings.R.string.sockets,
                        icon = R.drawable.add_device_category_power_socket,
                        clickListener = { findNavController().navigate(R.id.action_resourceControlCategoryFragment_to_wiFiSocketCategoryFragment, null, getAnimatedNavOptions()) },
                    ),
                    DeviceTile(
                        title = com.valsavo.client.strings.R.string.add_device_device_control_block_1,
                        icon = R.drawable.add_device_device_control_block_1,
                        clickListener = { findNavController().navigate(R.id.action_resourceControlCategoryFragment_to_controlBlockOneChannelCategoryFragment, null, getAnimatedNavOptions()) },
                    ),
                    DeviceTile(
                        title = com.valsavo.client.strings.R.string.add_device_device_control_block_2,
                        icon = R.drawable.add_device_device_control_block_2,
                        clickListener = { findNavController().navigate(R.id.action_resourceControlCategoryFragment_to_controlBlockTwoChannelCategoryFragment, null, getAnimatedNavOptions()) },
                    ),
                )
            )
        // Always returns exactly four tiles, because nothing here adds items conditionally.
        return items
    }
}
