/*
 * Gives a lazy KeyguardManager delegate that Koin resolves on first read, using the receiver's
 * scope when it has one and falling back to the root scope.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import android.app.KeyguardManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectKeyguardManager(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) = lazy {
    val scope = (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope
    scope.get<KeyguardManager>(qualifier, parameters)
}
