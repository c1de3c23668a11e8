/*
 * Koin definition that returns DeviceDirectApi from the deviceDirect property of the scope's
 * RetrofitService.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.DeviceDirectApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its signature matches Koin's Scope-receiver definition, so it can be registered directly.
 */
internal object DeviceDirectApiDefinition : Function2<Scope, ParametersHolder, DeviceDirectApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().deviceDirect
}
