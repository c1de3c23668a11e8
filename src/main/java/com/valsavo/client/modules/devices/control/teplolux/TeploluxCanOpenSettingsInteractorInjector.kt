/*
 * Looks up a CanOpenDeviceSettingsInteractor in Koin when invoked. A component with its own scope
 * resolves from that scope, and any other component falls back to the root scope.
 */
package com.valsavo.client.modules.devices.control.teplolux

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TeploluxCanOpenSettingsInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) {
    /**
     * Every call does a new lookup and passes qualifier and parameters through unchanged, so
     * whether the same instance comes back depends on how the interactor is declared in Koin.
     */
    operator fun invoke(): CanOpenDeviceSettingsInteractor {
        return when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }.get(CanOpenDeviceSettingsInteractor::class, qualifier, parameters)
    }
}
