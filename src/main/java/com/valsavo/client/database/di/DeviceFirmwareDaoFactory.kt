/*
 * Provides DeviceFirmwareDao to Koin by resolving the AppDatabase singleton from the scope and
 * returning its deviceFirmwareDao property; parameters go unused.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.DeviceFirmwareDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceFirmwareDaoFactory : (Scope, ParametersHolder) -> DeviceFirmwareDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceFirmwareDao {
        return scope.get<AppDatabase>().deviceFirmwareDao
    }
}
