/*
 * Builds the outdoor tile list. Eight entries are read from a lazily resolved DeviceHolder, and
 * then the result of rv3401() is inserted at index 0, giving nine tiles with that one first.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.video

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.getKoinScope
import kotlin.LazyThreadSafetyMode

internal class OutdoorFragment : BaseCategoryFragment() {
    private val deviceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<DeviceHolder>() }
    /**
     * The explicit Tile type argument lets the later add accept whatever Tile subtype rv3401()
     * returns.
     */
    override suspend fun getItems(): List<Tile> = mutableListOf<Tile>(
        deviceHolder.rv3424,
        deviceHolder.rv3425,
        deviceHolder.rv3426,
        deviceHolder.rv3427,
        deviceHolder.rv3428,
        deviceHolder.rv3429,
        deviceHolder.rv3405,
        deviceHolder.rv3414,
    ).apply {
        // This entry comes from a function call made on each getItems run, and inserting it shifts
        // the rest right; for example, rv3424 ends at index 1.
        add(0, deviceHolder.rv3401())
    }
}
