/*
 * Wraps this fragment's two navigation action ids as argument-less NavDirections, so callers can
 * navigate without referencing the raw R.id values.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.power_supply

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class PowerSupplyCategoryFragmentDirections {
  companion object {
    /**
     * Uses the same action id that the flush-mounting tile passes directly to navigate.
     */
    public fun actionPowerSupplyCategoryFragmentToFlushMountingCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_powerSupplyCategoryFragment_to_flushMountingCategoryFragment)

    /**
     * Uses the same action id that the power-socket tile uses, and carries an empty argument
     * bundle.
     */
    public
        fun actionPowerSupplyCategoryFragmentToPowerSocketCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_powerSupplyCategoryFragment_to_powerSocketCategoryFragment)
  }
}
