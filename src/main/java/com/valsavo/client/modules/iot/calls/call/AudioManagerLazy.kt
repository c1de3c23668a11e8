/*
 * Resolves an AudioManager from Koin each time it is invoked, so it can serve as a lazy
 * initializer.
 */
package com.valsavo.client.modules.iot.calls.call

import android.media.AudioManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AudioManagerLazy(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AudioManager {
    override fun invoke(): AudioManager {
        // A scope-aware component resolves from its own scope; any other component falls back to
        // the root scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(qualifier, parameters)
    }
}
