package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.ScriptsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ScriptsApi; needs RetrofitService resolvable in this scope.
 */
internal object ScriptsApiDefinition : Function2<Scope, ParametersHolder, ScriptsApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().script
}
