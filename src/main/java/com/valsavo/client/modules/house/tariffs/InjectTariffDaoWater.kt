/*
 * Gives Koin components a lazy delegate that resolves TariffDaoWater once, on first access, with
 * the given qualifier and parameters.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.database.dao.TariffDaoWater
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectTariffDaoWater(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
) = lazy {
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get<TariffDaoWater>(qualifier = qualifier, parameters = parameters)
}
