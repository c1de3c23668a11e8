/*
 * Supplies the category screen with three sensor tiles from the injected DeviceHolder: rc3601,
 * rc3602 and rc3605.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class TemperatureHumiditySensorCategoryFragment : BaseCategoryFragment() {
    private val deviceHolder by inject<DeviceHolder>()

    /**
     * Builds a new list on every call, and the order of the add calls fixes the order of the
     * returned tiles.
     */
    override suspend fun getItems(): List<Tile> {
        val list = mutableListOf<Tile>()
        list.add(deviceHolder.rc3601())
        list.add(deviceHolder.rc3602())
        list.add(deviceHolder.rc3605())

        return list
    }
}
