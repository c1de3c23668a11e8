/*
 * Resolves the AppDatabase singleton from the Koin scope and returns its notificationDao property
 * as the NotificationDao definition; parameters go unused.
 */
package com.valsavo.client.database.di

import com.valsavo.client.database.AppDatabase
import com.valsavo.client.database.dao.NotificationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDaoFactory : (Scope, ParametersHolder) -> NotificationDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationDao {
        return scope.get<AppDatabase>().notificationDao
    }
}
