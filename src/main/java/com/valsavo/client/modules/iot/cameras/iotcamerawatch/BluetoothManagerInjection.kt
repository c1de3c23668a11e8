/*
 * Looks up a BluetoothManager in Koin on each invocation, choosing the component's scope if it is
 * a scope component and falling back to the root scope.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.bluetooth.BluetoothManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class BluetoothManagerInjection(
  private val component: KoinComponent,
  private val qualifier: Qualifier? = null,
  private val parameters: ParametersDefinition? = null
) : () -> BluetoothManager {

  override operator fun invoke(): BluetoothManager {
    val scope = if (component is KoinScopeComponent) {
      // Prefer component scope is possible
      component.scope
    } else {
      // Fallback on root scope (outside current context - ex: Android)
      component.getKoin().scopeRegistry.rootScope
    }
    // The optional qualifier and parameters narrow the lookup; this class keeps no reference to
    // the result, so each call resolves again.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
