/*
 * Koin definition that returns DeviceApi from the device property of the scope's RetrofitService.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.DeviceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceApiDefinition : Function2<Scope, ParametersHolder, DeviceApi> by {
    /**
     * Any ParametersHolder values are ignored; only the scope is used.
     */
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().device
}
