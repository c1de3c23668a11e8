/*
 * Koin definition that resolves AppDatabase from the scope and returns its rfDeviceDao property;
 * the parameters holder is ignored.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.sub.RfDeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RfDeviceDaoFactory : (Scope, ParametersHolder) -> RfDeviceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RfDeviceDao {
        return scope.get<AppDatabase>().rfDeviceDao
    }
}
