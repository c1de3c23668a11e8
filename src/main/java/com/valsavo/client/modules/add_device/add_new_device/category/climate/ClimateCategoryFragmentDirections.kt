/*
 * Wraps each climate category navigation action id in a NavDirections object that carries no
 * arguments, with one factory per destination. The constructor is private, so these factories can
 * only be reached through the companion object. Each factory builds an ActionOnlyNavDirections
 * from its id. The ClimateCategoryFragment tiles do not call these helpers: they pass the same ids
 * straight to navigate with animated options.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class ClimateCategoryFragmentDirections private constructor() {
  companion object {
    fun actionClimateCategoryFragmentToBreazerCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_climateCategoryFragment_to_breazerCategoryFragment)

    fun actionClimateCategoryFragmentToConditionerCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_climateCategoryFragment_to_conditionerCategoryFragment)

    /**
     * The control module action has a factory here, but no tile in ClimateCategoryFragment points
     * to it.
     */
    fun actionClimateCategoryFragmentToControlModuleCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_climateCategoryFragment_to_controlModuleCategoryFragment)

    fun actionClimateCategoryFragmentToConverterCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_climateCategoryFragment_to_converterCategoryFragment)

    fun actionClimateCategoryFragmentToTemperatureHumiditySensorCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_climateCategoryFragment_to_temperatureHumiditySensorCategoryFragment)

    fun actionClimateCategoryFragmentToTermoCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_climateCategoryFragment_to_termoCategoryFragment)
  }
}
