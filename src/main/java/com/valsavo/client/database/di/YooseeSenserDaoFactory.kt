/*
 * Provides YooseeSenserDao to Koin by resolving the AppDatabase singleton from the given scope and
 * returning its yooseeSenserDao property; parameters are ignored.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.YooseeSenserDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object YooseeSenserDaoFactory : (Scope, ParametersHolder) -> YooseeSenserDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YooseeSenserDao {
        return scope.get<AppDatabase>().yooseeSenserDao
    }
}
