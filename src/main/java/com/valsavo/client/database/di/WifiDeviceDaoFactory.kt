/*
 * Koin definition supplying WifiDeviceDao by looking up AppDatabase in the scope and returning its
 * wifiDeviceDao property; the parameters holder is unused.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.sub.WifiDeviceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WifiDeviceDaoFactory : (Scope, ParametersHolder) -> WifiDeviceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WifiDeviceDao {
        return scope.get<AppDatabase>().wifiDeviceDao
    }
}
