/*
 * Returns two converter device tiles, electorlux_converter followed by electorlux_converter2, both
 * read from the injected DeviceHolder.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class ElectroluxConvecterCategoryFragment : BaseCategoryFragment() {

  /**
   * Koin resolves the holder lazily on the first read in getItems, so creating the fragment does
   * not look it up.
   */
  private val deviceHolder: DeviceHolder by inject()
  override suspend fun getItems(): List<Tile> {

    return listOf(
      deviceHolder.electorlux_converter,

      deviceHolder.electorlux_converter2
    )
  }
}
