package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.UserApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for UserApi; needs RetrofitService resolvable in this scope.
 */
internal object UserApiDefinition : Function2<Scope, ParametersHolder, UserApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().user
}
