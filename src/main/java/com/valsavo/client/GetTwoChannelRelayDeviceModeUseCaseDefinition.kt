/*
 * Koin factory that returns a freshly constructed GetTwoChannelRelayDeviceModeUseCase, taking no
 * dependencies from the scope or parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetTwoChannelRelayDeviceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetTwoChannelRelayDeviceModeUseCaseDefinition
    : (Scope, ParametersHolder) -> GetTwoChannelRelayDeviceModeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetTwoChannelRelayDeviceModeUseCase =
      GetTwoChannelRelayDeviceModeUseCase()

  // One stateless instance is enough, since invoke reads no fields.
  companion object {
    val instance: GetTwoChannelRelayDeviceModeUseCaseDefinition =
        GetTwoChannelRelayDeviceModeUseCaseDefinition()
  }
}
