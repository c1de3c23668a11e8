/*
 * Provides TariffDaoHeat to Koin by resolving the AppDatabase singleton from the scope and
 * returning its tariffDaoHeat property; parameters are ignored.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.TariffDaoHeat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TariffDaoHeatFactory : (Scope, ParametersHolder) -> TariffDaoHeat {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TariffDaoHeat {
        return scope.get<AppDatabase>().tariffDaoHeat
    }
}
