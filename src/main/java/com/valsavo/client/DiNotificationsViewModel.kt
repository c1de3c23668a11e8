/*
 * Builds a NotificationsViewModel from the scope's EventsNotifManager and HouseManager; no caller
 * parameters are read, so the view model can be requested without any.
 */
package com.valsavo.client

import com.valsavo.client.modules.main_screens.notifications.NotificationsViewModel
import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.repositories.house.HouseManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiNotificationsViewModel {

    operator fun invoke(scope: Scope, params: ParametersHolder): NotificationsViewModel {
        return NotificationsViewModel(
            scope.get<EventsNotifManager>(),
            scope.get<HouseManager>(),
        )
    }
}
