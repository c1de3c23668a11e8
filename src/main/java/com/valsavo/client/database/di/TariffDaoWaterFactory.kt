/*
 * Koin definition for TariffDaoWater that resolves AppDatabase from the given scope and returns
 * its tariffDaoWater property, reading no parameters.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.TariffDaoWater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TariffDaoWaterFactory : (Scope, ParametersHolder) -> TariffDaoWater {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TariffDaoWater {
        return scope.get<AppDatabase>().tariffDaoWater
    }
}
