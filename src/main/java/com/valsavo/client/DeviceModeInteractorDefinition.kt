/*
 * Koin factory that creates a new DeviceModeInteractor with no dependencies each time it is
 * invoked, ignoring scope and parameters; the companion keeps one shared instance of this
 * stateless factory.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.DeviceModeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeviceModeInteractorDefinition
    : (Scope, ParametersHolder) -> DeviceModeInteractor {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceModeInteractor =
      DeviceModeInteractor()

  companion object {
    val instance: DeviceModeInteractorDefinition = DeviceModeInteractorDefinition()
  }
}
