/*
 * Works as a deferred lookup of ControllerConnectionManager. Nothing is resolved when it is built;
 * each invocation asks Koin again.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ControllerConnectionManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ControllerConnectionManager {

    override fun invoke(): ControllerConnectionManager =
        if (component is KoinScopeComponent)
            /**
             * The qualifier and parameter factory are nullable and pass straight through. The type
             * check picks the component's scope, or falls back to the global root scope.
             */
            component.scope.get(qualifier, parameters)
        else component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
