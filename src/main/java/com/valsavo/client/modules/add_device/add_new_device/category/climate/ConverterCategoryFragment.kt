/*
 * Builds the converter category's two tiles here instead of taking them from DeviceHolder. Each
 * tile opens a further category screen through its own navigation action rather than choosing a
 * device. Both actions pass no arguments and use the shared animatedNavOptions.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.navigation.fragment.findNavController
import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.animatedNavOptions

class ConverterCategoryFragment : BaseCategoryFragment() {

  override suspend fun getItems(): List<Tile> {

    return listOf(
      DeviceTile(
        title = com.valsavo.client.strings.R.string.add_device_device_electrolux,
        icon = R.drawable.add_device_device_electrolux,
        clickListener = {
          findNavController().navigate(
            R.id.action_converterCategoryFragment_to_electroluxConvecterCategoryFragment,
            null,
            animatedNavOptions
          )
        }
      ),

      DeviceTile(
        title = com.valsavo.client.strings.R.string.add_device_device_ballu,
        icon = R.drawable.add_device_device_ballu,
        clickListener = {
          findNavController().navigate(
            R.id.action_converterCategoryFragment_to_balluConvecterCategoryFragment,
            null,
            animatedNavOptions
          )
        }
      )
    )
  }
}
