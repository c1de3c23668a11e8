/*
 * Koin factory returning a fresh GetOneChannelRelayDeviceModeUseCase with no arguments; scope and
 * parameters are unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetOneChannelRelayDeviceModeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetOneChannelRelayDeviceModeUseCaseDefinition
    : (Scope, ParametersHolder) -> GetOneChannelRelayDeviceModeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetOneChannelRelayDeviceModeUseCase =
      GetOneChannelRelayDeviceModeUseCase()

  // The factory holds no state, so a single shared instance can serve every resolution.
  companion object {
    val instance: GetOneChannelRelayDeviceModeUseCaseDefinition =
        GetOneChannelRelayDeviceModeUseCaseDefinition()
  }
}
