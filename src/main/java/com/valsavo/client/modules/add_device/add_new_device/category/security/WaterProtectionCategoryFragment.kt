/*
 * Supplies the tile list for another add-device category screen by overriding getItems, building
 * four tiles from a Koin-injected DeviceHolder.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.security

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class WaterProtectionCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder: DeviceHolder by inject()

    /**
     * toList copies the filled ArrayList, so callers get a separate list holding the four tiles in
     * insertion order.
     */
    override suspend fun getItems(): List<Tile> = ArrayList<Tile>().apply {
        add(deviceHolder.rlp3810())
        add(deviceHolder.rs3220())
        add(deviceHolder.rs3222())
        add(deviceHolder.rs3225())
    }.toList()
}
