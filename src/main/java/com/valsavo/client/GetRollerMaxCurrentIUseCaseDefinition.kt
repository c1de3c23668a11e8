/*
 * Koin factory that constructs GetRollerMaxCurrentIUseCase with a no-argument constructor,
 * ignoring both the scope and any parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetRollerMaxCurrentIUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetRollerMaxCurrentIUseCaseDefinition
    : (Scope, ParametersHolder) -> GetRollerMaxCurrentIUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetRollerMaxCurrentIUseCase =
      GetRollerMaxCurrentIUseCase()

  // With no fields, one object can serve any number of resolutions.
  companion object {
    val instance: GetRollerMaxCurrentIUseCaseDefinition = GetRollerMaxCurrentIUseCaseDefinition()
  }
}
