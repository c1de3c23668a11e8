package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.StatisticsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for StatisticsApi; needs RetrofitService resolvable in this scope.
 */
internal object StatisticsApiDefinition : Function2<Scope, ParametersHolder, StatisticsApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().statistics
}
