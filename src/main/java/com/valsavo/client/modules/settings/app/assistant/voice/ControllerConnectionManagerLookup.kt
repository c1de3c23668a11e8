/*
 * Fetches the ControllerConnectionManager from Koin, forwarding the optional qualifier and
 * parameters, and uses the caller's own scope when the caller implements KoinScopeComponent,
 * falling back to the root scope for plain KoinComponents.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private val ControllerConnectionManagerLookup: KoinComponent.(Qualifier?, ParametersDefinition?) -> Any = { qualifier, parameters ->
  (if (this is KoinScopeComponent) scope else { getKoin().scopeRegistry.rootScope }).get(ControllerConnectionManager::class, qualifier, parameters)
}
