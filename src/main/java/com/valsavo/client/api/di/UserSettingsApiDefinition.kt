package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.UserSettingsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for UserSettingsApi; needs RetrofitService resolvable in this scope.
 */
internal object UserSettingsApiDefinition : Function2<Scope, ParametersHolder, UserSettingsApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().service
}
