package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.FirmwareApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for FirmwareApi; needs RetrofitService resolvable in this scope.
 */
internal object FirmwareApiDefinition : Function2<Scope, ParametersHolder, FirmwareApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().firmware
}
