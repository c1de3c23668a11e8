/*
 * Resolves the WifiDeviceManager through Koin with the given qualifier and parameters, looking it
 * up in the caller's own scope when the caller is a KoinScopeComponent and in the root scope
 * otherwise.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private val WifiDeviceManagerLookup: KoinComponent.(Qualifier?, ParametersDefinition?) -> Any = { qualifier, parameters ->
  (if (this is KoinScopeComponent) scope else { getKoin().scopeRegistry.rootScope }).get(WifiDeviceManager::class, qualifier, parameters)
}
