package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.GroupmentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for GroupmentApi; needs RetrofitService resolvable in this scope.
 */
internal object GroupmentApiDefinition : Function2<Scope, ParametersHolder, GroupmentApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().groupment
}
