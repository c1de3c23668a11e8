/*
 * Koin definition that resolves the AppDatabase singleton from the given scope and returns its
 * camsDeviceDao property; the parameters holder is never read.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.sub.CamsDeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CamsDeviceDaoFactory : (Scope, ParametersHolder) -> CamsDeviceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CamsDeviceDao {
        return scope.get<AppDatabase>().camsDeviceDao
    }
}
