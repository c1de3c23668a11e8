/*
 * Koin factory that builds an EntitiesEditViewModel from two caller-supplied parameters plus one
 * dependency resolved from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EntitiesEditViewModelDefinition
    : (Scope, ParametersHolder) -> EntitiesEditViewModel {
  // Index-free lookups pick the first supplied value of the expected type rather than going by
  // position.
  override fun invoke(scope: Scope, parameters: ParametersHolder): EntitiesEditViewModel =
      EntitiesEditViewModel(parameters.get(),parameters.get(),scope.get())

  companion object {
    val instance: EntitiesEditViewModelDefinition = EntitiesEditViewModelDefinition()
  }
}
