/*
 * Supplies the motion sensor category screen with three device tiles, all taken from the injected
 * DeviceHolder, by overriding the base fragment's suspend getItems hook.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.security

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class MotionSensorCategoryFragment : BaseCategoryFragment() {

    /**
     * Koin's inject is lazy, so the holder is resolved on first use inside getItems, not when the
     * fragment is created.
     */
    private val deviceHolder: DeviceHolder by inject()

    override suspend fun getItems(): List<Tile> {
        val result: MutableList<Tile> = mutableListOf()

        // The tiles appear in the order they are added: rs3201, rs3203, then rs3205.
        result.add(deviceHolder.rs3201())
        result.add(deviceHolder.rs3203())
        result.add(deviceHolder.rs3205())

        return result
    }

}
