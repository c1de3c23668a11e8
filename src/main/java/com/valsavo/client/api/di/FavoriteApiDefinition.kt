/*
 * Koin definition that returns FavoriteApi from the favorite property of the scope's
 * RetrofitService.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.FavoriteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteApiDefinition : Function2<Scope, ParametersHolder, FavoriteApi> by {
    /**
     * RetrofitService must be resolvable from this scope, or get throws.
     */
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().favorite
}
