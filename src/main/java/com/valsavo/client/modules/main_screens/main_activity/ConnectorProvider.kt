/*
 * Resolves a Connector from Koin on each call, so the lookup can be passed around as a plain
 * function and run later.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.control_center.connector.Connector
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ConnectorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Connector {

    override fun invoke(): Connector =
        if (component is KoinScopeComponent)
            /**
             * A scoped component resolves from its own scope. Any other component resolves from
             * the Koin root scope, with the same qualifier and parameters.
             */
            component.scope.get(qualifier, parameters)
        else component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
