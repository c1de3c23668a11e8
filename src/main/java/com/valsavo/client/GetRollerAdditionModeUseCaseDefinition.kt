/*
 * Koin factory that returns a new GetRollerAdditionModeUseCase built with no arguments, leaving
 * scope and parameters unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetRollerAdditionModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetRollerAdditionModeUseCaseDefinition
    : (Scope, ParametersHolder) -> GetRollerAdditionModeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetRollerAdditionModeUseCase =
      GetRollerAdditionModeUseCase()

  // The factory keeps no state, so this one instance can be shared.
  companion object {
    val instance: GetRollerAdditionModeUseCaseDefinition = GetRollerAdditionModeUseCaseDefinition()
  }
}
