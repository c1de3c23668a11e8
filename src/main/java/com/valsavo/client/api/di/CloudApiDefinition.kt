/*
 * Koin definition that returns CloudApi from the cloud property of the scope's RetrofitService.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.CloudApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CloudApiDefinition : Function2<Scope, ParametersHolder, CloudApi> by {
    /**
     * RetrofitService is looked up again from the scope on every call.
     */
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().cloud
}
