package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.ShareDeviceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ShareDeviceApi; needs RetrofitService resolvable in this scope.
 */
internal object ShareDeviceApiDefinition : Function2<Scope, ParametersHolder, ShareDeviceApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().share
}
