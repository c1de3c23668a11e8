/*
 * Resolves AppDatabase from the Koin scope and returns its groupmentDao property, serving as the
 * GroupmentDao definition; parameters are never read.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.GroupmentDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupmentDaoFactory : (Scope, ParametersHolder) -> GroupmentDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GroupmentDao {
        return scope.get<AppDatabase>().groupmentDao
    }
}
