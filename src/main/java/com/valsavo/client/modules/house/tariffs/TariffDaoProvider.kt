/*
 * Fetches a TariffDao from Koin anew each time it is invoked. A component that is a
 * KoinScopeComponent supplies its own scope, and any other component falls back to the root scope,
 * with the stored qualifier and parameters applied.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.database.dao.TariffDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TariffDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TariffDao {
    override fun invoke(): TariffDao {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
