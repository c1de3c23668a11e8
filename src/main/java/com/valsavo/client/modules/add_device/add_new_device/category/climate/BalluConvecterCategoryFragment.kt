/*
 * Lists the Ballu convector tiles for this category screen by handing BaseCategoryFragment's
 * getItems three tiles taken from the injected DeviceHolder.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class BalluConvecterCategoryFragment : BaseCategoryFragment() {

    private val deviceHolder by inject<DeviceHolder>()

    /**
     * The order here is ballu, ballu2, then ballu3, and each call builds a new list over the same
     * DeviceHolder tile objects.
     */
    override suspend fun getItems(): List<Tile> = listOf(
        deviceHolder.ballu,
        deviceHolder.ballu2,
        deviceHolder.ballu3
    )
}
