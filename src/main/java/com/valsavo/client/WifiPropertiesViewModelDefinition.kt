/*
 * Koin factory that builds a WifiPropertiesViewModel from two positional caller parameters; the
 * scope is not consulted.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.wifi.WifiPropertiesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WifiPropertiesViewModelDefinition
    : (Scope, ParametersHolder) -> WifiPropertiesViewModel {
  // Parameter 0 fills the first constructor slot and parameter 1 the second.
  override fun invoke(scope: Scope, parameters: ParametersHolder): WifiPropertiesViewModel =
      WifiPropertiesViewModel(parameters.get(0),parameters.get(1))

  companion object {
    val instance: WifiPropertiesViewModelDefinition = WifiPropertiesViewModelDefinition()
  }
}
