package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.IotApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for IotApi; needs RetrofitService resolvable in this scope.
 */
internal object IotApiDefinition : Function2<Scope, ParametersHolder, IotApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().iot
}
