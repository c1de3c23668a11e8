/*
 * Supplies the hub screen with one tile, the cc1 entry from the injected DeviceHolder, which is
 * the same tile the control category lists first.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.control

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

/**
 * Экран хаба.
 */
@StabilityInferred(parameters = 0)
class HubFragment : BaseCategoryFragment() {
    private val deviceHolder by inject<DeviceHolder>()
    
    override suspend fun getItems(): List<Tile> {
        // toList copies the one-element mutable list into a read-only list.
        return mutableListOf(deviceHolder.cc1).toList()
    }
}
