/*
 * Koin definition for HousesDao that fetches the AppDatabase singleton from the scope and returns
 * its housesDao property, ignoring parameters.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.HousesDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HousesDaoFactory : (Scope, ParametersHolder) -> HousesDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HousesDao {
        return scope.get<AppDatabase>().housesDao
    }
}
