/*
 * Koin definition that fetches AppDatabase from the scope and returns its tariffDao property; the
 * parameters holder is never consulted.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.TariffDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TariffDaoFactory : (Scope, ParametersHolder) -> TariffDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TariffDao {
        return scope.get<AppDatabase>().tariffDao
    }
}
