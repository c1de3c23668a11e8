/*
 * Supplies the category screen with a single tile, the tpEquation entry read from the injected
 * DeviceHolder.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class TermoCategoryFragment : BaseCategoryFragment() {
    private val deviceHolder by inject<DeviceHolder>()

    /**
     * listOf gives a read-only list holding just that one tile.
     */
    override suspend fun getItems(): List<Tile> {
        return listOf(deviceHolder.tpEquation)
    }
}
