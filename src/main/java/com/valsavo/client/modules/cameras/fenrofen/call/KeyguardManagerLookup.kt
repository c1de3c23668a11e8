/*
 * Returns KeyguardManager from Koin each time it runs, applying the stored qualifier and the
 * lazily built parameters.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.app.KeyguardManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * @see AudioManagerLookup
 */
@Suppress("FunctionName")
class KeyguardManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> KeyguardManager {
    override fun invoke(): KeyguardManager {
        // KoinScopeComponent instances use their own scope, so scoped definitions take effect;
        // plain components use the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(KeyguardManager::class, qualifier, parameters)
    }
}
