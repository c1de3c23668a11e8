/*
 * Koin definition that returns NotificationsCloudApi, read from the property named notifications,
 * not notificationsCloud.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.NotificationsCloudApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsCloudApiDefinition : Function2<Scope, ParametersHolder, NotificationsCloudApi> by {
    /**
     * Injection parameters are ignored; the result depends only on the resolved RetrofitService.
     */
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().notifications
}
