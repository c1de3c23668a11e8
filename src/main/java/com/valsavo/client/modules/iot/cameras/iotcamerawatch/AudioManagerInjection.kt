/*
 * Resolves an AudioManager from Koin each time it is invoked, searching the component's own scope
 * when it has one and the root scope otherwise.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.media.AudioManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AudioManagerInjection(
  private val component: KoinComponent,
  private val qualifier: Qualifier? = null,
  private val parameters: ParametersDefinition? = null
) : () -> AudioManager {

  override operator fun invoke(): AudioManager {
    val scope = if (component is KoinScopeComponent) {
      // Prefer component scope is possible
      component.scope
    } else {
      // Fallback on root scope (outside current context - ex: Android)
      component.getKoin().scopeRegistry.rootScope
    }
    // Qualifier and parameters are passed through unchanged, and every call repeats the lookup
    // because nothing is cached here.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
