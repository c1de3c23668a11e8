/*
 * Supplies the tile list for one add-device category screen by overriding getItems, building three
 * tiles from a Koin-injected DeviceHolder.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.security

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class SmokeSensorCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder: DeviceHolder by inject()

    /**
     * Tiles keep their insertion order, and the mutable ArrayList itself is returned as the List.
     */
    override suspend fun getItems(): List<Tile> = ArrayList<Tile>().apply {
        add(deviceHolder.krSd02())
        add(deviceHolder.rs3235())
        add(deviceHolder.rs3235s())
    }
}
