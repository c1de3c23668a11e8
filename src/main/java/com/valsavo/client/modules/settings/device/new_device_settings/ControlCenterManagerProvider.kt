/*
 * Resolves a ControlCenterManager from Koin each time it is invoked, passing the optional
 * qualifier and parameters through unchanged.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ControlCenterManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ControlCenterManager {
    override fun invoke(): ControlCenterManager {
        // A KoinScopeComponent resolves from its own scope, so scope-bound definitions are
        // visible; any other component resolves from the root scope.
        val koin = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return koin.get(
            qualifier = qualifier,
            parameters = parameters,

            clazz = ControlCenterManager::class
        )
    }
}
