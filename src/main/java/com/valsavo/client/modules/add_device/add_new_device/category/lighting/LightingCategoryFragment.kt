/*
 * Builds the lighting category screen as four tiles, each leading to a narrower category: sensors,
 * lamps, switches and flush mounting. getItems fills a new list in that order. Each DeviceTile
 * pairs a string title and drawable icon with a trailing lambda. When the lambda runs, it
 * navigates along one of this fragment's nav graph actions with the shared animatedNavOptions.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.lighting

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.utils.animatedNavOptions
import org.koin.android.ext.android.inject
import com.valsavo.client.strings.R as StringsR

/**
 * Экран со списком поддерживаемых устройств из категории Освещение
 */
class LightingCategoryFragment : BaseCategoryFragment() {

    private val houseManager by inject<HouseManager>()

    /**
     * The list is built fresh on every call, and tiles appear in the order they are added.
     */
    override suspend fun getItems() = mutableListOf<Tile>().also { list ->
        val hasCC = houseManager.getActiveHouse()?.hasCC() ?: false
        // The first tile sends the user to the sensors category, reusing the 3-in-1 sensor
        // drawable as its icon.
        list.add(
            DeviceTile(
                title = StringsR.string.sensors,
                icon = R.drawable.add_device_device_sensor_3in1,
            ) {
                // The NavController is looked up only when the lambda runs, not while the list is
                // built. It is passed no arguments bundle, only the transition options.
                findNavController().navigate(
                    R.id.action_lightingCategoryFragment_to_sensorsCategoryFragment,
                    null, animatedNavOptions
                )
            }
        )
        // The second tile opens the lamps category screen.
        list.add(
            DeviceTile(
                title = StringsR.string.add_device_category_lamps,
                icon = R.drawable.add_device_device_rl_3103_3104_3105,
            ) {
                findNavController().navigate(
                    R.id.action_lightingCategoryFragment_to_lampsCategoryFragment,
                    null, animatedNavOptions
                )
            }
        )
        // The third tile opens the switches category, using a wireless switch drawable.
        list.add(
            DeviceTile(
                title = StringsR.string.add_device_category_switches,
                icon = R.drawable.add_device_device_wireless_rl_2,
            ) {
                findNavController().navigate(
                    R.id.action_lightingCategoryFragment_to_switchesCategoryFragment,
                    null, animatedNavOptions
                )
            }
        )
        // The fourth tile opens the flush mounting category for lighting, using a control block
        // drawable.
        list.add(
            DeviceTile(
                title = StringsR.string.add_device_category_flush_mounting,
                icon = R.drawable.add_device_device_control_block_1,
            ) {
                findNavController().navigate(
                    R.id.action_lightingCategoryFragment_to_lightingFlushMountingCategoryFragment,
                    null, animatedNavOptions
                )
            }
        )
    }
}
