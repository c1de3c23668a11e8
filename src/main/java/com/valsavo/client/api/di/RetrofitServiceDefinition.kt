package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition for RetrofitService. Each argument is looked up by its named qualifier, so
 * DEBUG, VERSION_NAME, systemUser and FLAVOR must be declared in a loaded module.
 */
internal object RetrofitServiceDefinition : Function2<Scope, ParametersHolder, RetrofitService> by {
    scope: Scope,
    _: ParametersHolder -> RetrofitService(
        scope.get(named("DEBUG")),
        scope.get(named("VERSION_NAME")),
        scope.get(named("systemUser")),
        scope.get(named("FLAVOR")),
    )
}
