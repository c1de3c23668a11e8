/*
 * Returns a lambda that resolves AudioManager from Koin on each call, so the lookup waits until
 * first use.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.media.AudioManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun IntercomWatchActivity.getAudioManager(qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): () -> AudioManager {
    val component: KoinComponent = com.valsavo.client.Di
    // Scoped components resolve from their own scope; any other component falls back to the root
    // scope.
    return {
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(AudioManager::class, qualifier, parameters)
    }
}
