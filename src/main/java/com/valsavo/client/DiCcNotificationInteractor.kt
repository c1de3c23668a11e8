/*
 * Builds a CCNotificationInteractor for Koin by resolving its two constructor dependencies from
 * the calling scope, an EventsNotifManager and then a PushShow; the parameters holder is accepted
 * but never read.
 */
package com.valsavo.client

import com.valsavo.client.modules.notification.EventsNotifManager
import com.valsavo.client.modules.notification.cc.interactors.CCNotificationInteractor
import com.valsavo.client.modules.notification.push.PushShow

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiCcNotificationInteractor {
    operator fun invoke(scope: Scope, params: ParametersHolder): CCNotificationInteractor {
        return CCNotificationInteractor(
            scope.get<EventsNotifManager>(),
            scope.get<PushShow>()
        )
    }
}
