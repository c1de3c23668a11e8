/*
 * Resolves an AudioManager through Koin, passing the qualifier and parameters along, from the
 * caller's own scope when it is a KoinScopeComponent and from the root scope otherwise.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import android.media.AudioManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private val AudioManagerLookup: KoinComponent.(Qualifier?, ParametersDefinition?) -> Any = { qualifier, parameters ->
  (if (this is KoinScopeComponent) scope else { getKoin().scopeRegistry.rootScope }).get(AudioManager::class, qualifier, parameters)
}
