package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.FenrofenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that takes FenrofenApi from RetrofitService; injection parameters are ignored.
 */
internal object FenrofenApiDefinition : Function2<Scope, ParametersHolder, FenrofenApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().fenrofen
}
