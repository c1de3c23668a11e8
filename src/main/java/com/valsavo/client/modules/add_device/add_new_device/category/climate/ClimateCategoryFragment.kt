/*
 * Builds the climate category list with five subcategory tiles and two direct device tiles.
 * getItems first reads the active house to set a flag for the sensor tile, then adds tiles in a
 * fixed order. The temperature and humidity sensor, conditioner, convector, termo and breezer
 * tiles each navigate to their own category fragment when activated. The rm3712 and rm3715 tiles
 * come from the injected DeviceHolder as they are. Navigation runs only in the tile lambdas, so
 * findNavController is reached only after the fragment is attached to a navigation host.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.house.hasAnyMasterDevice
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.getAnimatedNavOptions
import org.koin.android.ext.android.inject
import com.valsavo.client.strings.R as StringsR

class ClimateCategoryFragment : BaseCategoryFragment() {

    private val houseManager by inject<HouseManager>()
    private val deviceHolder by inject<DeviceHolder>()

    override suspend fun getItems(): List<Tile> {
        // The flag falls back to false when there is no active house, for example after
        // getActiveHouse returns null. It is true only when hasAnyMasterDevice reports true for
        // the active house, and it is read once per getItems call.
        val hasMasterDevice = houseManager.getActiveHouse()?.hasAnyMasterDevice() ?: false

        return mutableListOf<Tile>().apply {
            // Only this tile receives hasMasterDevice as a third argument. The other DeviceTile
            // calls omit it.
            add(
                DeviceTile(StringsR.string.temperature_humidity_sensor, R.drawable.add_device_device_rc_3601, hasMasterDevice) {
                    // Each tile uses a raw action id from R.id together with
                    // getAnimatedNavOptions, so every move to a subcategory uses the same animated
                    // options.
                    findNavController().navigate(
                        R.id.action_climateCategoryFragment_to_temperatureHumiditySensorCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            )
            add(
                DeviceTile(StringsR.string.add_device_category_conditioner, R.drawable.add_device_category_climate) {
                    findNavController().navigate(
                        R.id.action_climateCategoryFragment_to_conditionerCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            )
            add(
                DeviceTile(StringsR.string.add_device_category_convector, R.drawable.add_device_category_convector) {
                    findNavController().navigate(
                        R.id.action_climateCategoryFragment_to_converterCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            )
            add(
                DeviceTile(StringsR.string.add_device_category_termo, R.drawable.add_device_category_termo) {
                    findNavController().navigate(
                        R.id.action_climateCategoryFragment_to_termoCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            )
            add(
                DeviceTile(StringsR.string.brizer, R.drawable.add_device_device_tion_3s) {
                    findNavController().navigate(
                        R.id.action_climateCategoryFragment_to_breazerCategoryFragment,
                        null,
                        getAnimatedNavOptions()
                    )
                }
            )
            // These two tiles from DeviceHolder are added after the five subcategory tiles, so
            // they appear last in the list.
            add(deviceHolder.rm3712)
            add(deviceHolder.rm3715)
        }
    }
}
