/*
 * Builds the tile list for a device-picking screen based on BaseCategoryFragment. Two tiles open
 * deeper control-block category screens through the navigation controller. Two more come
 * ready-made from the injected DeviceHolder. All four are returned in insertion order.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.lighting

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.safeNavigate
import org.koin.android.ext.android.inject

class LightingFlushMountingCategoryFragment : BaseCategoryFragment() {

    /**
     * Koin resolves this lazily on first access, so DeviceHolder must be registered in the Koin
     * graph before getItems runs.
     */
    private val deviceHolder: DeviceHolder by inject()

    /**
     * getItems is a suspend override, so it runs in whatever coroutine the base fragment uses to
     * load its tiles.
     */
    override suspend fun getItems(): List<Tile> {
        return mutableListOf<Tile>().apply {
            add(DeviceTile(com.valsavo.client.strings.R.string.add_device_device_control_block_1, R.drawable.add_device_device_control_block_1) {
                // The lambda calls findNavController only when it runs, not while getItems builds
                // the list.
                findNavController().safeNavigate(R.id.action_lightingFlushMountingCategoryFragment_to_controlBlockOneChannelCategoryFragment)
            })
            add(DeviceTile(com.valsavo.client.strings.R.string.add_device_device_control_block_2, R.drawable.add_device_device_control_block_2) {
                findNavController().safeNavigate(R.id.action_lightingFlushMountingCategoryFragment_to_controlBlockTwoChannelCategoryFragment)
            })
            // Unlike the two tiles above, these tiles carry whatever action DeviceHolder gave
            // them.
            add(deviceHolder.tz78())
            add(deviceHolder.pan06())
        }
    }

}
