/*
 * Koin definition for ScriptsDao that resolves AppDatabase from the scope and returns its
 * scriptsDao property; parameters are not read.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.ScriptsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScriptsDaoFactory : (Scope, ParametersHolder) -> ScriptsDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScriptsDao {
        return scope.get<AppDatabase>().scriptsDao
    }
}
