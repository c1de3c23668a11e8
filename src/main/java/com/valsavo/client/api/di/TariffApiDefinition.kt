package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.TariffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for TariffApi; needs RetrofitService resolvable in this scope.
 */
internal object TariffApiDefinition : Function2<Scope, ParametersHolder, TariffApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().tariff
}
