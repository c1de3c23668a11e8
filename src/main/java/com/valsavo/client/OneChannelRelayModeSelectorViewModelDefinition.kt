/*
 * Koin factory that combines the get and set one-channel relay mode use cases from the scope with
 * two caller-supplied values to build OneChannelRelayModeSelectorViewModel.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetOneChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetOneChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.ui.OneChannelRelayModeSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OneChannelRelayModeSelectorViewModelDefinition
    : (Scope, ParametersHolder) -> OneChannelRelayModeSelectorViewModel {
  // Use cases come from the scope; the two parameters are read by index, so callers must pass them
  // in constructor order.
  override fun invoke(scope: Scope, parameters: ParametersHolder): OneChannelRelayModeSelectorViewModel =
      OneChannelRelayModeSelectorViewModel(scope.get<GetOneChannelRelayDeviceModeUseCase>(),scope.get<SetOneChannelRelayDeviceModeUseCase>(),parameters.get(0),parameters.get(1))

  companion object {
    val instance: OneChannelRelayModeSelectorViewModelDefinition =
        OneChannelRelayModeSelectorViewModelDefinition()
  }
}
