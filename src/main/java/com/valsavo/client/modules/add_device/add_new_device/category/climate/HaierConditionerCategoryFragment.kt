/*
 * Returns this conditioner sub-category's complete item list: the two DeviceHolder tiles below, in
 * the order given.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.category.BaseCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.android.ext.android.inject

class HaierConditionerCategoryFragment : BaseCategoryFragment() {

  /**
   * Koin injects this lazily, on first access.
   */
  private val deviceHolder: DeviceHolder by inject()

  override suspend fun getItems(): List<Tile> {

    return listOf(
      deviceHolder.haier,

      deviceHolder.haier2

    )
  }
}
