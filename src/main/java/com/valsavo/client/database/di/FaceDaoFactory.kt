/*
 * Koin definition returning the faceDao property of the AppDatabase resolved from the given scope;
 * any parameters passed are ignored.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.FaceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaceDaoFactory : (Scope, ParametersHolder) -> FaceDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FaceDao {
        return scope.get<AppDatabase>().faceDao
    }
}
