package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.GuestApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GuestApi; needs RetrofitService resolvable in this scope.
 */
internal object GuestApiDefinition : Function2<Scope, ParametersHolder, GuestApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().guest
}
