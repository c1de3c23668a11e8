/*
 * Builds a category screen that mixes navigation tiles with device tiles. getItems returns four
 * tiles. The first two are DeviceTiles built from a string resource, a drawable and a click
 * lambda, and they lead to the one-channel and two-channel control block screens. They are
 * followed by the tiles that deviceHolder.rl3337() and pan08() produce. The lambdas call
 * findNavController() only when a tile is tapped, so the fragment must still be hosted in a
 * NavHost at that moment.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.animatedNavOptions
import org.koin.android.ext.android.inject
import com.valsavo.client.strings.R as StringsR

class FlushMountingCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder: DeviceHolder by inject()

    override suspend fun getItems(): List<Tile> {
        // Unlike the one- and two-channel screens, this list is returned without toList(), so the
        // caller gets the MutableList itself, typed as List<Tile>.
        return mutableListOf<Tile>(
            DeviceTile(
                StringsR.string.block_control_1k,
                R.drawable.add_device_device_control_block_1
            ) {
                // Navigates by the raw action id with no arguments and the shared
                // animatedNavOptions. FlushMountingCategoryFragmentDirections wraps the same ids.
                findNavController().navigate(
                    R.id.action_flushMountingCategoryFragment_to_controlBlockOneChannelCategoryFragment,
                    null,
                    animatedNavOptions
                )
            },
            DeviceTile(
                StringsR.string.block_control_2k,
                R.drawable.add_device_device_control_block_2
            ) {
                findNavController().navigate(
                    R.id.action_flushMountingCategoryFragment_to_controlBlockTwoChannelCategoryFragment,
                    null,
                    animatedNavOptions
                )
            },
            deviceHolder.rl3337(),
            deviceHolder.pan08(),
        )
    }

}
