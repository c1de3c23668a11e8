/*
 * Exposes argument-free NavDirections for both actions that lead out of the converter category.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.climate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

/**
 * Only the companion factories are callable. Each one wraps the same action id that
 * ConverterCategoryFragment passes to navigate.
 */
class ConverterCategoryFragmentDirections private constructor() {
  companion object {

    fun actionConverterCategoryFragmentToBalluConvecterCategoryFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_converterCategoryFragment_to_balluConvecterCategoryFragment)

    fun actionConverterCategoryFragmentToElectroluxConvecterCategoryFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_converterCategoryFragment_to_electroluxConvecterCategoryFragment)
  }
}
