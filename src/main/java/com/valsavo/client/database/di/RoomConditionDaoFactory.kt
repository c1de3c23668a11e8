/*
 * Provides RoomConditionDao to Koin by looking up the AppDatabase singleton in the scope and
 * returning its roomConditionDao property, ignoring parameters.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.RoomConditionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoomConditionDaoFactory : (Scope, ParametersHolder) -> RoomConditionDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RoomConditionDao {
        return scope.get<AppDatabase>().roomConditionDao
    }
}
