/*
 * Koin definition for INewCamDidDao: it resolves AppDatabase from the scope and returns its
 * iNewCamDidDao property, reading no parameters.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.INewCamDidDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewCamDidDaoFactory : (Scope, ParametersHolder) -> INewCamDidDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): INewCamDidDao {
        return scope.get<AppDatabase>().iNewCamDidDao
    }
}
