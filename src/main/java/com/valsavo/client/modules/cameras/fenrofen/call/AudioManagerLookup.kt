/*
 * Resolves an AudioManager from Koin each time it is called, so an instance can stand in wherever
 * a function returning AudioManager is expected.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.media.AudioManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * @see KeyguardManagerLookup
 */
@Suppress("FunctionName")
class AudioManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AudioManager {
    override fun invoke(): AudioManager {
        // A KoinScopeComponent resolves from its own scope; any other component uses the root
        // scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(AudioManager::class, qualifier, parameters)
    }
}
