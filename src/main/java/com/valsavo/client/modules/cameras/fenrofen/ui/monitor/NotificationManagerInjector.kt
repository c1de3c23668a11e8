/*
 * Resolves a NotificationManager from Koin on each invoke, using the component's own scope when it
 * has one and the root scope otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.app.NotificationManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NotificationManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<NotificationManager> {

    override fun invoke(): NotificationManager {
        // KoinScopeComponent is checked first because it extends KoinComponent, so a plain check
        // on the constructor type could not tell the two apart.
        return when (component) {
            is KoinScopeComponent -> {
                component.scope
            }
            else -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }.get<NotificationManager>(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
