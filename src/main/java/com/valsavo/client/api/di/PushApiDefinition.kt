package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.PushApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for PushApi; needs RetrofitService resolvable in this scope.
 */
internal object PushApiDefinition : Function2<Scope, ParametersHolder, PushApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().push
}
