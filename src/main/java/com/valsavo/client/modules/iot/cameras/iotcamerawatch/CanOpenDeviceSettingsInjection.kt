/*
 * Fetches a CanOpenDeviceSettingsInteractor from Koin whenever it is invoked, resolving in the
 * component's own scope if it exposes one and in the root scope otherwise.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CanOpenDeviceSettingsInjection(
  private val component: KoinComponent,
  private val qualifier: Qualifier? = null,
  private val parameters: ParametersDefinition? = null
) : () -> CanOpenDeviceSettingsInteractor {

  override operator fun invoke(): CanOpenDeviceSettingsInteractor {
    val scope = if (component is KoinScopeComponent) {
      // Prefer component scope is possible
      component.scope
    } else {
      // Fallback on root scope (outside current context - ex: Android)
      component.getKoin().scopeRegistry.rootScope
    }
    // The stored qualifier and parameters select the definition; the result is not kept, so
    // repeated invocations each perform a fresh scope lookup.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
