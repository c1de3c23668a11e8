/*
 * Koin factory that creates a GetSimpleBinarySwitchDeviceModeUseCase from its empty constructor;
 * the scope and parameters passed in play no part.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetSimpleBinarySwitchDeviceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetSimpleBinarySwitchDeviceModeUseCaseDefinition
    : (Scope, ParametersHolder) -> GetSimpleBinarySwitchDeviceModeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder):
      GetSimpleBinarySwitchDeviceModeUseCase = GetSimpleBinarySwitchDeviceModeUseCase()

  // Having no fields, the factory can be shared through this single instance.
  companion object {
    val instance: GetSimpleBinarySwitchDeviceModeUseCaseDefinition =
        GetSimpleBinarySwitchDeviceModeUseCaseDefinition()
  }
}
