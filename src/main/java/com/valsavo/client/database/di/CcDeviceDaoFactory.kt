/*
 * Supplies Koin with a CCDeviceDao by fetching the AppDatabase singleton from the scope and
 * returning its ccDeviceDao property; parameters are ignored.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.sub.CCDeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CcDeviceDaoFactory : (Scope, ParametersHolder) -> CCDeviceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CCDeviceDao {
        return scope.get<AppDatabase>().ccDeviceDao
    }
}
