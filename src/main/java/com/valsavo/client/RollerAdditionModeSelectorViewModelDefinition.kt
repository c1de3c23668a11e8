/*
 * Koin factory for RollerAdditionModeSelectorViewModel: it pulls four use cases from the scope, a
 * get/set pair for the addition mode and a get/set pair for the max current value, then appends
 * two caller-supplied parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetRollerAdditionModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.GetRollerMaxCurrentIUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetRollerAdditionModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetRollerMaxCurrentIUseCase
import com.valsavo.client.modules.settings.device.mode.ui.RollerAdditionModeSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RollerAdditionModeSelectorViewModelDefinition
    : (Scope, ParametersHolder) -> RollerAdditionModeSelectorViewModel {
  // Constructor order is get mode, set mode, get max current, set max current, then parameters 0
  // and 1; callers must supply those two in that order, and each use case needs a Koin definition.
  override fun invoke(scope: Scope, parameters: ParametersHolder): RollerAdditionModeSelectorViewModel =
      RollerAdditionModeSelectorViewModel(scope.get<GetRollerAdditionModeUseCase>(),scope.get<SetRollerAdditionModeUseCase>(),scope.get<GetRollerMaxCurrentIUseCase>(),scope.get<SetRollerMaxCurrentIUseCase>(),parameters.get(0),parameters.get(1))

  companion object {
    val instance: RollerAdditionModeSelectorViewModelDefinition =
        RollerAdditionModeSelectorViewModelDefinition()
  }
}
