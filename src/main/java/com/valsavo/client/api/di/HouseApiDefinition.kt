package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.HouseApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for HouseApi; needs RetrofitService resolvable in this scope.
 */
internal object HouseApiDefinition : Function2<Scope, ParametersHolder, HouseApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().house
}
