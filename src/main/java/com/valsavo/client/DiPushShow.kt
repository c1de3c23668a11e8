/*
 * Builds a PushShow from the Android Application held by the Koin scope and a NotificationManager
 * resolved from it; androidApplication fails if Koin was started without an Android context.
 */
package com.valsavo.client

import android.app.NotificationManager

import com.valsavo.client.modules.notification.push.PushShow

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiPushShow {
    operator fun invoke(scope: Scope, params: ParametersHolder): PushShow {
        return PushShow(
            scope.androidApplication(),
            scope.get<NotificationManager>()
        )
    }
}
