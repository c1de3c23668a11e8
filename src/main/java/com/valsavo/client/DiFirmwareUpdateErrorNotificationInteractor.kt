/*
 * Builds a FirmwareUpdateErrorNotificationInteractor whose only dependency is the PushShow
 * resolved from the scope; unlike the CC and custom interactors, it takes no EventsNotifManager.
 */
package com.valsavo.client

import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.modules.notification.push.interactors.FirmwareUpdateErrorNotificationInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiFirmwareUpdateErrorNotificationInteractor {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): FirmwareUpdateErrorNotificationInteractor {
        return FirmwareUpdateErrorNotificationInteractor(
            scope.get<PushShow>(),
        )
    }
}
