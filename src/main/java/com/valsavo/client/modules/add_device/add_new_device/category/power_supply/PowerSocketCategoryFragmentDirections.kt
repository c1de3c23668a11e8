/*
 * Exposes one NavDirections factory for the power-socket screen. It wraps the
 * wiFiSocketCategoryFragment action id in an argument-free ActionOnlyNavDirections, and the
 * private constructor leaves only the companion function.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class PowerSocketCategoryFragmentDirections private constructor() {
  companion object {
    public fun actionPowerSocketCategoryFragmentToWiFiSocketCategoryFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_powerSocketCategoryFragment_to_wiFiSocketCategoryFragment)
  }
}
