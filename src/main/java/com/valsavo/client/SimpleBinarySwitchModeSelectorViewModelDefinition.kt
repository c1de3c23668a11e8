/*
 * Koin factory that pairs the get and set simple binary switch mode use cases from the scope with
 * two caller values to build SimpleBinarySwitchModeSelectorViewModel.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetSimpleBinarySwitchDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.ui.SimpleBinarySwitchModeSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SimpleBinarySwitchModeSelectorViewModelDefinition
    : (Scope, ParametersHolder) -> SimpleBinarySwitchModeSelectorViewModel {
  // Both use cases need Koin definitions; parameters 0 and 1 follow them and must be passed in
  // that order.
  override fun invoke(scope: Scope, parameters: ParametersHolder): SimpleBinarySwitchModeSelectorViewModel =
      SimpleBinarySwitchModeSelectorViewModel(scope.get<GetSimpleBinarySwitchDeviceModeUseCase>(),scope.get<SetSimpleBinarySwitchDeviceModeUseCase>(),parameters.get(0),parameters.get(1))

  companion object {
    val instance: SimpleBinarySwitchModeSelectorViewModelDefinition =
        SimpleBinarySwitchModeSelectorViewModelDefinition()
  }
}
