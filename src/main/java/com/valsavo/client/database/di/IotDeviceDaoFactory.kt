/*
 * Koin definition that looks up AppDatabase in the given scope and returns its iotDeviceDao
 * property; the parameters holder is never read.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.sub.IotDeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IotDeviceDaoFactory : (Scope, ParametersHolder) -> IotDeviceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IotDeviceDao {
        return scope.get<AppDatabase>().iotDeviceDao
    }
}
