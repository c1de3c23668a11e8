/*
 * A function object that looks up CanOpenDeviceSettingsInteractor in Koin on every call, with the
 * given qualifier and parameters.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CanOpenDeviceSettingsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CanOpenDeviceSettingsInteractor {
    override fun invoke(): CanOpenDeviceSettingsInteractor {
        // When the component carries its own Koin scope, that scope is used. Otherwise the lookup
        // goes to the root scope of the component's Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CanOpenDeviceSettingsInteractor::class, qualifier, parameters)
    }
}
