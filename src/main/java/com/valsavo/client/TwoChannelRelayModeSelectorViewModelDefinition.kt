/*
 * Koin factory that joins the scope's get and set two-channel relay mode use cases with two
 * caller-supplied values to build TwoChannelRelayModeSelectorViewModel.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.mode.domain.GetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.domain.SetTwoChannelRelayDeviceModeUseCase
import com.valsavo.client.modules.settings.device.mode.ui.TwoChannelRelayModeSelectorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TwoChannelRelayModeSelectorViewModelDefinition
    : (Scope, ParametersHolder) -> TwoChannelRelayModeSelectorViewModel {
  // Scope-resolved use cases fill the first two constructor slots and positional parameters 0 and
  // 1 the last two.
  override fun invoke(scope: Scope, parameters: ParametersHolder): TwoChannelRelayModeSelectorViewModel =
      TwoChannelRelayModeSelectorViewModel(scope.get<GetTwoChannelRelayDeviceModeUseCase>(),scope.get<SetTwoChannelRelayDeviceModeUseCase>(),parameters.get(0),parameters.get(1))

  companion object {
    val instance: TwoChannelRelayModeSelectorViewModelDefinition =
        TwoChannelRelayModeSelectorViewModelDefinition()
  }
}
