/*
 * Resolves a NotificationManager from Koin when invoked, preferring the component's own scope and
 * falling back to the root scope.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.app.NotificationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class NotificationManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : () -> Any {
    /**
     * The qualifier and parameters pass through unchanged; a missing definition makes Koin's get
     * throw rather than return null.
     */
    override fun invoke() =
        ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope)
            .get<NotificationManager>(qualifier, function)
}
