/*
 * Koin definition for ColorDao: it resolves AppDatabase from the calling scope and returns its
 * colorDao property, without reading any parameters.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.ColorDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ColorDaoFactory : (Scope, ParametersHolder) -> ColorDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ColorDao {
        return scope.get<AppDatabase>().colorDao
    }
}
