/*
 * Builds a CustomNotificationInteractor for Koin from the scope's EventsNotifManager and PushShow,
 * passed in that constructor order; the parameters holder is accepted only to fit the (scope,
 * params) shape and is not read.
 */
package com.valsavo.client

import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.modules.notification.push.interactors.CustomNotificationInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiCustomNotificationInteractor {
    operator fun invoke(scope: Scope, params: ParametersHolder): CustomNotificationInteractor {
        return CustomNotificationInteractor(
            scope.get<EventsNotifManager>(),
            scope.get<PushShow>()
        )
    }
}
