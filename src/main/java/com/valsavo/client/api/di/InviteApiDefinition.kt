package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.InviteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for InviteApi; needs RetrofitService resolvable in this scope.
 */
internal object InviteApiDefinition : Function2<Scope, ParametersHolder, InviteApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().invite
}
