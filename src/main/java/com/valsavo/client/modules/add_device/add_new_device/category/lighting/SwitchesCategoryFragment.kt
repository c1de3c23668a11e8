/*
 * Builds the switch category's tile list from seven DeviceHolder entries. DeviceHolder is injected
 * lazily through Koin.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.lighting

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class SwitchesCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder by inject<DeviceHolder>()

    override suspend fun getItems(): List<Tile> {
        return mutableListOf<Tile>().apply {
            // re3316 and re3317 are read as DeviceHolder properties, while the other five are
            // function calls. The list keeps this insertion order.
            add(deviceHolder.re3316)
            add(deviceHolder.re3317)
            add(deviceHolder.rl3120())
            add(deviceHolder.rl3126())
            add(deviceHolder.rl3128())
            add(deviceHolder.rl3121())
            add(deviceHolder.rl3122())
        }
    }

}
