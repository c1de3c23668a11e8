/*
 * Gives Koin components a lazy delegate that resolves HouseManager once, on first access, with the
 * given qualifier and parameters.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectHouseManager(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
) = lazy {
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get<HouseManager>(qualifier = qualifier, parameters = parameters)
}
