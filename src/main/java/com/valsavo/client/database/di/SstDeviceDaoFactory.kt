/*
 * Supplies SstDeviceDao to Koin by resolving the AppDatabase singleton from the given scope and
 * returning its sstDeviceDao property; parameters are unused.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.sub.SstDeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SstDeviceDaoFactory : (Scope, ParametersHolder) -> SstDeviceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SstDeviceDao {
        return scope.get<AppDatabase>().sstDeviceDao
    }
}
