/*
 * Builds the tile list for the conditioner category of the add-device flow. Three tiles come from
 * the injected DeviceHolder, and one tile is built here; clicking that tile opens a further
 * category screen instead of choosing a device. getItems overrides the base class's suspend hook
 * and returns the tiles in a fixed order.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.animatedNavOptions
import org.koin.android.ext.android.inject

class ConditionerCategoryFragment : BaseCategoryFragment() {

    /**
     * Koin resolves DeviceHolder lazily, on the first read inside getItems rather than when the
     * fragment is created.
     */
    private val deviceHolder: DeviceHolder by inject()

    override suspend fun getItems(): List<Tile> {

        return listOf(
            deviceHolder.midea,

            DeviceTile(
                title = com.valsavo.client.strings.R.string.add_device_device_haier,
                icon = R.drawable.add_device_device_haier,
                clickListener = {
                    findNavController().navigate(
                        R.id.action_conditionerCategoryFragment_to_HaierConditionerCategoryFragment,
                        null,
                        animatedNavOptions
                    )
                }
            ),

            deviceHolder.equation,

            deviceHolder.electorlux
        )
    }
}
