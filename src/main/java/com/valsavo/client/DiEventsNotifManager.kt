/*
 * Gives Koin a new EventsNotifManager that has no dependencies; the scope and parameters go
 * unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.notification.EventsNotifManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiEventsNotifManager {
    operator fun invoke(scope: Scope, params: ParametersHolder): EventsNotifManager {
        return EventsNotifManager()
    }
}
