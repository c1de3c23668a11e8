/*
 * Koin definition that returns AuthApi, taken from the RetrofitService that the calling scope
 * resolves.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.AuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthApiDefinition : Function2<Scope, ParametersHolder, AuthApi> by {
    /**
     * Injection parameters are ignored, and get fails if RetrofitService cannot be resolved.
     */
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().auth
}
