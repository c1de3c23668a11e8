/*
 * Wraps the conditioner category's only outgoing action as NavDirections that carry no arguments.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

/**
 * The private constructor means callers can use only the companion factory.
 */
class ConditionerCategoryFragmentDirections private constructor() {
  companion object {
    fun actionConditionerCategoryFragmentToHaierConditionerCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conditionerCategoryFragment_to_HaierConditionerCategoryFragment)
  }
}
