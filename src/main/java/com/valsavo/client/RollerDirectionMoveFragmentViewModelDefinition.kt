/*
 * Koin factory that builds a RollerDirectionMoveFragmentViewModel from three positional caller
 * parameters, with nothing taken from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.roller.RollerDirectionMoveFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RollerDirectionMoveFragmentViewModelDefinition
    : (Scope, ParametersHolder) -> RollerDirectionMoveFragmentViewModel {
  // Indices 0 to 2 map straight onto constructor arguments, so the caller's order is the
  // constructor's order.
  override fun invoke(scope: Scope, parameters: ParametersHolder): RollerDirectionMoveFragmentViewModel =
      RollerDirectionMoveFragmentViewModel(parameters.get(0),parameters.get(1),parameters.get(2))

  companion object {
    val instance: RollerDirectionMoveFragmentViewModelDefinition =
        RollerDirectionMoveFragmentViewModelDefinition()
  }
}
