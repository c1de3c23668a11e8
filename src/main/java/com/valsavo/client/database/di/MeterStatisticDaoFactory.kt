/*
 * Provides MeterStatisticDao to Koin by resolving the AppDatabase singleton from the scope and
 * returning its meterStatisticDao property; parameters are ignored.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.MeterStatisticDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MeterStatisticDaoFactory : (Scope, ParametersHolder) -> MeterStatisticDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MeterStatisticDao {
        return scope.get<AppDatabase>().meterStatisticDao
    }
}
