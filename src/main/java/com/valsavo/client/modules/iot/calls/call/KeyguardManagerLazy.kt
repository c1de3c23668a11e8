/*
 * Resolves a KeyguardManager from Koin on every invocation, so it can serve as the initializer of
 * a lazy property.
 */
package com.valsavo.client.modules.iot.calls.call

import android.app.KeyguardManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KeyguardManagerLazy(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> KeyguardManager {
    override fun invoke(): KeyguardManager {
        // A KoinScopeComponent resolves from its own scope; any other component uses the root
        // scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(qualifier, parameters)
    }
}
