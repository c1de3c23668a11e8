/*
 * Looks up the ControlCenterManager through Koin every time it is invoked, passing the stored
 * qualifier and parameter factory on to the lookup.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ControlCenterManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ControlCenterManager {

    override fun invoke(): ControlCenterManager =
        if (component is KoinScopeComponent)
            /**
             * If the component is a KoinScopeComponent, its own scope serves the request.
             * Otherwise the root scope of its Koin instance does.
             */
            component.scope.get(qualifier, parameters)
        else component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
