/*
 * Resolves a DeviceListInteractor from Koin, using the component's own scope when it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.devices.DeviceListInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameters go straight to the scope's get, so lookup errors come from Koin.
 */
internal fun KoinComponent.injectDeviceListInteractor(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): DeviceListInteractor = (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
    .get(DeviceListInteractor::class, qualifier, parameters)
