/*
 * Resolves the AuthApiRepository through Koin with the given qualifier and parameters, taking it
 * from the caller's own scope when the caller is a KoinScopeComponent and from the root scope
 * otherwise.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.api.AuthApiRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private val AuthApiRepositoryLookup: KoinComponent.(Qualifier?, ParametersDefinition?) -> Any = { qualifier, parameters ->
  (if (this is KoinScopeComponent) scope else { getKoin().scopeRegistry.rootScope }).get(AuthApiRepository::class, qualifier, parameters)
}
