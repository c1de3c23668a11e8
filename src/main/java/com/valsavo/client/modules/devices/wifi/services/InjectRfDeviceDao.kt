/*
 * Resolves an RfDeviceDao from Koin for a KoinComponent, with an optional qualifier and
 * parameters. It uses the component's own scope when it is a KoinScopeComponent and the root scope
 * otherwise.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.base.room.dao.RfDeviceDao

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun KoinComponent.injectRfDeviceDao(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): RfDeviceDao = (if (this is KoinScopeComponent) this.scope else this.getKoin().scopeRegistry.rootScope)
    .get<RfDeviceDao>(RfDeviceDao::class, qualifier, parameters)
