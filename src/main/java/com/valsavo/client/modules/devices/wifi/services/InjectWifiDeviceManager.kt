/*
 * Resolves a WifiDeviceManager from Koin, with an optional qualifier and parameters. It uses the
 * component's own scope when it is a KoinScopeComponent and the root scope otherwise.
 */
package com.valsavo.client.modules.devices.wifi.services

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun KoinComponent.injectWifiDeviceManager(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): WifiDeviceManager = (if (this is KoinScopeComponent) this.scope else this.getKoin().scopeRegistry.rootScope)
    .get<WifiDeviceManager>(WifiDeviceManager::class, qualifier, parameters)
