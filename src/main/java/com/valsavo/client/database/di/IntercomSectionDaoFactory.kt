/*
 * Supplies IntercomSectionDao to Koin by resolving the AppDatabase singleton from the calling
 * scope and returning its intercomSectionDao property; parameters are unused.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.IntercomSectionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IntercomSectionDaoFactory : (Scope, ParametersHolder) -> IntercomSectionDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IntercomSectionDao {
        return scope.get<AppDatabase>().intercomSectionDao
    }
}
