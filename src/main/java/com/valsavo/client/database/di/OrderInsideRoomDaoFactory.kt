/*
 * Koin definition supplying OrderInsideRoomDao by fetching AppDatabase from the given scope and
 * returning its orderInsideRoomDao property; parameters are never read.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.OrderInsideRoomDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderInsideRoomDaoFactory : (Scope, ParametersHolder) -> OrderInsideRoomDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrderInsideRoomDao {
        return scope.get<AppDatabase>().orderInsideRoomDao
    }
}
