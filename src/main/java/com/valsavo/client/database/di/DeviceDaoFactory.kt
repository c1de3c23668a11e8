/*
 * Koin definition that resolves AppDatabase from the scope and hands back its deviceDao property;
 * the parameters holder is not consulted.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.DeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceDaoFactory : (Scope, ParametersHolder) -> DeviceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceDao {
        return scope.get<AppDatabase>().deviceDao
    }
}
